package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.presentation.screens.editor.components.emoji.EmojiCategory

class TagsPageKtExternalSyntheticLambda20(
    val classId: Int,
    val state: MutableState<Any?>
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        when (classId) {
            0 -> state.value = o as Journal
            1 -> {
                val s = o as String
                // List minus drops only the first match, so ["a","b","a"] minus "a" gives
                // ["b","a"]; the state must already hold a List.
                state.value = (state.value as List<String>) - s
            }
            2 -> state.value = o as String
            3 -> {
                val s = o as String
                // Acts as a toggle: selecting "x" while "x" is stored clears it to null, and any
                // other string replaces it.
                state.value = if (s == state.value) null else s
            }
            4 -> state.value = (o as EmojiCategory).key
            5 -> state.value = o as String
            6 -> state.value = o as String
            7 -> state.value = o as String
            8 -> state.value = o as String
            9 -> state.value = o as Function0<*>
            10 -> state.value = o as String
            11 -> state.value = o as String
            12 -> state.value = o as String
            13 -> state.value = o as String
            14 -> state.value = o as String
            // The argument is ignored; this branch only raises the flag.
            15 -> state.value = true
            16 -> state.value = (o as JournalAudio).id
            17 -> state.value = o as JournalAudio
            18 -> state.value = o as Journal
            19 -> {
                val s = o as String
                // Input longer than 25 characters is dropped without a write, so the field keeps
                // its last accepted value; a 26-character string changes nothing.
                if (s.length <= 25) {
                    state.value = s
                }
            }
            20 -> state.value = o as Journal
            21 -> state.value = o as Boolean
            22 -> state.value = o as Boolean
            23 -> state.value = o as Boolean
            24 -> state.value = o as Boolean
            25 -> state.value = o as Boolean
            26 -> state.value = o as String
            27 -> state.value = o as Boolean
            28 -> state.value = o as Boolean
            else -> state.value = o as Boolean
        }
    }
}
