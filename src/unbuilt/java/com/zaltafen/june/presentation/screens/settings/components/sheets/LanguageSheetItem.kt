/*
 * Draws one row of the language sheet's lazy list for items[index] as a SegmentedListItem. A row
 * is selected when its language code equals selectedCode.value, and that choice sets its container
 * color and trailing mark. A click runs a remembered LanguageSelectAction. That action sets
 * selectedCode at once, then, in a coroutine on scope, reports the language, hides the sheet and
 * calls onDismiss.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaltafen.june.core.utils.AppLanguage
import com.zaltafen.june.presentation.screens.home.tags.TagsPageLambda
import kotlinx.coroutines.CoroutineScope

class LanguageSheetItem(
    val items: ArrayList<AppLanguage>,
    val otherLanguages: ArrayList<AppLanguage>,
    val scope: CoroutineScope,
    val onLanguageSelected: (AppLanguage) -> Unit,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val selectedCode: MutableState<String?>
) : Function4<LazyItemScopeImpl, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScopeImpl,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Builds dirty from changed: for a parameter the caller gave no bits for, the composer
        // compares it itself, setting 4 or 2 for itemScope and 32 or 16 for index.
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if ((composer as GapComposer).changed(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as GapComposer).changed(index)) 32 else 16
        }
        val gapComposer = composer as GapComposer
        // The row may skip only when the masked bits equal 146, e.g. 2 + 16 + 128 with bit 0
        // clear. A changed index sets 32 instead of 16, giving 162, which masks to 130, so the row
        // redraws.
        if (gapComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items, or this lookup throws.
            val language = items[index]
            gapComposer.startReplaceGroup(-1996399847)
            val selected = language.code == selectedCode.value
            // The shape depends on the row's position among otherLanguages.size entries. The last
            // argument moves index's bits down: dirty 16 gives (16 shr 3) and 0xe = 2, and dirty
            // 32 gives 4.
            val shapes = ListItemDefaults.segmentedShapes(
                index,
                otherLanguages.size,
                gapComposer,
                (dirty and 0x7e) shr 3 and 0xe
            )
            val containerColor: Long
            if (selected) {
                gapComposer.startReplaceGroup(1182550428)
                // Selected rows use primaryContainer copied with 0.7f alpha, and other rows use
                // surfaceContainerHigh; both branches are closed by the end call that follows.
                containerColor = Color.`copy_wmQWz5c$default`(
                    0.7f,
                    (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primaryContainer
                )
            } else {
                gapComposer.startReplaceGroup(1182552030)
                containerColor = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh
            }
            gapComposer.end(false)
            val colors = ListItemDefaults.colors_J08w3_E(containerColor, gapComposer)
            val selectedMark = if (selected) UpdateSheetKt.selectedContent else null
            val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
            // The action is rebuilt when the language or scope instance, a callback or the sheet
            // state changes. selectedCode is not in this check, so the stored action keeps the
            // state object it was given.
            val invalid = gapComposer.changedInstance(language) or gapComposer.changedInstance(scope) or
                gapComposer.changed(onLanguageSelected) or gapComposer.changed(sheetState) or
                gapComposer.changed(onDismiss)
            var onClick = gapComposer.rememberedValue()
            if (invalid || onClick === Composer.Companion.Empty) {
                val action = LanguageSelectAction(
                    sheetState,
                    selectedCode,
                    language,
                    onDismiss,
                    onLanguageSelected,
                    scope
                )
                gapComposer.updateRememberedValue(action)
                onClick = action
            }
            ListItemKt.SegmentedListItem(
                selected,
                onClick as Function0<*>,
                shapes,
                modifier,
                false,
                selectedMark,
                null,
                colors,
                null,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -569943761,
                    TagsPageLambda(language, selected),
                    gapComposer
                ),
                gapComposer,
                3072
            )
            // Closes the replace group opened before the row body.
            gapComposer.end(false)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
