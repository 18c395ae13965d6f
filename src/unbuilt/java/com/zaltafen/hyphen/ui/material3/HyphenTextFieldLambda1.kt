/*
 * Stores the complete argument list of one _Collections.HyphenTextField_5R52cBc call and repeats
 * that call on whatever composer invoke receives. That list includes three changed-flag words and
 * two default-flag words. The flag words captured at construction, not the changed argument of
 * invoke, decide the flags sent on. Only the first word is altered, by setting its lowest bit
 * before conversion.
 */
package com.zaltafen.hyphen.ui.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import coil.util._Collections
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.link.HyphenLinkConfig
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig

/**
 * Fields map one to one, in the same order, onto the arguments of
 * _Collections.HyphenTextField_5R52cBc. A parameter added there therefore needs a field here and a
 * matching slot in the call below.
 */
class HyphenTextFieldLambda1(
    val state: HyphenTextState,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val labelPosition: TextFieldLabelPosition.Attached,
    val label: Function2<Composer, Int, Unit>?,
    val keyboardOptions: KeyboardOptions,
    val limits: TextFieldLineLimits,
    val scrollState: ScrollState,
    val shape: Shape,
    val colors: TextFieldColors,
    val padding: Float,
    val contentPadding: PaddingValues,
    val styleConfig: HyphenStyleConfig,
    val linkConfig: HyphenLinkConfig,
    val mentionConfig: HyphenMentionConfig,
    val decoration: ComposableLambdaImpl,
    val secure: Boolean,
    val placeholder: String?,
    val direction: LayoutDirection,
    val onValueChange: Function1<AnnotatedString, Unit>,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
    val defaultFlags1: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed parameter is ignored, so every invocation sends identical arguments apart from
     * the composer.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0 is set before updateChangedFlags runs; for example, a captured 6 becomes 7 first.
        // changedFlags1 and changedFlags2 are converted exactly as stored.
        val updatedFlags = Updater.updateChangedFlags(changedFlags or 1)
        val updatedFlags1 = Updater.updateChangedFlags(changedFlags1)
        val updatedFlags2 = Updater.updateChangedFlags(changedFlags2)
        // defaultFlags and defaultFlags1 skip updateChangedFlags and reach the call unchanged on
        // every repeat.
        _Collections.HyphenTextField_5R52cBc(
            state,
            modifier,
            enabled,
            readOnly,
            textStyle,
            labelPosition,
            label,
            keyboardOptions,
            limits,
            scrollState,
            shape,
            colors,
            padding,
            contentPadding,
            styleConfig,
            linkConfig,
            mentionConfig,
            decoration,
            secure,
            placeholder,
            direction,
            onValueChange,
            composer,
            updatedFlags,
            updatedFlags1,
            updatedFlags2,
            defaultFlags,
            defaultFlags1,
        )
    }
}
