/*
 * Acts as a layout modifier that stores each incoming Constraints in a state flow while measuring
 * and placing its child unchanged at the origin. It is also a size resolver whose size() suspends
 * until that flow holds constraints that convert to a Size.
 */
package coil.compose

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil.size.Size
import coil.size.SizeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class ConstraintsSizeResolver : SizeResolver, LayoutModifier {

    /**
     * Holds the latest constraints; only a value that converts to a Size lets size() return.
     */
    private val currentConstraints = MutableStateFlow(ZeroConstraints)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        currentConstraints.value = constraints
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    // Waits for the first non-empty constraints and converts them to a Size.
    override suspend fun size(): Size = SizeFlow(currentConstraints, 0).first() as Size
}
