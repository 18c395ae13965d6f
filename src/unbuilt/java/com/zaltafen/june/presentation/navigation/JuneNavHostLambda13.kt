/*
 * Supplies three-argument composable bodies that apply EditorVM's theme, font and variation to
 * editor content and give that content the navigator. Id 0 ignores p1. The fallback reads a
 * RecordAudio route from p1 and passes it to its content as well. Both branches collect vm.state
 * with lifecycle awareness before calling JuneThemeWrapper. Both skip the group when the composer
 * reports there is no work to do.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda3`
import androidx.compose.runtime.internal.Expect_jvmKt
import coil.decode.DecodeUtils
import coil.util.DrawableUtils
import com.zaltafen.june.presentation.screens.editor.EditorVM

class JuneNavHostLambda13(
    private val vm: EditorVM,
    private val navigator: AppNavigator,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            0 -> {
                val composer = p2 as GapComposer
                val flags = p3 as Int
                // Bit 1 of flags goes in as the first argument. Flags 16 make the second argument
                // false because 16 and 0x11 is 16; flags 0 or 17 make it true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val state = DecodeUtils.collectAsStateWithLifecycle(vm.state, composer)
                    DrawableUtils.JuneThemeWrapper(
                        state.value.theme,
                        state.value.font,
                        state.value.fontVariation,
                        Expect_jvmKt.rememberComposableLambda(
                            -255522275,
                            `GapComposer$$ExternalSyntheticLambda3`(vm, 12, navigator),
                            composer
                        ),
                        composer,
                        3072,
                        0
                    )
                } else {
                    // Skipping keeps the earlier themed output instead of collecting state again.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val audio = p1 as Route.RecordAudio
                val composer = p2 as GapComposer
                var flags = p3 as Int
                // Record whether the route argument changed since the last composition
                if ((flags and 6) == 0) {
                    // Only fills in bits 2 and 4 if the caller left both clear. For example, flags
                    // 16 with a changed route become 20.
                    flags = flags or if (composer.changed(audio)) 4 else 2
                }
                // Flags 18 (unchanged route, bit 16 set) make the second argument false. Flags 20
                // mask to 16 and make it true, so a changed route is not rejected by this test.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val state = DecodeUtils.collectAsStateWithLifecycle(vm.state, composer)
                    DrawableUtils.JuneThemeWrapper(
                        state.value.theme,
                        state.value.font,
                        state.value.fontVariation,
                        Expect_jvmKt.rememberComposableLambda(
                            -2096877235,
                            `MenuKt$$ExternalSyntheticLambda1`(vm, audio, navigator, 17),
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
