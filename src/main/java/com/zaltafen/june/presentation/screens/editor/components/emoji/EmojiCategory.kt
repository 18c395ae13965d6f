package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zaltafen.june.R

/**
 * The emoji picker's categories with their emoji, each with the words a search matches.
 *
 * Plainest working form of the picker's emoji data: the first commit reads a bundled emoji set
 * (EmojiAssets, BundledEmoji, skin-tone index) whose data file is not in the repository, so a
 * small list by category is kept here. [RECENT] holds no emoji of its own; the picker fills it
 * from EmojiPreferences.
 */
enum class EmojiCategory(
    val key: String,
    @param:StringRes val labelRes: Int,
    @param:DrawableRes val iconRes: Int,
    @param:DrawableRes val iconFilledRes: Int,
    val emojis: List<Pair<String, String>>,
) {
    RECENT("recent", R.string.recent, R.drawable.schedule_24px, R.drawable.schedule_24px, emptyList()),
    SMILEYS(
        "smileys", R.string.emoji_smileys, R.drawable.mood_24px, R.drawable.mood_24px,
        listOf(
            "😀" to "grinning face happy smile", "😂" to "tears of joy laugh", "😊" to "smiling blush happy",
            "😍" to "heart eyes love", "🥰" to "smiling hearts love", "😎" to "sunglasses cool",
            "🤔" to "thinking", "😴" to "sleeping tired", "😢" to "crying sad tear", "😭" to "sobbing sad cry",
            "😡" to "angry pouting mad", "😱" to "screaming fear shock", "🥳" to "partying celebrate",
            "😌" to "relieved calm", "🙃" to "upside down silly", "😐" to "neutral meh",
        ),
    ),
    PEOPLE(
        "people", R.string.emoji_people, R.drawable.people_24px, R.drawable.groups_24px_fill,
        listOf(
            "👍" to "thumbs up yes", "👎" to "thumbs down no", "👏" to "clapping hands applause",
            "🙏" to "folded hands please thanks", "💪" to "flexed biceps strong", "👋" to "waving hand hello",
            "🤝" to "handshake deal", "❤️" to "red heart love", "💔" to "broken heart",
        ),
    ),
    NATURE(
        "nature", R.string.emoji_nature, R.drawable.flower_24px_fill, R.drawable.flower_24px_fill,
        listOf(
            "🐶" to "dog puppy", "🐱" to "cat kitten", "🌸" to "cherry blossom flower", "🌳" to "tree",
            "🌞" to "sun with face sunny", "🌧️" to "rain cloud", "❄️" to "snowflake cold", "🌈" to "rainbow",
        ),
    ),
    FOOD(
        "food", R.string.emoji_food, R.drawable.category_24px, R.drawable.category_24px,
        listOf(
            "☕" to "coffee hot beverage", "🍕" to "pizza", "🍔" to "hamburger burger", "🍎" to "red apple fruit",
            "🍰" to "cake dessert", "🍷" to "wine glass", "🍜" to "noodles ramen", "🥗" to "salad",
        ),
    ),
    ACTIVITIES(
        "activities", R.string.emoji_activities, R.drawable.music_note_24px, R.drawable.music_note_24px,
        listOf(
            "⚽" to "soccer ball football", "🏃" to "running run", "🎮" to "video game", "🎵" to "music note",
            "📚" to "books reading study", "🎨" to "art palette painting", "🧘" to "yoga meditation",
        ),
    ),
    TRAVEL(
        "travel", R.string.emoji_travel, R.drawable.explore_24px, R.drawable.explore_24px,
        listOf(
            "✈️" to "airplane flight", "🚗" to "car drive", "🏖️" to "beach umbrella holiday",
            "🏔️" to "mountain snow", "🏠" to "house home", "🗺️" to "world map",
        ),
    ),
    SYMBOLS(
        "symbols", R.string.emoji_symbols, R.drawable.star_24px, R.drawable.star_24px,
        listOf(
            "⭐" to "star", "✨" to "sparkles", "🔥" to "fire", "💯" to "hundred points",
            "✅" to "check mark done", "❓" to "question mark",
        ),
    );

    companion object {
        /** Every emoji whose words contain each word of [query] (case-insensitive), in category order. */
        fun search(query: String): List<String> {
            val words = query.lowercase().split(' ').filter { it.isNotBlank() }
            return entries.flatMap { it.emojis }
                .filter { (_, names) -> words.all { word -> names.contains(word) } }
                .map { it.first }
                .distinct()
        }
    }
}
