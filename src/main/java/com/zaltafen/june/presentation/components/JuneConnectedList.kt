/*
 * Builds grouped, card-like list rows in Compose. A list column clips its children to one outer
 * shape and spaces them with small gaps, and each row picks its corner radii from its position so
 * that only the group's outer ends get large rounding. JuneConnectedItem wraps
 * JuneConnectedRowItem with a title and subtitle body. JuneConnectedRowItem reads press state
 * through an interaction source it shares with its click handler, springs its corners toward a
 * single press or selection radius, and lays out leading, main, trailing and optional bottom
 * content. Position-based corners only apply when the caller passes both index and count.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

/**
 * Outer clip for a whole list, so the group's outer edge is rounded even if a child's own corners
 * are smaller.
 */
val JuneConnectedListShape = RoundedCornerShape(28.dp)

/**
 * Fallback row shape, used when a row gets no explicit shape and lacks index or count.
 */
val JuneConnectedItemShape = RoundedCornerShape(12.dp)

/**
 * Calls itemContent once per item with its index and the list size, which callers can forward as
 * index and count to a row item for edge rounding. spacing is read as dp, so the default 2f gives
 * 2.dp gaps. An empty list yields an empty but still clipped column.
 */
@Composable
fun <T> JuneConnectedList(
    items: List<T>,
    modifier: Modifier = Modifier,
    shape: Shape = JuneConnectedListShape,
    spacing: Float = 2f,
    itemContent: @Composable ColumnScope.(index: Int, size: Int, item: T) -> Unit
) {
    Column(
        modifier = modifier.clip(shape),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            itemContent(index, items.size, item)
        }
    }
}

/**
 * Slot-based variant: rows do not get their positions here, so the caller must pass index and
 * count to each row to get edge rounding.
 */
@Composable
fun JuneConnectedList(
    modifier: Modifier = Modifier,
    shape: Shape = JuneConnectedListShape,
    spacing: Float = 2f,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.clip(shape),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/**
 * Never shows a selected state, and passes leadingSpacing 0, so leading content sits directly
 * against the title unless it carries its own padding.
 */
@Composable
fun JuneConnectedItem(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
    index: Int? = null,
    count: Int? = null,
    pressedCornerRadius: Float = 28f,
    selectedCornerRadius: Float = 28f,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    JuneConnectedRowItem(
        modifier = modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        enabled = enabled,
        shape = shape,
        containerColor = containerColor,
        contentPadding = contentPadding,
        onClick = onClick,
        index = index,
        count = count,
        pressedCornerRadius = pressedCornerRadius,
        selected = false,
        selectedCornerRadius = selectedCornerRadius,
        leadingSpacing = 0f,
        bottomContent = bottomContent
    ) {
        ConnectedItemContent(
            title = title,
            titleColor = MaterialTheme.colorScheme.onSurface,
            subtitle = subtitle
        )
    }
}

@Composable
fun JuneConnectedRowItem(
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
    index: Int? = null,
    count: Int? = null,
    pressedCornerRadius: Float = 28f,
    selected: Boolean = false,
    selectedCornerRadius: Float = 28f,
    leadingSpacing: Float = 16f,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    // This source is handed to clickable below; without that link isPressed would stay false and
    // the press radius would never apply.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    
    // A disabled item, or one with no onClick, never takes the press radius, even if the source
    // reports a press.
    val isClickable = onClick != null && enabled
    
    // An explicit shape always wins. Example with count 3: index 0 gets 28dp top and 8dp bottom
    // corners, index 1 gets 8dp all round, and index 2 gets 8dp top and 28dp bottom corners. count
    // == 1 is checked first so a lone item is fully rounded. An index outside 0..count-1 falls to
    // the 8dp middle case.
    val baseShape = remember(shape, index, count) {
        shape ?: if (index != null && count != null) {
            when {
                count == 1 -> RoundedCornerShape(28.dp)
                index == 0 -> RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomStart = 8.dp, bottomEnd = 8.dp)
                index == count - 1 -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 28.dp, bottomEnd = 28.dp)
                else -> RoundedCornerShape(8.dp)
            }
        } else {
            JuneConnectedItemShape
        }
    }

    // Use a single dynamic corner property for both press and selection
    val activeCornerRadius = when {
        // Press is checked before selection, so a selected item that is pressed shows
        // pressedCornerRadius.
        isClickable && isPressed -> pressedCornerRadius.dp
        selected -> selectedCornerRadius.dp
        else -> null
    }

    // Animate dynamic corner changes with a spring
    val animatedRadiusProgress by animateFloatAsState(
        targetValue = if (activeCornerRadius != null) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "juneConnectedItemCornerAnim"
    )

    // When neither press nor selection is active, the target falls back to pressedCornerRadius
    // while the progress eases back to 0. Releasing a press therefore animates back from the press
    // radius.
    val targetDp = activeCornerRadius?.value ?: pressedCornerRadius

    // Only RoundedCornerShape corners can be read back and interpolated; any other shape is used
    // as is, with no corner animation.
    val animatedShape = if (baseShape is RoundedCornerShape) {
        val density = LocalDensity.current
        // Corners given in dp resolve the same at any size; a percent-based corner would resolve
        // against this 1000px box.
        val size = Size(1000f, 1000f)
        val bs = baseShape
        fun cornerPx(c: CornerSize): Float = c.toPx(size, density)
        fun pxToDp(px: Float): Float = px / density.density

        // Each corner blends from its base radius to the target. Example: base 8dp, target 28dp,
        // progress 0.5 gives 18dp. The medium-bouncy spring can overshoot 1, which briefly pushes
        // a radius past the target.
        RoundedCornerShape(
            topStart = lerp(pxToDp(cornerPx(bs.topStart)), targetDp, animatedRadiusProgress).dp,
            topEnd = lerp(pxToDp(cornerPx(bs.topEnd)), targetDp, animatedRadiusProgress).dp,
            bottomEnd = lerp(pxToDp(cornerPx(bs.bottomEnd)), targetDp, animatedRadiusProgress).dp,
            bottomStart = lerp(pxToDp(cornerPx(bs.bottomStart)), targetDp, animatedRadiusProgress).dp
        )
    } else {
        baseShape
    }

    // A disabled item shows its container at half alpha.
    val backgroundColor = containerColor.copy(alpha = if (enabled) 1f else 0.5f)
    
    // The same animated shape is used for the clip and for the Surface, so the ripple and the
    // background share one outline. The clickable modifier is only added when onClick is present.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(animatedShape)
            .then(
                if (onClick != null) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick
                ) else Modifier
            ),
        shape = animatedShape,
        color = backgroundColor
    ) {
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leadingContent != null) {
                    // Gives leading content at least a 24dp square, so small icons still line up.
                    Box(
                        modifier = Modifier
                            .padding(end = leadingSpacing.dp)
                            .defaultMinSize(minWidth = 24.dp, minHeight = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        leadingContent()
                    }
                }

                // weight(1f) takes the remaining width and pushes the trailing slot to the end.
                // Its 8dp end padding plus the 8dp spacer leaves 16dp before the trailing content.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = if (trailingContent != null) 8.dp else 0.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        content = content
                    )
                }

                if (trailingContent != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // Gives trailing content at least a 32dp square and centers it there.
                    Box(
                        modifier = Modifier.defaultMinSize(minWidth = 32.dp, minHeight = 32.dp),
                        contentAlignment = Alignment.Center,
                        content = { trailingContent() }
                    )
                }
            }

            // Runs in the Column's scope, so bottom content sits below the row and inside the same
            // content padding.
            bottomContent?.invoke(this)
        }
    }
}
