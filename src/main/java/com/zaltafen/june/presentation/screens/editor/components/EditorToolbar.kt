/*
 * Draws the editor's formatting controls and a sheet for editing a link. EditorToolbar shows
 * either TagChipsContent or FormatButtonsContent, depending on whether a trigger is active, and
 * then adds undo and redo buttons. FormatButtonsContent builds one FormatToggleButton for each
 * style in a fixed list, plus a link toggle. All of these share one HyphenTextState: each button
 * reads its checked or enabled flag from it and changes it through toggleStyle, toggleLink, undo
 * or redo, so the bar keeps no state of its own. JuneLinkSheet holds its own drafts of the text
 * and URL and reports them only through onSave.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.june.R
import com.zaltafen.june.presentation.utils.transparentTextFieldColors

/**
 * The editor's formatting bar: style buttons in a scrolling row, then undo and redo. Written at
 * source level for the first commit's composer-level EditorToolbarLambda (classId 0); while a
 * trigger (@ or #) is typed, its tag chips (TagChipsContent) stand in place of the style buttons.
 */
@Composable
fun EditorToolbar(
    state: HyphenTextState,
    modifier: Modifier = Modifier,
    // What the chips take: the trigger being typed, the suggested and known tags, a chosen one.
    triggerState: TriggerState? = null,
    tags: List<String> = emptyList(),
    lib: List<String> = emptyList(),
    onRequestCreate: (String) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The buttons take all the width the divider and the undo and redo buttons leave.
        Box(modifier = Modifier.weight(1f).height(40.dp)) {
            // When triggerState goes back to null, the style buttons return to the same 40 dp box,
            // so the bar's height does not jump between the two contents.
            if (triggerState != null) TagChipsContent(triggerState, tags, lib, state, onRequestCreate) else FormatButtonsContent(state)
        }
        VerticalDivider(
            modifier = Modifier.height(24.dp).padding(horizontal = 4.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        // Undo and redo share one color set. The disabled color is onSurface at 38% alpha, so a
        // button with nothing to undo or redo looks greyed out.
        val iconColors = IconButtonDefaults.iconButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        )
        // Enabled follows historyManager.canUndo. The click changes only the shared text state.
        IconButton(
            onClick = { state.undo() },
            modifier = Modifier.size(36.dp),
            enabled = state.historyManager.canUndo,
            colors = iconColors,
        ) {
            Icon(painterResource(R.drawable.undo_24px), "Undo", modifier = Modifier.size(20.dp))
        }
        // The mirror of undo: enabled follows canRedo.
        IconButton(
            onClick = { state.redo() },
            modifier = Modifier.size(36.dp),
            enabled = state.historyManager.canRedo,
            colors = iconColors,
        ) {
            Icon(painterResource(R.drawable.redo_24px), "Redo", modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * Chips for the trigger being typed: the suggested and the entry's tags of that trigger that begin
 * with what is typed, then the typed tag itself when it is new. A chip adds the tag to the entry
 * and completes the mention in the text (EditorToolbarLambda4).
 */
@Composable
fun TagChipsContent(triggerState: TriggerState, tags: List<String>, lib: List<String>, state: HyphenTextState, onRequestCreate: (String) -> Unit) {
    val trigger = triggerState.config.trigger
    val typed = trigger + triggerState.query
    // Both lists are matched against the trigger plus the query, ignoring case, so only tags that
    // carry the trigger prefix can match. distinct compares with case, so "#work" and "#Work" both
    // stay as chips.
    val matches = (tags + lib).filter { it.startsWith(typed, ignoreCase = true) }.distinct()
    // For example, with trigger "#" and query "wo", tags ["#work"] and lib ["#walk"], the chips
    // are "#work", "#walk" and then "#wo" as a new tag. With query "work", "#work" matches
    // ignoring case, so no extra chip is added. With a blank query, every tag that starts with "#"
    // is shown and nothing is added.
    val chips = if (triggerState.query.isNotBlank() && matches.none { it.equals(typed, ignoreCase = true) }) matches + typed else matches
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (tag in chips) {
            // Each chip gets its own callback, holding both the tag as shown and the tag with the
            // trigger removed.
            AssistChip(
                onClick = EditorToolbarLambda4(onRequestCreate, tag, state, tag.removePrefix(trigger), triggerState, 1),
                label = { Text(tag) },
            )
        }
    }
}

/** One toggle per style; a toggle shows as selected while the selection has its style. */
@Composable
fun FormatButtonsContent(state: HyphenTextState) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The list order is the order on screen; adding a Triple here adds a button. The heading
        // button toggles only H1.
        val styles = listOf(
            Triple(MarkupStyle.Bold, R.drawable.format_bold_24px, "Bold"),
            Triple(MarkupStyle.Italic, R.drawable.format_italic_24px, "Italic"),
            Triple(MarkupStyle.Strikethrough, R.drawable.format_strikethrough_24px, "Strikethrough"),
            Triple(MarkupStyle.InlineCode, R.drawable.code_24px, "Code"),
            Triple(MarkupStyle.H1, R.drawable.format_h1_24px, "Heading"),
            Triple(MarkupStyle.BulletList, R.drawable.format_list_bulleted_24px, "Bulleted list"),
            Triple(MarkupStyle.CheckboxUnchecked, R.drawable.checklist_24px, "Checklist"),
        )
        for ((style, icon, description) in styles) {
            // selected is read from the state on each composition rather than held here.
            FormatToggleButton(
                selected = state.hasStyle(style),
                onClick = { state.toggleStyle(style) },
                iconRes = icon,
                description = description,
            )
        }
        // The link button sits outside the list because it calls toggleLink instead of
        // toggleStyle.
        FormatToggleButton(
            selected = state.hasStyle(MarkupStyle.Link("")),
            onClick = { state.toggleLink() },
            iconRes = R.drawable.link_24px,
            description = "Link",
        )
    }
}

/**
 * A 40 dp icon toggle whose checked look uses the secondary container colors. onCheckedChange
 * ignores the new value and calls onClick, so checked only changes when the caller's state does.
 * No caller in this file passes enabled.
 */
@Composable
fun FormatToggleButton(
    selected: Boolean,
    onClick: () -> Unit,
    iconRes: Int,
    description: String,
    enabled: Boolean = true,
) {
    IconToggleButton(
        checked = selected,
        onCheckedChange = { onClick() },
        enabled = enabled,
        modifier = Modifier.size(40.dp),
        colors = IconButtonDefaults.iconToggleButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            checkedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
            checkedContentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ),
    ) {
        Icon(painterResource(iconRes), description, modifier = Modifier.size(20.dp))
    }
}

/** Sheet editing a link's text and URL; saving with a blank URL removes the link. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JuneLinkSheet(
    link: MarkupStyleRange,
    linkText: String,
    onDismiss: () -> Unit,
    onSave: (url: String, text: String) -> Unit,
) {
    // Keyed on link: opening the sheet for another link resets both drafts, while recompositions
    // for the same link keep what was typed.
    var text by remember(link) { mutableStateOf(linkText) }
    // The URL starts from the link's style when that style is a Link, and as empty otherwise.
    var url by remember(link) { mutableStateOf((link.style as? MarkupStyle.Link)?.url.orEmpty()) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Link", style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text("Text") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text("URL") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel calls onDismiss, the same as dismissing the sheet, and the drafts are
                // dropped.
                OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.action_cancel))
                }
                // An empty text falls back to the URL. For example, text "" with URL "a.com" saves
                // ("a.com", "a.com"). Text "x" with a blank URL is still enabled and saves ("",
                // "x").
                Button(
                    onClick = { onSave(url, text.ifEmpty { url }) },
                    enabled = text.isNotEmpty() || url.isNotBlank(),
                    modifier = Modifier.weight(1f),
                ) {
                    Text(stringResource(R.string.action_save))
                }
            }
        }
    }
}

/** Text field colors with no container and no indicator, for fields drawn on the page itself. */
@Composable
fun getTransparentTextFieldColors(): TextFieldColors = transparentTextFieldColors
