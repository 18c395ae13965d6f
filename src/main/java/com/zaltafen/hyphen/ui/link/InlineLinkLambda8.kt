/*
 * Builds a (Any?) -> Any? callback whose classId decides how an incoming value updates state and
 * reaches function. For a MarkupStyleRange it passes the state, as a Boolean state, and false to
 * setInlineLinkState, then forwards the range. A ColorTab goes to function, or into state when
 * function is null. A String is stored and then forwarded. A TextFieldValue is checked character
 * by character and stored only if it passes.
 */
package com.zaltafen.hyphen.ui.link

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.june.presentation.components.color.ColorTab

internal class InlineLinkLambda8(
    private val function: ((Any?) -> Any?)?,
    private val state: MutableState<Any?>,
    private val classId: Int = 0
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? =
        when (classId) {
            0 -> (input as MarkupStyleRange).let {
                setInlineLinkState(
                    state as MutableState<Boolean>,
                    false
                )
                function!!.invoke(
                    it
                )
                Unit
            }
            1 -> (input as MarkupStyleRange).let {
                setInlineLinkState(
                    state as MutableState<Boolean>,
                    false
                )
                function!!.invoke(
                    it
                )
                Unit
            }
            2 -> (input as ColorTab).let {
                if (function != null) {
                    function.invoke(it)
                } else {
                    state.value = it
                }
                Unit
            }
            3 -> (input as String).let { state.apply { value = it }; function!!.invoke(it); Unit }
            else -> (input as TextFieldValue).run {
                val value = annotatedString.text
                // Mention text may contain only letters, digits, '_' and '-' after the prefix;
                // other text may also contain spaces; any other character makes the call return
                // without changing anything.
                val isMention = value.startsWith("@") or value.startsWith("#")
                if (isMention) {
                    // Both prefixes are removed in turn, so "@#tag" is checked as "tag" and
                    // passes.
                    var string = value.removePrefix("@")
                    string = string.removePrefix("#")

                    string.forEach {
                        if (!it.isLetterOrDigit() && it != '_' && it != '-') return@run
                    }
                } else value.forEach {
                    if (!it.isLetterOrDigit() && it != '_' && it != '-' && it != ' ') return@run
                }

                // The check counts the full text including the prefix; for example, "@anna_b" has
                // length 7 and is accepted, while plain text of 26 characters is rejected.
                if (value.length <= 25 && (!isMention || !value.contains(" "))) {
                    // The state keeps the whole TextFieldValue, but function only receives its
                    // plain text.
                    state.value = this
                    function!!.invoke(annotatedString.text)
                }
            }
        }
}
