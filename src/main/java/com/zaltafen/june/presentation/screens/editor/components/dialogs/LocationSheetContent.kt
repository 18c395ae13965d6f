/*
 * Renders the body of a location sheet from one JournalLocation plus flags and callbacks fixed at
 * construction. A header shows the place name and address beside a round pick tile. Below it come
 * a divider, a coordinates line, and an action row with an optional secondary icon button and a
 * wide confirm button. While isLocating is true, all three text slots show loading strings instead
 * of location data, and both action buttons are disabled.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalLocation
import java.util.Locale

/**
 * Content reads only these constructor values and keeps no state, so changing what it shows needs
 * a new instance. A null onPickClick disables the pick tile, and a null onSecondaryClick drops the
 * secondary button entirely.
 */
internal class LocationSheetContent(
    private val isSelected: Boolean,
    private val onPickClick: (() -> Unit)?,
    private val isLocating: Boolean,
    private val location: JournalLocation,
    private val onSecondaryClick: (() -> Unit)?,
    private val canSecondary: Boolean,
    private val onConfirmClick: () -> Unit,
) {
    @Composable
    @Suppress("MagicNumber")
    fun Content() {
        // navigationBarsPadding keeps the content clear of the system navigation bar, and the
        // children are spaced 16dp apart.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header Row: Address + Check Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the text column all the width left after the 48dp pick tile, so
                // long names are ellipsized instead of squeezing the tile.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The elvis operator binds inside the else branch: while locating, the
                    // locating string wins even if a name is known; otherwise a null name falls
                    // back to unknown_place.
                    Text(
                        text = if (isLocating) stringResource(R.string.locating) else location.name ?: stringResource(R.string.unknown_place),
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                    // Setting both minLines and maxLines to 2 fixes the address block at two lines
                    // high, so the header keeps its height whether the address is missing, one
                    // line long, or just arriving. With softWrap false, lines break only at
                    // explicit newlines and any overflow is ellipsized. While locating, the text
                    // is dimmed to half alpha.
                    Text(
                        text = if (isLocating) stringResource(R.string.fetching_address)
                        else location.address ?: stringResource(R.string.no_address_available),
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (isLocating)
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                        else
                            MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }

                // A selected tile uses primaryContainer and an unselected one uses
                // secondaryContainer.
                val containerColor = if (isSelected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.secondaryContainer
                }
                // Surface needs a non-null onClick, so a missing onPickClick becomes a no-op and
                // the tile is disabled instead.
                Surface(
                    onClick = onPickClick ?: {},
                    modifier = Modifier.size(48.dp),
                    enabled = onPickClick != null,
                    shape = CircleShape,
                    color = containerColor
                ) {
                    juneCheckboxTileContent(
                        isLoading = isLocating,
                        isChecked = isSelected
                    )
                }
            }

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            // Coordinates Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.explore_24px),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Locale.US forces a dot as the decimal separator whatever the device locale, and
                // %.5f rounds to five places, so latitude 48.8583701 and longitude 2.2944813
                // render as "48.85837, 2.29448".
                Text(
                    text = if (isLocating) stringResource(R.string.locating) else "${String.format(
                        Locale.US,
                        "%.5f",
                        location.latitude
                    )}, " + "${String.format(
                        Locale.US,
                        "%.5f",
                        location.longitude
                    )}",
                    style = MaterialTheme.typography.labelMedium,
                    fontFamily = FontFamily.Monospace,
                    color = MaterialTheme.colorScheme.secondary
                )
            }
            // Both buttons fill the 56dp row height through fillMaxHeight. When onSecondaryClick
            // is null, only the confirm button is emitted, and its weight gives it the whole row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (onSecondaryClick != null) {
                    FilledIconButton(
                        onClick = onSecondaryClick,
                        modifier = Modifier
                            .size(56.dp)
                            .fillMaxHeight(1f),
                        enabled = !isLocating && canSecondary,
                        shape = RoundedCornerShape(20.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            contentColor = MaterialTheme.colorScheme.error
                        )
                    ) {
                        addItemSheetIcon()
                    }
                }

                // This uses the same enabled rule as the secondary button, so confirming is
                // blocked while locating or when canSecondary is false.
                Button(
                    onClick = onConfirmClick,
                    enabled = !isLocating && canSecondary,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(1f),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    juneLabelTextContent()
                }
            }
        }
    }
}
