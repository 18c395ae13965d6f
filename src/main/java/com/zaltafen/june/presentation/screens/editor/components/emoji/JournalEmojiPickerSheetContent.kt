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
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import com.zaltafen.june.presentation.components.PlusBadge
import com.zaltafen.june.presentation.screens.editor.components.dialogs.TagInfoRow
import com.zaltafen.june.presentation.utils.TagUiUtils

/** Stable key for an emoji category tab; the index is ignored. */
internal val emojiCategoryKey: (Int, EmojiCategory) -> Any = { _, category -> category.key }

/**
 * Held as a top-level value, so every caller gets the same lambda instance on each recomposition
 * instead of a new one each time; the other slot values here follow the same pattern.
 */
internal val checkIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.check_24px), null)
}

internal val manageTagsTitle: @Composable () -> Unit = {
    Text(
        "Manage Tags",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

internal val tagHelpIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.info_24px),
        "Tag Help",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

internal val replayIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.replay_24px), null)
}

internal val confirmIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.check_24px), null)
}

/**
 * Shrunk from the default 24dp icon size to 16dp. The other sized icons here use 18dp or 20dp.
 */
internal val smallCloseIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.close_24px), null, Modifier.size(16.dp))
}

/**
 * The 0.7 alpha dims the placeholder so it reads as a hint rather than entered text.
 */
internal val addTagPlaceholder: @Composable () -> Unit = {
    Text(
        "Add tag...",
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Unlike most icons here, this one has a content description, so accessibility services announce
 * it even with no text label beside it.
 */
internal val addTagIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.arrow_upward_24px), "Add Tag", Modifier.size(20.dp))
}

internal val plusBadge: @Composable () -> Unit = {
    PlusBadge(size = 40.dp, iconSize = 28.dp)
}

internal val plusStylingDetectedTitle: @Composable () -> Unit = {
    Text(
        stringResource(R.string.plus_styling_detected_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
}

internal val plusStylingDetectedDescription: @Composable () -> Unit = {
    Text(
        stringResource(R.string.plus_styling_detected_desc),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

/** Explains how tags work and lists one info row per tag category. */
internal val howTagsWorkContent: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            stringResource(R.string.how_tags_work_desc),
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Rows follow the declaration order of TagCategory. Adding a category adds a row here,
            // so it needs a spec from getCategoryUiSpec and a valid description resource.
            TagCategory.entries.forEach { category ->
                val categoryUiSpec = TagUiUtils.getCategoryUiSpec(category)
                // Arguments are positional. Swapping the two colours would still compile, since
                // both are the same type, but the row would draw with inverted colours.
                TagInfoRow(
                    category.prefix,
                    categoryUiSpec.iconRes,
                    category.label,
                    stringResource(categoryUiSpec.descriptionRes),
                    categoryUiSpec.color,
                    categoryUiSpec.containerColor
                )
            }
        }
    }
}

internal val removeText: @Composable () -> Unit = {
    Text(stringResource(R.string.action_remove))
}

internal val deleteIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.delete_24px), null)
}

internal val clearSearchIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.close_24px),
        null,
        Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Fills the width and centres its content, so the message sits mid-sheet whatever the sheet's
 * width.
 */
internal val noEmojisFoundContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No content description because the text below carries the meaning, so screen readers
            // skip this icon. The 0.5 alpha dims it further than the text.
            Icon(
                painterResource(R.drawable.search_24px),
                null,
                Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            )
            Text(
                stringResource(R.string.no_emojis_found),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

internal val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.close_24px), null, Modifier.size(18.dp))
}

internal val smallCheckIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.check_24px), null, Modifier.size(18.dp))
}

internal val artworkOptionsIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.more_vert_24px), "Artwork Options", Modifier.size(18.dp))
}

internal val changeText: @Composable () -> Unit = {
    Text("Change")
}

internal val editIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.edit_24px), null)
}

/**
 * Same label as removeText, tinted with the theme's error colour. deleteErrorIcon below pairs with
 * deleteIcon in the same way.
 */
internal val removeErrorText: @Composable () -> Unit = {
    Text(
        stringResource(R.string.action_remove),
        color = MaterialTheme.colorScheme.error
    )
}

internal val deleteErrorIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.delete_24px),
        null,
        tint = MaterialTheme.colorScheme.error
    )
}

internal val addArtworkIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.add_photo_alternate_24px), "Add Artwork", Modifier.size(18.dp))
}

internal val optionsIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.more_vert_24px),
        "Options",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

internal val trimClipText: @Composable () -> Unit = {
    Text("Trim Clip")
}

internal val moreTimeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.more_time_24px), null)
}

internal val editDetailsText: @Composable () -> Unit = {
    Text("Edit Details")
}

internal val editDetailsIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.edit_24px), null)
}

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
