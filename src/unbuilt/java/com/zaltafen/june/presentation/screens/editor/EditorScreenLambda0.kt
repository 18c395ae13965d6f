/*
 * Draws the editor's top app bar. It reads the menu, dialog and sheet flags and the editor state,
 * and derives whether the font or theme differs from its initial value. Each of its eight
 * callbacks is built once and kept in the composition, and it is rebuilt only when one of its keys
 * changes. Those remembered slots are read in a fixed order, so the callbacks must be created in
 * the same sequence on every pass. The callbacks mostly hide the keyboard, clear focus, and flip a
 * flag on the shared dialog state or the menu and dialog holders. Some instead send an action to
 * the view model.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBar

class EditorScreenLambda0(
    private val dialogState: EditorDialogState,
    private val isEditable: Boolean,
    private val onBack: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusOwner: FocusOwner,
    private val editorState: MutableState<EditorState>,
    private val showPreview: Boolean,
    private val isReadOnly: Boolean,
    private val context: Context,
    private val viewModel: EditorVM,
    private val isMenuShown: MutableState<Boolean>,
    private val isDialogShown: MutableState<Boolean>,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // c is false only when the two low bits of changed are exactly 2. For example, changed = 2
        // gives false and changed = 3 gives true.
        val c = (changed and 0x3) != 0x2
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 0x1, c)) {
            val comprehensionMenuShown = isMenuShown.value
            val dialogShown = isDialogShown.value
            val sheetShown = dialogState.showAddItemSheet
            val isLoading = editorState.value.isLoading
            val fontState = editorState.value
            // The font counts as changed if either the font or its variation differs from its
            // initial value. For example, the same font with a new variation gives true.
            val isFontChanged = fontState.font != fontState.initialFont ||
                    fontState.fontVariation != fontState.initialFontVariation
            val themeState = editorState.value
            val isThemeChanged = themeState.theme != themeState.initialTheme

            // Each callback is remembered in the composition and rebuilt only when one of its keys changed.
            val backChanged = gapComposer.changed(onBack)
            // Keyed only on onBack: isMenuShown and isDialogShown are state holders whose values
            // are written when the callback runs, so replacing their contents needs no rebuild.
            var onBackAction = gapComposer.rememberedValue()
            if (backChanged || onBackAction === Composer.Empty) {
                // Both the menu and the dialog are closed before onBack runs, so neither stays
                // open over the destination.
                onBackAction = {
                    isMenuShown.value = false
                    isDialogShown.value = false
                    onBack()
                }
                gapComposer.updateRememberedValue(onBackAction)
            }

            // The note and comprehension callbacks share the same keys. Hiding the keyboard and
            // clearing focus first keeps the soft keyboard from covering the dialog or menu they
            // open.
            val noteActionChanged = gapComposer.changed(keyboardController) or gapComposer.changedInstance(focusOwner)
            var onNoteAction = gapComposer.rememberedValue()
            if (noteActionChanged || onNoteAction === Composer.Empty) {
                onNoteAction = {
                    keyboardController?.hide()
                    focusOwner.clearFocus(true)
                    isDialogShown.value = true
                }
                gapComposer.updateRememberedValue(onNoteAction)
            }

            val comprehensionChanged = gapComposer.changed(keyboardController) or gapComposer.changedInstance(focusOwner)
            var onComprehension = gapComposer.rememberedValue()
            if (comprehensionChanged || onComprehension === Composer.Empty) {
                onComprehension = {
                    keyboardController?.hide()
                    focusOwner.clearFocus(true)
                    isMenuShown.value = true
                }
                gapComposer.updateRememberedValue(onComprehension)
            }

            val linkMenuChanged = gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or
                    gapComposer.changed(dialogState)
            var onShowLinkMenu = gapComposer.rememberedValue()
            if (linkMenuChanged || onShowLinkMenu === Composer.Empty) {
                onShowLinkMenu = {
                    keyboardController?.hide()
                    focusOwner.clearFocus(true)
                    dialogState.showAddItemSheet = true
                }
                gapComposer.updateRememberedValue(onShowLinkMenu)
            }

            val chatPageChanged = gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or
                    gapComposer.changed(editorState) or
                    gapComposer.changed(showPreview) or
                    gapComposer.changed(isReadOnly) or
                    gapComposer.changed(dialogState) or
                    gapComposer.changedInstance(context) or
                    gapComposer.changedInstance(viewModel)
            var onShowChatPage = gapComposer.rememberedValue()
            if (chatPageChanged || onShowChatPage === Composer.Empty) {
                // Markdown is saved first, and only when in preview and not read-only. The chat
                // panel then opens only if content is non-null and non-empty. Null content makes
                // the comparison with true fail, so the panel stays closed.
                onShowChatPage = {
                    keyboardController?.hide()
                    focusOwner.clearFocus(true)
                    if (showPreview && !isReadOnly) {
                        viewModel.onAction(EditorAction.SaveMarkdown, context)
                    }
                    if (editorState.value.content?.isNotEmpty() == true) {
                        dialogState.showChatPanel = true
                    }
                }
                gapComposer.updateRememberedValue(onShowChatPage)
            }

            val navigationChanged = gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or
                    gapComposer.changed(dialogState)
            var onNavigationAction = gapComposer.rememberedValue()
            if (navigationChanged || onNavigationAction === Composer.Empty) {
                // Unlike the other focus-clearing callbacks, this one closes the chat panel rather
                // than opening something.
                onNavigationAction = {
                    keyboardController?.hide()
                    focusOwner.clearFocus(true)
                    dialogState.showChatPanel = false
                }
                gapComposer.updateRememberedValue(onNavigationAction)
            }

            val chooseFontChanged = gapComposer.changedInstance(viewModel) or gapComposer.changed(editorState)
            var onChooseFont = gapComposer.rememberedValue()
            if (chooseFontChanged || onChooseFont === Composer.Empty) {
                onChooseFont = {
                    viewModel.onAction(EditorAction.OpenFontSheet)
                }
                gapComposer.updateRememberedValue(onChooseFont)
            }

            val themeSheetChanged = gapComposer.changedInstance(viewModel) or gapComposer.changed(editorState)
            var onShowThemeSheet = gapComposer.rememberedValue()
            if (themeSheetChanged || onShowThemeSheet === Composer.Empty) {
                onShowThemeSheet = {
                    viewModel.onAction(EditorAction.OpenThemeSheet)
                }
                gapComposer.updateRememberedValue(onShowThemeSheet)
            }

            // previewMode receives isReadOnly while isContentEditable receives isEditable, so the
            // two flags reach the bar separately.
            EditorTopAppBar(
                modifier = null,
                comprehensionMenuShown = comprehensionMenuShown,
                isDialogShown = dialogShown,
                isSheetShown = sheetShown,
                isContentEditable = isEditable,
                isLoading = isLoading,
                onBack = onBackAction as () -> Unit,
                onNoteAction = onNoteAction as () -> Unit,
                onComprehension = onComprehension as () -> Unit,
                onShowLinkMenu = onShowLinkMenu as () -> Unit,
                onShowChatPage = onShowChatPage as () -> Unit,
                onNavigationAction = onNavigationAction as () -> Unit,
                isFontChanged = isFontChanged,
                onChooseFont = onChooseFont as () -> Unit,
                isThemeChanged = isThemeChanged,
                onShowThemeSheet = onShowThemeSheet as () -> Unit,
                previewMode = isReadOnly,
                composer = gapComposer,
                changed = 0
            )
        } else {
            // When the group is skipped, the bar drawn by the previous pass is kept unchanged.
            gapComposer.skipToGroupEnd()
        }
    }
}
