package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.data.preferences.EmojiPreferencesImpl
import com.zaltafen.june.core.domain.preferences.EmojiPreferences

/** Shape of the picked-emoji preview and the search field. */
val SearchBarSquircle: Shape = RoundedCornerShape(16.dp)

/**
 * The mood picker sheet (JournalEmojiPickerSheetContent): a preview of the picked emoji (tap to
 * clear it), a search field, the category bar (hidden while searching) and the emoji grid. Tapping
 * an emoji only picks it; OK sends the pick (null when cleared) to [onEmojiSelected], moves it to
 * the front of the recent emojis (at most 30, SharedPreferences emoji_prefs/recent_emojis) and
 * closes. Long-pressing a recent emoji removes it from the recents.
 *
 * Written at source level (the first commit's JournalEmojiPickerSheet is composer-level).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JournalEmojiPickerSheet(
    currentEmoji: String?,
    onEmojiSelected: (String?) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val preferences: EmojiPreferences = remember(context) { EmojiPreferencesImpl(context.applicationContext) }
    val recentEmojis = remember { preferences.recentEmojis.toMutableStateList() }
    val staged = remember { mutableStateOf(currentEmoji ?: "") }
    val query = remember { mutableStateOf("") }
    val selectedCategoryKey = remember {
        mutableStateOf(if (recentEmojis.isEmpty()) EmojiCategory.SMILEYS.key else EmojiCategory.RECENT.key)
    }
    val emojiAssets = remember { mutableStateOf<EmojiAssets?>(bundledEmojiAssets()) }
    val categories = EmojiCategory.entries.filter { it != EmojiCategory.RECENT || recentEmojis.isNotEmpty() }
    val category = EmojiCategory.entries.first { it.key == selectedCategoryKey.value }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = null,
        content = JournalEmojiPickerSheetContent(
            categoryEmojis = if (query.value.isNotBlank()) EmojiCategory.search(query.value) else emptyList(),
            onEmojiPicked = { staged.value = it },
            recentEmojisList = if (category == EmojiCategory.RECENT) recentEmojis.toList() else category.emojis.map { it.first },
            preferences = preferences,
            searchQuery = staged,
            focusOwner = LocalFocusManager.current,
            queryText = query,
            selectedKeyState = query,
            categories = categories,
            selectedCategoryKey = selectedCategoryKey,
            categoryListState = rememberLazyListState(),
            emojiAssetsState = emojiAssets,
            recentEmojis = recentEmojis,
            onDismiss = onDismiss,
            onSearchPicked = { emoji ->
                onEmojiSelected(emoji.ifEmpty { null })
                if (emoji.isNotEmpty()) {
                    preferences.setRecentEmojis((listOf(emoji) + preferences.recentEmojis.filter { it != emoji }).take(30))
                }
                onDismiss()
            },
        ),
    )
}

/** The picker's emoji set as the sheet takes it: every emoji, by category and by value; no skin tones. */
private fun bundledEmojiAssets(): EmojiAssets {
    val byCategory = LinkedHashMap(EmojiCategory.entries.associate { it.key to it.emojis.map { (emoji) -> BundledEmoji(emoji, emoji) } })
    val all = byCategory.values.flatten()
    return EmojiAssets(all, EmojiSkinToneIndex(LinkedHashMap<Any, Any>(), HashMap<Any, Any>()), byCategory, LinkedHashMap(all.associateBy { it.emoji }))
}

/** The row of category buttons; a tap selects the category whose emoji the grid shows. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun CategoryIconBar(categories: List<EmojiCategory>, selectedCategoryKey: MutableState<String>, listState: LazyListState) {
    val item = CategoryIconBarItemContent(categories, selectedCategoryKey.value, categories) { selectedCategoryKey.value = it.key }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = ButtonGroupDefaults.HorizontalArrangement,
    ) {
        itemsIndexed(categories, key = emojiCategoryKey) { index, _ -> item.Content(index) }
    }
}

/** A category button's icon, filled while selected. */
@Composable
fun RowScope.CategoryIconBarLabel(selected: Boolean, category: EmojiCategory) = CategoryIconContent(selected, category)(this)

/**
 * The emoji grid under [categoryKey]: [stagedEmoji] highlighted, a tap picks, a long press removes
 * a recent one through [onRemoveRecent]; an empty list shows that nothing was found.
 * [onVariantsDismiss] serves the skin tones, which the picker's emoji set does not hold.
 */
@Composable
fun EmojiGridView(
    emojis: List<String>,
    stagedEmoji: String?,
    isRecent: Boolean,
    onEmojiClick: (String) -> Unit,
    onRemoveRecent: ((String) -> Unit)?,
    categoryKey: String,
    modifier: Modifier,
    onVariantsDismiss: () -> Unit = {},
) {
    if (emojis.isEmpty()) {
        Box(modifier) { noEmojisFoundContent() }
        return
    }
    val entries = remember(emojis) { emojis.map { EmojiDisplayEntry(BundledEmoji(it, it), it, false, emptyList()) } }
    val item = EmojiGridItemContent(entries, isRecent, stagedEmoji, onEmojiClick, onRemoveRecent)
    LazyVerticalGrid(
        columns = GridCells.Adaptive(48.dp),
        modifier = modifier.fillMaxWidth().padding(horizontal = 10.dp),
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        items(entries.size, key = { categoryKey + "_" + entries[it].emoji.key }) { item.Content(it) }
    }
}
