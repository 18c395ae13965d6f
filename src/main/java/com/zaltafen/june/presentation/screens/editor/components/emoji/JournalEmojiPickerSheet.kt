package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.data.preferences.EmojiPreferencesImpl
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.presentation.utils.transparentTextFieldColors

/**
 * The mood picker sheet: a preview of the picked emoji (tap to clear it), a search field, the
 * category tabs (hidden while searching) and the emoji grid. Tapping an emoji only picks it; OK
 * sends the pick (null when cleared) to [onEmojiSelected], moves it to the front of the recent
 * emojis (at most 30, SharedPreferences emoji_prefs/recent_emojis) and closes. Long-pressing a
 * recent emoji removes it from the recents.
 *
 * Written at source level from the first commit's JournalEmojiPickerSheetContent and
 * GapComposerLambda0 case 14; skin tones are left out with the missing emoji data.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun JournalEmojiPickerSheet(
    currentEmoji: String?,
    onEmojiSelected: (String?) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val preferences: EmojiPreferences = remember(context) { EmojiPreferencesImpl(context.applicationContext) }
    val recentEmojis = remember { preferences.recentEmojis.toMutableStateList() }
    var staged by remember { mutableStateOf(currentEmoji) }
    var query by remember { mutableStateOf("") }
    var category by remember {
        mutableStateOf(if (recentEmojis.isEmpty()) EmojiCategory.SMILEYS else EmojiCategory.RECENT)
    }
    val categories = EmojiCategory.entries.filter { it != EmojiCategory.RECENT || recentEmojis.isNotEmpty() }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                onClick = { staged = null },
                modifier = Modifier.size(48.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                Box(contentAlignment = Alignment.Center) { Text(staged ?: "", style = MaterialTheme.typography.titleLarge) }
            }
            TextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("Search emoji") },
                shape = RoundedCornerShape(16.dp),
                colors = transparentTextFieldColors,
            )
        }
        val emojis = if (query.isNotBlank()) {
            EmojiCategory.search(query)
        } else {
            PrimaryScrollableTabRow(selectedTabIndex = categories.indexOf(category).coerceAtLeast(0)) {
                categories.forEach { item ->
                    Tab(selected = item == category, onClick = { category = item }, text = { Text(item.label) })
                }
            }
            if (category == EmojiCategory.RECENT) recentEmojis.toList() else category.emojis.map { it.first }
        }
        if (emojis.isEmpty()) {
            Text(
                stringResource(R.string.no_emojis_found),
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            val isRecent = query.isBlank() && category == EmojiCategory.RECENT
            LazyVerticalGrid(
                columns = GridCells.Adaptive(48.dp),
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false).heightIn(max = 280.dp).padding(horizontal = 10.dp),
            ) {
                items(emojis) { emoji ->
                    Surface(
                        modifier = Modifier.size(48.dp).combinedClickable(
                            onClick = { staged = emoji },
                            onLongClick = if (isRecent) {
                                {
                                    recentEmojis.remove(emoji)
                                    preferences.setRecentEmojis(recentEmojis.toList())
                                    if (staged == emoji) staged = null
                                }
                            } else {
                                null
                            },
                        ),
                        shape = RoundedCornerShape(12.dp),
                        color = if (emoji == staged) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
                    ) {
                        Box(contentAlignment = Alignment.Center) { Text(emoji, style = MaterialTheme.typography.titleLarge) }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
            Button(
                onClick = {
                    val emoji = staged
                    onEmojiSelected(emoji)
                    if (emoji != null) {
                        preferences.setRecentEmojis((listOf(emoji) + preferences.recentEmojis.filter { it != emoji }).take(30))
                    }
                    onDismiss()
                },
            ) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
