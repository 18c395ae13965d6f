package com.zaltafen.hyphen.ui.link

import androidx.compose.runtime.MutableState

/** Sets one of the link UI's Boolean flags (a menu or sheet shown). */
internal fun setInlineLinkState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
