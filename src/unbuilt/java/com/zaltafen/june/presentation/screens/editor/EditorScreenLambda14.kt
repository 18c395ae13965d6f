/*
 * Draws the note's title as a full-width text field whose value is the title held in editorState.
 * Each edit is sent to the view model as an UpdateTitle action. The field does not change the
 * title itself, so what it shows always comes from editorState. Keyboard capitalization and
 * autocorrect follow the two flags, and the field uses transparent colors. A faded one-line
 * placeholder appears when the title is empty.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import coil.decode.DecodeUtils

public class EditorScreenLambda14(
    private val capitalize: Boolean,
    private val autoCorrect: Boolean,
    private val viewModel: EditorVM,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val editorState: MutableState<EditorState>,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val c = (changed and 0x3) != 0x2
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 0x1, c)) {
            val title = this.editorState.value.title
            val fillMaxWidth = Modifier.fillMaxWidth(1.0f)
            // With capitalize true, the keyboard capitalizes the start of each sentence; otherwise
            // it applies no capitalization.
            val capitalization = if (this.capitalize) {
                KeyboardCapitalization.Sentences
            } else {
                KeyboardCapitalization.None
            }
            val keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                autoCorrectEnabled = this.autoCorrect
            )
            // The colors are fetched through the current composer on each execution, not
            // remembered here.
            val transparentTextFieldColors = DecodeUtils.getTransparentTextFieldColors(gapComposer)
            // The title callback is rebuilt only when the view model instance changes, because it
            // captures nothing else.
            val changedInstance = gapComposer.changedInstance(viewModel)
            var onTitleChange = gapComposer.rememberedValue()
            if (changedInstance || onTitleChange === Composer.Empty) {
                onTitleChange = { newTitle: String ->
                    viewModel.onAction(EditorAction.UpdateTitle(newTitle))
                }
                gapComposer.updateRememberedValue(onTitleChange)
            }
            // The placeholder copies the title style's font and size but uses its color at 60%
            // alpha. The non-breaking space keeps both words on one line, which together with
            // maxLines = 1 keeps the placeholder from wrapping.
            val placeholderText: (Composer?, Int) -> Unit = { placeholderComposer, placeholderChanged ->
                val textComposer = placeholderComposer as GapComposer
                if (textComposer.shouldExecute(placeholderChanged and 0x1, (placeholderChanged and 0x3) != 0x2)) {
                    Text(
                        text = "Add\u00A0title",
                        color = this.textStyle.color.copy(alpha = 0.6f),
                        fontSize = this.textStyle.fontSize,
                        fontFamily = this.textStyle.fontFamily,
                        maxLines = 1,
                        composer = textComposer,
                        changed = 0
                    )
                } else {
                    textComposer.skipToGroupEnd()
                }
            }
            // Wraps the placeholder so it is remembered under the given key rather than recreated
            // as a new lambda on every pass.
            val composable = rememberComposableLambda(1048537452, true, placeholderText, gapComposer)
            TextField(
                value = title,
                onValueChange = onTitleChange as (String) -> Unit,
                modifier = fillMaxWidth,
                readOnly = this.readOnly,
                textStyle = this.textStyle,
                placeholder = composable,
                keyboardOptions = keyboardOptions,
                colors = transparentTextFieldColors,
                composer = gapComposer,
                changed = 12583296,
                changed2 = 0
            )
        } else {
            // When skipped, the previously drawn field and its remembered callback stay in place.
            gapComposer.skipToGroupEnd()
        }
    }
}
