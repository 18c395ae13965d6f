/*
 * Packs the content of two composables into one function object that takes a Composer and change
 * flags, and picks which to draw from an integer id that its constructor fixes. The constructor
 * taking padding and a painter sets id 0 and draws a chip row with an optional leading icon, the
 * label and an optional check mark. The constructor taking click callbacks sets id 1 and draws
 * either a progress spinner or a retry button. Both untyped slots are cast back to their real
 * types at draw time, so each id only works with the values its own constructor stored.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * The primary constructor is private, so the id can only be paired with matching slot contents
 * through the two secondary constructors.
 */
class JuneSelectableTabChipLambda1 private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val label: String,
    private val selected: Boolean,
    private val showIcon: Boolean
): Function2<Composer, Int, Unit>{

    /**
     * Stores onClick in the first slot and onLongClick in the second under id 1; here selected,
     * label and showIcon act as the loading, blank-label and enabled flags of the button.
     */
    constructor(
        selected: Boolean,
        label: String,
        showIcon: Boolean,
        onClick:(Boolean)-> Unit,
        onLongClick:()-> Unit
    ) : this(1, onClick, onLongClick, label, selected, showIcon)

    /**
     * Stores the padding and the nullable painter in the two slots under id 0.
     */
    constructor(
        contentPadding: PaddingValues,
        icon: Painter?,
        label: String,
        selected: Boolean,
        showIcon: Boolean
    ) : this(0, contentPadding, icon, label, selected, showIcon)

    // Id 0 draws the tab chip's row, any other id the song action button
    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                // These casts succeed only because the id 0 constructor stored these types; other
                // contents would throw ClassCastException.
                val contentPadding = first as PaddingValues
                val icon = second as Painter?

                Row(
                    modifier = Modifier.padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null icon drops both the 18dp icon and its 8dp gap, so the text starts
                    // right at the padding edge.
                    if (icon != null) {
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                        )
                    )

                    // The check mark comes after the text with its own 6dp gap and is independent
                    // of selected.
                    if (showIcon) {
                        Spacer(modifier = Modifier.width(6.dp))

                        Icon(
                            painter = painterResource(id = R.drawable.check_circle_24px_fill),
                            contentDescription = "Active",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = first as (Boolean) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onLongClick = second as () -> Unit

                // While selected is true only the 20dp spinner shows, with no button to tap.
                if(selected){
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp
                    )
                }else{
                    // For example, a blank label with showIcon true gives an enabled button that
                    // calls onLongClick, and showIcon false gives a disabled one whatever the
                    // label.
                    if(label.isBlank() || !showIcon){
                        IconButton(
                            onClick = onLongClick,
                            enabled = showIcon
                        ) {
                            Icon(painter = painterResource(R.drawable.warning_24px),
                                contentDescription = "Streaming error, Tap to Retry")
                        }
                    }else{
                        // Reached only with a non-blank label and showIcon true; remember keyed on
                        // onClick keeps the same click lambda across recompositions, and selected
                        // passed to it is always false on this branch.
                        IconButton(
                            onClick = remember(onClick) {
                                {
                                    onClick(selected)
                                }
                            }
                        ) {
                            Icon(painter = painterResource(R.drawable.warning_24px),
                                contentDescription = "Streaming error, Tap to Retry")
                        }
                    }
                }
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        // A compiled composable lambda takes the composer and change flags as its arguments
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
