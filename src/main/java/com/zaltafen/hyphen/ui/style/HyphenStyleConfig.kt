package com.zaltafen.hyphen.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** Style of a list item's marker ("•", "1.", "[ ]") and the indent of nested items in spaces. */
data class ListItemStyle(val markerStyle: SpanStyle = SpanStyle(), val indentSpaces: Int = 2)

/** Background and side bar of a block quote, and the bar's start offset in pixels. */
data class BlockquoteStyle(
    val background: Color = Color.Unspecified,
    val barColor: Color = Color.Unspecified,
    val barOffset: Int = 28,
)

/** The span styles the editor draws each markdown style with. */
data class HyphenStyleConfig(
    val boldTextStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    val italicTextStyle: SpanStyle = SpanStyle(fontStyle = FontStyle.Italic),
    val strikethroughTextStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.LineThrough),
    val highlightTextStyle: SpanStyle = SpanStyle(background = Color(0x66FFEB3B)),
    val codeTextStyle: SpanStyle = SpanStyle(fontFamily = FontFamily.Monospace),
    val italicBoldTextStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
    val bulletListConfig: ListItemStyle = ListItemStyle(),
    val numberedListConfig: ListItemStyle = ListItemStyle(),
    val h1TextStyle: SpanStyle = SpanStyle(fontSize = 28.sp, fontWeight = FontWeight.SemiBold),
    val h2TextStyle: SpanStyle = SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold),
    val h3TextStyle: SpanStyle = SpanStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
    val h4TextStyle: SpanStyle = SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
    val h5TextStyle: SpanStyle = SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
    val h6TextStyle: SpanStyle = SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    val underlineTextStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    /** Mention styles by trigger scheme ("person", "topic"). */
    val customTriggerStyles: Map<String, SpanStyle> = emptyMap(),
    val blockquoteStyle: BlockquoteStyle = BlockquoteStyle(),
)
