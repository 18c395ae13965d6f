package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.presentation.components.JuneFloatingActionBar

/**
 * Sheet body used as a ColumnScope content lambda. All state lives in the caller's MutableState
 * and list holders, and this class only reads and writes them, so its changes reach the caller on
 * the next recomposition.
 */
class JournalEmojiPickerSheetContent(
    private val categoryEmojis: List<String>,
    private val onEmojiPicked: (String) -> Unit,
    private val recentEmojisList: List<String>,
    private val preferences: EmojiPreferences,
    private val searchQuery: MutableState<String>,
    private val focusOwner: FocusManager,
    private val queryText: MutableState<String>,
    private val selectedKeyState: MutableState<String>,
    private val categories: List<EmojiCategory>,
    private val selectedCategoryKey: MutableState<String>,
    private val categoryListState: LazyListState,
    private val emojiAssetsState: MutableState<EmojiAssets?>,
    private val recentEmojis: SnapshotStateList<String>,
    private val onDismiss: () -> Unit,
    private val onSearchPicked: (String) -> Unit
) : @Composable (ColumnScope) -> Unit {
  @OptIn(ExperimentalMaterial3ExpressiveApi::class)
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // The sheet takes 65% of the available height, e.g. 520 dp of an 800 dp container.
    Box(Modifier.fillMaxWidth(1f).fillMaxHeight(0.65f)) {
      Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment =
          Alignment.CenterHorizontally) {
        // Drag handle
        Box(Modifier.padding(top = 16.dp, bottom = 12.dp).width(36.dp).height(4.dp).background(
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f), CircleShape))
        Row(Modifier.fillMaxWidth(1f).padding(horizontal = 14.dp, vertical = 4.dp), horizontalArrangement =
            Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
          // Tapping the preview clears the pick, so OK then passes an empty string.
          Surface(onClick = { searchQuery.value = "" }, modifier = Modifier.size(48.dp), shape =
              SearchBarSquircle, color = MaterialTheme.colorScheme.surfaceContainerHigh, contentColor =
              MaterialTheme.colorScheme.onSurface) {
            Box(contentAlignment = Alignment.Center) {
              Text(searchQuery.value)
            }
          }
          Surface(Modifier.weight(1f).height(48.dp), shape =
              SearchBarSquircle, color = MaterialTheme.colorScheme.surfaceContainerHigh) {
            Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart) {
              BasicTextField(value = queryText.value, onValueChange = { queryText.value = it }, singleLine = true,
                  keyboardActions = KeyboardActions(onDone = { focusOwner.clearFocus() }))
            }
          }
        }
        // Category bar is hidden while a search query is entered
        AnimatedVisibility(visible = selectedKeyState.value.length == 0, enter = fadeIn().plus(expandVertically()), exit = fadeOut().plus(shrinkVertically())) {
          CategoryIconBar(categories, selectedCategoryKey, categoryListState)
        }
        // Until the assets arrive (null), a loading indicator fills the grid's weighted space.
        if (emojiAssetsState.value == null) {
          Box(Modifier.fillMaxWidth(1f).weight(1f).padding(horizontal = 10.dp), contentAlignment = Alignment.Center) {
            ContainedLoadingIndicator()
          }
        } else {
          if (selectedKeyState.value.length > 0) {
            EmojiGridView(categoryEmojis, searchQuery.value, false, onEmojiPicked, null, "search", Modifier.weight(1f), {})
          } else {
            // Keying on the category drops the grid's remembered state when the category changes,
            // so each category starts fresh rather than reusing the previous one's.
            key(selectedCategoryKey.value) {
              val isRecent = selectedCategoryKey.value == EmojiCategory.RECENT.key
              // Only the recent category gets a removal callback. Other categories pass null.
              val onRecentRemoved: ((String) -> Unit)? = if (isRecent) {
                { emoji: String ->
                  val index = recentEmojis.indexOf(emoji)
                  // indexOf gives -1 for an emoji no longer in the list, so a repeated removal
                  // does nothing. With duplicates, only the first copy is removed.
                  if (index >= 0) {
                    recentEmojis.removeAt(index)
                    // Persist right after each removal so the stored recents match the list on
                    // screen.
                    preferences.setRecentEmojis(recentEmojis)
                  }
                  // Clear the current pick if it was the emoji just removed, so OK does not submit
                  // it.
                  if (searchQuery.value == emoji) {
                    searchQuery.value = ""
                  }
                }
              } else {
                null
              }
              EmojiGridView(recentEmojisList, searchQuery.value, isRecent, onEmojiPicked, onRecentRemoved,
                  selectedCategoryKey.value, Modifier.weight(1f))
            }
          }
        }
      }
      // Drawn over the column at the bottom. Navigation-bar and IME padding keep it above the
      // system bar and the keyboard.
      JuneFloatingActionBar(Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp).navigationBarsPadding().imePadding()) {
        TextButton(onClick = onDismiss) {
          Text(stringResource(android.R.string.cancel))
        }
        Button(onClick = { onSearchPicked(searchQuery.value) }) {
          Text(stringResource(android.R.string.ok))
        }
      }
    }
  }

}
