/*
 * Checks that HyphenTextState turns Markdown into plain text with style spans and back again. It
 * also checks that selection edits, typed markup, Enter on list items, and undo and redo keep that
 * Markdown in step. Koin is stopped after each test.
 */
package com.zaltafen.hyphen.state

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.TriggerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin

class HyphenTextStateTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Holds one of each construct checked below, including a link and an @ mention that matches
     * the test's trigger.
     */
    private val markdown = "# Day\n**bold** and *it* and [site](https://example.com) @Martha\n- milk\n- [ ] call\n- [x] done\n1. first\n> quote"

    @Test
    fun markdownRoundTripsThroughStyledText() {
        val state = HyphenTextState(triggers = listOf(TriggerConfig("@", "person")))
        state.setMarkdown(markdown)

        // Markers leave the text, except that • and | stand in for the bullet and the quote, while
        // checkbox brackets and list numbers stay as text.
        assertEquals("Day\nbold and it and site @Martha\n•milk\n[ ] call\n[x] done\n1. first\n|quote", state.text)
        val styles = state.spans.map { it.style }
        assertTrue(styles.containsAll(listOf(MarkupStyle.H1, MarkupStyle.Bold, MarkupStyle.Italic, MarkupStyle.BulletList,
            MarkupStyle.CheckboxUnchecked, MarkupStyle.CheckboxChecked, MarkupStyle.Link("https://example.com"))))
        // Writing the text back out must reproduce the input exactly.
        assertEquals(markdown, state.markdown)
    }

    @Test
    fun styleOnSelectionTypedMarkdownAndUndo() {
        val state = HyphenTextState()
        state.setMarkdown("Hello world")
        // Selects "world" (6 until 11), so Bold wraps only that word, while BulletList prefixes
        // the whole line.
        state.onValueChange(TextFieldValue("Hello world", TextRange(6, 11)))
        state.toggleStyle(MarkupStyle.Bold)
        state.toggleStyle(MarkupStyle.BulletList)
        assertEquals("- Hello **world**", state.markdown)

        // Each toggle is its own undo step, so two undos reach the plain text.
        state.undo()
        assertEquals("Hello **world**", state.markdown)
        state.undo()
        assertEquals("Hello world", state.markdown)
        state.redo()
        assertEquals("Hello **world**", state.markdown)

        // Markdown typed into the field becomes a style as soon as it is closed.
        state.onValueChange(TextFieldValue("~~x~~ Hello world", TextRange(5)))
        assertEquals("x Hello world", state.text)
        assertEquals("~~x~~ Hello **world**", state.markdown)

        // Enter on a list item starts the next item; Enter on an empty item ends the list.
        state.setMarkdown("- milk")
        state.onValueChange(TextFieldValue("•milk\n", TextRange(6)))
        assertEquals("- milk\n- ", state.markdown)
        // Enter on the empty bullet, with the caret at 8, drops that item.
        state.onValueChange(TextFieldValue("•milk\n•\n", TextRange(8)))
        assertEquals("- milk\n", state.markdown)

        // A list style toggled on selected lines of the focused field keeps them selected, so a
        // second toggle undoes it.
        state.selectionManager.isFocused = true
        state.setMarkdown("milk\neggs")
        state.onValueChange(TextFieldValue("milk\neggs", TextRange(0, 9)))
        // The range 0..9 covers both lines, so each line gets a bullet.
        state.toggleStyle(MarkupStyle.BulletList)
        assertEquals("- milk\n- eggs", state.markdown)
        state.toggleStyle(MarkupStyle.BulletList)
        assertEquals("milk\neggs", state.markdown)
    }
}
