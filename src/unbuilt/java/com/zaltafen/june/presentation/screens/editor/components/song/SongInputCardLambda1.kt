/*
 * Holds the arguments for one of two composable calls behind a single invoke(): either a full
 * SongInputCard or a search-style input row. The two public constructors pack their differing
 * arguments into shared untyped slots and record a kind code, and invoke() reads that code to cast
 * the slots back. In the input row, the text field, close button and submit button pass their
 * events to the supplied callbacks, and the submit button shows a spinner while a fetch runs.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.decode.DecodeUtils
import com.zaltafen.june.core.domain.model.SongFetchProgress

/**
 * The slots callback, extra and last hold different types depending on kind, so they are only
 * meaningful together with kind.
 */
internal class SongInputCardLambda1 private constructor(
    private val kind: Int,
    private val text: String,
    private val callback: Function1<*, Unit>,
    private val enabled: Boolean,
    private val extra: Any?,
    private val isFetching: Boolean,
    private val firstAction: Function0<Unit>,
    private val secondAction: Function0<Unit>,
    private val last: Any?
) {
    /**
     * Kind 1 stores the focus callback in callback, the text callback in extra and the clear
     * action in last. onLeadingClick and onSubmit become the first and second actions.
     */
    constructor(
        onLeadingClick: Function0<Unit>,
        text: String,
        onFocusChange: Function1<Boolean, Unit>,
        onSubmit: Function0<Unit>,
        onTextChange: Function1<String, Unit>,
        enabled: Boolean,
        isFetching: Boolean,
        onClear: Function0<Unit>
    ) : this(1, text, onFocusChange, enabled, onTextChange, isFetching, onLeadingClick, onSubmit, onClear)

    /**
     * Kind 0 stores the text callback in callback, the progress in extra and the modifier in last.
     */
    constructor(
        text: String,
        onTextChange: Function1<String, Unit>,
        enabled: Boolean,
        progress: SongFetchProgress?,
        isFetching: Boolean,
        onFirstAction: Function0<Unit>,
        onSecondAction: Function0<Unit>,
        modifier: Modifier
    ) : this(0, text, onTextChange, enabled, progress, isFetching, onFirstAction, onSecondAction, modifier)

    // kind 0 redraws the whole card, any other kind draws the input row
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // These casts hold only because the kind 0 constructor stored exactly these types in these
        // slots.
        if (kind == 0) SongInputCard(
            text,
            callback as Function1<String, Unit>,
            enabled,
            extra as SongFetchProgress?,
            isFetching,
            firstAction,
            secondAction,
            last as Modifier,
        ) else {
            // Unpacks the kind 1 slots. The function casts are unchecked and rely on the kind 1
            // constructor's argument order.
            val onFocusChange = callback as Function1<Boolean, Unit>
            val onTextChange = extra as Function1<String, Unit>
            val onClear = last as Function0<Unit>
            Row(
                modifier = Modifier.padding(horizontal = 6.dp).height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // firstAction here is the onLeadingClick passed to the kind 1 constructor.
                IconButton(onClick = firstAction, modifier = Modifier.size(40.dp)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                // The clear button is only offered while there is text to clear
                val trailingIcon: (@Composable () -> Unit)? = if (text.isNotEmpty()) {
                    {
                        IconButton(onClick = onClear) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                } else null
                // Focus changes are forwarded as a Boolean. The keyboard search action calls the
                // same secondAction as the submit button, so both submit paths behave alike.
                TextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { onFocusChange(it.isFocused) },
                    enabled = enabled,
                    readOnly = false,
                    textStyle = MaterialTheme.typography.bodyLarge,
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = trailingIcon,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { secondAction() }),
                    singleLine = true,
                    colors = DecodeUtils.transparentTextFieldColors,
                )
                // The button is disabled while fetching or when the row is disabled, so it cannot
                // be pressed again until isFetching turns false.
                IconButton(
                    onClick = secondAction,
                    modifier = Modifier.size(40.dp),
                    enabled = !isFetching && enabled
                ) {
                    // The spinner replaces the check icon for as long as isFetching is true.
                    if (isFetching) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    } else {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}
