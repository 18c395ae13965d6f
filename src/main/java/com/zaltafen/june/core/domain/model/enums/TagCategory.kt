/*
 * Three kinds of tag, each bundling display labels, an optional prefix character, and drawable and
 * string resources; fromTag picks the kind from a tag's leading character.
 */
package com.zaltafen.june.core.domain.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zaltafen.june.R

enum class TagCategory(
    val label: String,
    val singularLabel: String,
    val prefix: String?,
    @param:DrawableRes val iconRes: Int,
    @param:DrawableRes val filledIconRes: Int,
    @param:StringRes val emptyMessageRes: Int,
    @param:StringRes val descriptionRes: Int,
) {
    /**
     * Spaces has no prefix, so fromTag returns it for any tag not starting with @ or #.
     */
    Spaces(
        label = "Spaces",
        singularLabel = "Space",
        prefix = null,
        iconRes = R.drawable.view_cozy_24px,
        filledIconRes = R.drawable.view_cozy_24px_fill,
        emptyMessageRes = R.string.spaces_empty_msg,
        descriptionRes = R.string.spaces_desc,
    ),
    /**
     * Its "@" prefix matches the literal that fromTag checks for; Topics' "#" works the same way.
     */
    People(
        label = "People",
        singularLabel = "Person",
        prefix = "@",
        iconRes = R.drawable.groups_24px,
        filledIconRes = R.drawable.groups_24px_fill,
        emptyMessageRes = R.string.people_empty_msg,
        descriptionRes = R.string.people_desc,
    ),
    Topics(
        label = "Topics",
        singularLabel = "Topic",
        prefix = "#",
        iconRes = R.drawable.cards_stack_24px,
        filledIconRes = R.drawable.cards_stack_24px_fill,
        emptyMessageRes = R.string.topics_empty_msg,
        descriptionRes = R.string.topics_desc,
    );

    companion object {
        /**
         * Checks @ before #, so "@#x" is People, while an empty string or "x" is Spaces.
         */
        fun fromTag(tag: String): TagCategory =
            if (tag.startsWith("@")) People
            else if (tag.startsWith("#")) Topics
            else Spaces
    }
}
