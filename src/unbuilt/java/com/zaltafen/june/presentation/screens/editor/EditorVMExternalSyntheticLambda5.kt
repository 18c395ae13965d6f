/*
 * One callable whose result and use of arg depend on classId. Its branches cover EditorState
 * transforms, Compose enter/exit transitions, grid spans, item keys, focus and JSON settings, and
 * button and chip callbacks. Branches that ignore arg return Unit or a fixed value.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.components.JournalItemsPreview.ButtonConfig
import com.zaltafen.june.presentation.screens.home.journals.SearchFilter
import kotlinx.serialization.json.JsonBuilder

class EditorVMExternalSyntheticLambda5(
    val classId: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts arg to the type it expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val state = arg as EditorState
                // Only the song is cleared; the other state fields are kept.
                return state.copy(songDetails = null)
            }
            1 -> {
                // Branches 1–3 and 11–13 ignore arg and do nothing.
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                // A plain cross-fade with default specs, the same as branches 5 and 25.
                return ContentTransform(fadeIn(), fadeOut())
            }
            5 -> {
                return ContentTransform(fadeIn(), fadeOut())
            }
            6 -> {
                // DstIn keeps the content only as opaque as the gradient: fully at the top, 0.9
                // halfway down, 0.35 at 80% of the height and none at the bottom.
                val drawWithContent = arg as ContentDrawScope
                // The content is drawn before the rect, so the gradient always masks it.
                drawWithContent.drawContent()
                // Fades the drawn content out towards the bottom edge
                drawWithContent.drawRect(
                    brush = Brush.verticalGradient(
                        0.0f to Color.Black,
                        0.5f to Color.Black.copy(alpha = 0.9f),
                        0.8f to Color.Black.copy(alpha = 0.35f),
                        1.0f to Color.Transparent
                    ),
                    blendMode = BlendMode.DstIn
                )
                return Unit
            }
            7 -> {
                val state = arg as EditorState
                // Returns the state unchanged, so an update with this branch leaves the state as
                // it is.
                return state
            }
            8 -> {
                val state = arg as EditorState
                // Clears only the location.
                return state.copy(location = null)
            }
            9 -> {
                val properties = arg as FocusProperties
                // Stops the node from taking focus.
                properties.canFocus = false
                return Unit
            }
            10 -> {
                val button = arg as ButtonConfig
                // Runs the button's action; the result is always Unit.
                button.onClick()
                return Unit
            }
            11 -> {
                return Unit
            }
            12 -> {
                return Unit
            }
            13 -> {
                return Unit
            }
            14 -> {
                // Joins elements by their toString with "," and no spaces, so [a, b] gives "a,b"
                // and an empty list gives "".
                return (arg as List<*>).joinToString(",")
            }
            15 -> {
                val button = arg as ButtonConfig
                // Returns the button's selection flag as a Boolean.
                return button.isSelected
            }
            16 -> {
                // Enters with a 200 ms fade, growing from 90% scale, and exits with a 150 ms fade,
                // shrinking back to 90%.
                return ContentTransform(
                    fadeIn(tween(200)) + scaleIn(initialScale = 0.9f),
                    fadeOut(tween(150)) + scaleOut(targetScale = 0.9f)
                )
            }
            17 -> {
                val builder = arg as JsonBuilder
                // Decoding then skips JSON fields the target class lacks instead of failing.
                builder.ignoreUnknownKeys = true
                return Unit
            }
            18 -> {
                val items = arg as LazyGridItemSpanScope
                // The item takes the full width of its grid line.
                return GridItemSpan(items.maxLineSpan)
            }
            19 -> {
                // The same string for every item, whatever arg is.
                return "emoji_tile"
            }
            20 -> {
                val song = arg as SongDetails
                // Preview source order is local path, then URL, then empty, so a song with neither
                // gives "Song_Artist_" and identical songs give identical keys.
                return song.title + "_" + song.artistName + "_" + (song.localPreviewPath ?: song.previewUrl ?: "")
            }
            21 -> {
                val song = arg as SongDetails
                // Keyed by title and artist only, for example "unimported_Song_Artist".
                return "unimported_" + song.title + "_" + song.artistName
            }
            22 -> {
                // Branches 22–24 each span two columns.
                return GridItemSpan(2)
            }
            23 -> {
                return GridItemSpan(2)
            }
            24 -> {
                return GridItemSpan(2)
            }
            25 -> {
                return ContentTransform(fadeIn(), fadeOut())
            }
            26 -> {
                // Both directions use 200 ms FastOutSlowIn easing and scale between 25% and full
                // size.
                return ContentTransform(
                    fadeIn(tween(200, easing = FastOutSlowInEasing)) +
                        scaleIn(tween(200, easing = FastOutSlowInEasing), 0.25f),
                    fadeOut(tween(200, easing = FastOutSlowInEasing)) +
                        scaleOut(tween(200, easing = FastOutSlowInEasing), 0.25f)
                )
            }
            27 -> {
                val chip = arg as SearchFilter
                // Returns the chip's selection flag.
                return chip.isSelected
            }
            28 -> {
                val chip = arg as SearchFilter
                // Toggles the chip; the result is always Unit.
                chip.onToggle()
                return Unit
            }
            else -> {
                // Any classId above 28 returns the string argument unchanged.
                val songInList = arg as String
                return songInList
            }
        }
    }
}
