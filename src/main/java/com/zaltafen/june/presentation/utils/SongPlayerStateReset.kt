/*
 * Returns a callback that sets the flag by classId: 4 and 5 set it to null, 6, 7 and 10 set it to
 * true, and every other id, including unlisted ones, sets it to false.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.MutableState

fun SongPlayerStateReset(classId:Int,state: MutableState<Boolean?>): () -> Unit = {
    when(classId){
        0-> state.value = false
        1-> state.value = false
        2-> state.value = false
        3-> state.value = false
        4-> state.value = null
        5-> state.value = null
        6-> state.value = true
        7-> state.value = true
        8-> state.value = false
        9-> state.value=false
        10-> state.value=true
        else->state.value = false
}
}
