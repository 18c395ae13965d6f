/*
 * Shows the journal body as either a plain text field or a markup-aware rich field, with a fade-in
 * loading cover on top. The first composable reorders its arguments into the second and passes
 * isLoading as both the read-only flag and the loading flag, so the body cannot be edited while it
 * loads. The second resolves the layout direction and provides it to everything inside. A link
 * chosen for editing in the text state sets a local selection that opens the link sheet.
 * Dismissing or saving the sheet clears that selection and the state's active link, then puts
 * focus back on the field. Inside one Box, the field is drawn first, then the loading cover, then
 * a layer that blocks taps when read-only.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.HyphenTextField
import com.zaltafen.hyphen.ui.link.HyphenLinkConfig
import com.zaltafen.hyphen.ui.style.BlockquoteStyle
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig
import com.zaltafen.hyphen.ui.style.ListItemStyle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection

/**
 * The form the editor's body (EditorScreenLambda1) calls: the text reported before focus, then
 * the loading and rich-text flags, autocorrect before capitalization, and whether a bottom panel
 * is open (the body already pads for it).
 */
@JvmName("JournalContentEditorBody")
@Composable
fun JournalContentEditor(
    modifier: Modifier,
    state: HyphenTextState,
    text: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    isLoading: Boolean,
    isRichText: Boolean,
    autoCorrect: Boolean,
    capitalizeSentences: Boolean,
    layoutDirection: EditorLayoutDirection,
    overrideFontFamily: FontFamily?,
    isPanelOpen: Boolean,
) = JournalContentEditor(
    modifier, state, text, onFocusChange, onValueChange, focusRequester, capitalizeSentences, autoCorrect,
    isLoading, isRichText, layoutDirection, overrideFontFamily, isLoading,
)

/**
 * Journal body editor: a plain [TextField] or, with [isRichText], a markup-aware
 * [HyphenTextField], with an optional loading overlay.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun JournalContentEditor(
    modifier: Modifier,
    state: HyphenTextState,
    text: String,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    capitalizeSentences: Boolean,
    autoCorrect: Boolean,
    isReadOnly: Boolean,
    isRichText: Boolean,
    layoutDirection: EditorLayoutDirection,
    overrideFontFamily: FontFamily?,
    isLoading: Boolean
) {
    // AUTO keeps the direction of the surrounding layout
    val direction = when (layoutDirection) {
        // AUTO is read here, before the provider below replaces the local, so it yields the
        // direction of the enclosing layout rather than the one this call sets.
        EditorLayoutDirection.AUTO -> LocalLayoutDirection.current
        EditorLayoutDirection.LTR -> LayoutDirection.Ltr
        EditorLayoutDirection.RTL -> LayoutDirection.Rtl
    }

    // Everything below, including the link sheet, sees the resolved direction; the rich field also
    // gets it explicitly through its layoutDirection argument.
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Remembered without keys, so the config is built on the first composition and kept after
        // that. Its sheet shows the link's text cut from state.text between link.start and
        // link.end, without the clamping used for the local sheet below.
        val hyphenLinkConfig = remember {
            HyphenLinkConfig { link, onDismiss, onSave ->
                JuneLinkSheet(link, state.text.substring(link.start, link.end), onDismiss, onSave)
            }
        }

        // May be null, so every use below goes through a safe call and simply skips showing or
        // hiding the keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // Read on every composition and used as the key of the effect below, which runs again only
        // when this value changes.
        val activeLink = state.activeLinkForEditing

        // Link Dialog state
        var selectedLinkForDialog by remember { mutableStateOf<MarkupStyleRange?>(null) }

        // Only a non-null link does anything here. When the value turns null the sheet is not
        // closed; it stays until its own dismiss or save clears selectedLinkForDialog.
        LaunchedEffect(activeLink) {
            if (activeLink != null) {
                // The keyboard is hidden and focus dropped before the link is stored, so the field
                // is no longer focused while the sheet is open.
                keyboardController?.hide()
                focusManager.clearFocus()
                selectedLinkForDialog = activeLink
            }
        }

        // Request focus helper
        val requestFocusAction = remember(focusRequester, keyboardController) {
            {
                // Both field branches below attach this focusRequester, so it always targets
                // whichever field is shown. Focus is requested before the keyboard is asked to
                // appear.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }

        // The sheet is composed only while a link is held in the local state; setting that state
        // to null removes it.
        selectedLinkForDialog?.let { link ->
            val linkText = remember(link, state.text) {
                // Both ends are clamped to the current text length so substring cannot go out of
                // range if the text shrank after the link was captured. For example, a link at
                // 10..20 in text of length 15 reads 10..15, and one at 18..20 reads an empty
                // string.
                val start = link.start.coerceAtMost(state.text.length)
                val end = link.end.coerceAtMost(state.text.length)
                state.text.substring(start, end)
            }

            // On save the old span is replaced first and the URL is then set at the old start,
            // which still begins the new text. The cursor goes to just after it: with oldStart 10
            // and new text "docs", the selection lands at 14. Both close paths clear the local
            // link and the state's active link before refocusing.
            JuneLinkSheet(
                link = link,
                linkText = linkText,
                onDismiss = {
                    selectedLinkForDialog = null
                    state.clearActiveLinkForEditing()
                    requestFocusAction()
                },
                onSave = { newUrl, newText ->
                    val oldStart = link.start.coerceAtMost(state.text.length)
                    val oldEnd = link.end.coerceAtMost(state.text.length)

                    state.replaceRange(oldStart, oldEnd, newText)
                    state.updateLinkAt(oldStart, newUrl)
                    selectedLinkForDialog = null
                    state.clearActiveLinkForEditing()
                    state.setSelection(oldStart + newText.length)
                    requestFocusAction()
                }
            )
        }

        // Built again on each composition from the two flags; with capitalizeSentences false,
        // capitalization is None.
        val keyboardOptions = KeyboardOptions(
            capitalization = if (capitalizeSentences) KeyboardCapitalization.Sentences else KeyboardCapitalization.None,
            autoCorrectEnabled = autoCorrect
        )

        // A single remembered source for the outer clickable. Because indication is null, a tap on
        // the body shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // When read-only, the caller's modifier is used unchanged. Otherwise a tap anywhere in the
        // Box focuses the field and shows the keyboard, including taps on empty space around the
        // text.
        val editModifier =
            if (isReadOnly) modifier
            else modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }

        // Children are stacked in order: the field, then the loading cover, then the tap blocker,
        // which therefore lies on top of both.
        Box(modifier = editModifier) {
            // The theme's bodyLarge style is used. Its font family is replaced only when
            // overrideFontFamily is non-null.
            val textStyle = MaterialTheme.typography.bodyLarge.copy(
                fontFamily = overrideFontFamily ?: MaterialTheme.typography.bodyLarge.fontFamily
            )

            // The plain branch works on text and onValueChange and never reads state. The rich
            // branch edits state and reports changes through onTextChange. Both use the same
            // focusRequester and send focus changes to onFocusChange.
            if (!isRichText) {
                // Only the placeholder colors change here, set to 50% alpha.
                TextField(
                    value = text,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { onFocusChange(it.isFocused) },
                    readOnly = isReadOnly,
                    textStyle = textStyle,
                    placeholder = {
                        Text(text = stringResource(R.string.start_writing), style = textStyle)
                    },
                    keyboardOptions = keyboardOptions,
                    colors = getTransparentTextFieldColors().copy(
                        focusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                    )
                )
            } else {
                // Text is drawn at 80% alpha. Heading sizes step down from 28 to 16 sp, and the
                // person and topic trigger styles are set. Because triggerPopup is empty, no popup
                // content appears for a trigger.
                HyphenTextField(
                    state = state,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { onFocusChange(it.isFocused) },
                    readOnly = isReadOnly,
                    textStyle = textStyle,
                    placeholder = {
                        Text(text = stringResource(R.string.start_writing), style = textStyle)
                    },
                    keyboardOptions = keyboardOptions,
                    colors = getTransparentTextFieldColors().copy(
                        focusedTextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        unfocusedTextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        focusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                    ),
                    styleConfig = HyphenStyleConfig(
                        boldTextStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold
                        ),
                        italicTextStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontStyle = FontStyle.Italic
                        ),
                        strikethroughTextStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                            textDecoration = TextDecoration.LineThrough
                        ),
                        highlightTextStyle = SpanStyle(
                            background = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
                            color = MaterialTheme.colorScheme.onSecondaryContainer
                        ),
                        codeTextStyle = SpanStyle(
                            background = MaterialTheme.colorScheme.surfaceVariant,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 14.sp
                        ),
                        italicBoldTextStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontStyle = FontStyle.Italic
                        ),
                        bulletListConfig = ListItemStyle(
                            markerStyle = SpanStyle(color = MaterialTheme.colorScheme.primary)
                        ),
                        numberedListConfig = ListItemStyle(
                            markerStyle = SpanStyle(color = MaterialTheme.colorScheme.primary)
                        ),
                        h1TextStyle = SpanStyle(
                            fontSize = 28.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        h2TextStyle = SpanStyle(
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        h3TextStyle = SpanStyle(
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        h4TextStyle = SpanStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        h5TextStyle = SpanStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        h6TextStyle = SpanStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            letterSpacing = 0.5.sp
                        ),
                        underlineTextStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline
                        ),
                        customTriggerStyles = mapOf(
                            "person" to SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Medium
                            ),
                            "topic" to SpanStyle(
                                color = MaterialTheme.colorScheme.tertiary,
                                fontWeight = FontWeight.Medium
                            )
                        ),
                        blockquoteStyle = BlockquoteStyle(
                            background = MaterialTheme.colorScheme.surfaceContainerHighest.copy(
                                alpha = 0.6f
                            ),
                            barColor = MaterialTheme.colorScheme.primary
                        )
                    ),
                    linkConfig = hyphenLinkConfig,
                    triggerPopup = { },
                    layoutDirection = direction,
                    onTextChange = onValueChange
                )
            }

            // Loading overlay covering the editor
            AnimatedVisibility(
                visible = isLoading,
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(250)),
            ) {
                // The surface-colored background fully hides the field while loading, and the 80
                // dp indicator is centered on it. The fade is 150 ms in and 250 ms out.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(MaterialTheme.colorScheme.surface),
                    contentAlignment = Alignment.Center
                ) {
                    ContainedLoadingIndicator(
                        modifier = Modifier.size(80.dp),
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        indicatorColor = MaterialTheme.colorScheme.primary,
                    )
                }
            }

            // Because the first composable passes isLoading as isReadOnly, this blocker is also
            // present whenever the loading cover is shown. Its interaction source is remembered
            // only while this branch is composed.
            if (isReadOnly) {
                // Swallows taps so a read-only editor cannot be focused
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { }
                )
            }
        }
    }
}
