package com.zaltafen.june.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// True when no confirmation text is required or the typed text matches it.
fun confirmationMatches(requiredText: String?, typedText: MutableState<String>): () -> Boolean = {
    requiredText == null || typedText.value.equals(requiredText, ignoreCase = true)
}

// Replaces the field value with the given text, cursor at its end, unless it already shows that text.
fun syncFieldValue(text: String, fieldValue: MutableState<TextFieldValue>): () -> Unit = {
    if (text != fieldValue.value.text) {
        // Only replace the value when the text differs, so an existing cursor or selection
        // survives. "abc" gives selection 3..3, the end.
        fieldValue.value = TextFieldValue(text = text, selection = TextRange(text.length, text.length))
    }
}
