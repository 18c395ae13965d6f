package com.zaltafen.june.presentation.screens.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zaltafen.june.R

/**
 * The pages of the home pager, in pager order; the bottom bar shows [filledIconRes] for the
 * selected tab.
 */
enum class HomeTab(
    @param:StringRes val labelRes: Int,
    @param:DrawableRes val iconRes: Int,
    @param:DrawableRes val filledIconRes: Int,
) {
    Journals(R.string.journals, R.drawable.cards_stack_24px, R.drawable.cards_stack_24px_fill),
    Timeline(R.string.timeline, R.drawable.event_note_24px, R.drawable.event_note_24px),
    Tags(R.string.tags, R.drawable.sell_24px, R.drawable.sell_24px_fill),
}
