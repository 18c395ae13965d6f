/*
 * Supplies three-argument composable bodies for editor destinations. p2 is the composer and p3
 * carries the changed flags. Id 0 draws the editor screen directly. Id 1 and the fallback collect
 * vm.state with lifecycle awareness and wrap their content in JuneThemeWrapper, using that state's
 * theme, font and variation. Id 1 shows content from JuneNavHostLambda18 id 0. The fallback reads
 * a JournalMediaDetail route from p1 and passes it on with a cached reversed image list. If the
 * composer says not to execute, the group is skipped and its earlier output is kept.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda14`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import coil.decode.DecodeUtils
import coil.util.DrawableUtils
import com.zaltafen.june.presentation.screens.editor.EditorModalsKt
import com.zaltafen.june.presentation.screens.editor.EditorVM

class JuneNavHostLambda11(
    private val vm: EditorVM,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            // The flags are not checked here, and 0 is passed as the screen's own flags.
            0 -> EditorModalsKt.EditorScreen(vm, p2 as Composer, 0)
            1 -> {
                val composer = p2 as GapComposer
                val flags = p3 as Int
                // Bit 1 of flags goes in as the first argument. Flags 16 make the second argument
                // false (16 and 0x11 is 16); flags 17 make it true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val state = DecodeUtils.collectAsStateWithLifecycle(vm.state, composer)
                    DrawableUtils.JuneThemeWrapper(
                        state.value.theme,
                        state.value.font,
                        state.value.fontVariation,
                        Expect_jvmKt.rememberComposableLambda(
                            -776319471,
                            JuneNavHostLambda18(vm, 0),
                            composer
                        ),
                        composer,
                        3072,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val detail = p1 as Route.JournalMediaDetail
                val composer = p2 as GapComposer
                var flags = p3 as Int
                // Record whether the route argument changed since the last composition
                if ((flags and 6) == 0) {
                    // If the caller set neither bit 2 nor bit 4, the flags get 4 for a changed
                    // route and 2 for an unchanged one. For example, flags 0 with an unchanged
                    // route become 2.
                    flags = flags or if (composer.changed(detail)) 4 else 2
                }
                // Flags 18 (unchanged route, bit 16 set, bit 1 clear) make the second argument
                // false. A changed route instead gives 20, and 20 and 0x13 is 16, so the second
                // argument is true.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val state = DecodeUtils.collectAsStateWithLifecycle(vm.state, composer)
                    // Cached reversed image list, recomputed when the images change
                    val imagesChanged = composer.changed(state.value.images)
                    var allImages = composer.rememberedValue()
                    // Composer.Empty means nothing has been stored yet, which is true on the first
                    // pass. After that, the list is reversed again only when the images change;
                    // otherwise the stored list is reused.
                    if (imagesChanged || allImages == Composer.Empty) {
                        allImages = state.value.images.reversed()
                        composer.updateRememberedValue(allImages)
                    }
                    // The content lambda captures the cached list, the route, the view model and
                    // the state holder.
                    DrawableUtils.JuneThemeWrapper(
                        state.value.theme,
                        state.value.font,
                        state.value.fontVariation,
                        Expect_jvmKt.rememberComposableLambda(
                            2016684742,
                            `ListItemKt$$ExternalSyntheticLambda14`(allImages as List<*>, detail, vm, state, 8),
                            composer
                        ),
                        composer,
                        3072,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
