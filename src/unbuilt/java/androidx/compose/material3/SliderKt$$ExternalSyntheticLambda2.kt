/*
 * Holds the arguments of one SliderKt.Slider call and replays them each time it is invoked with a
 * composer. The changed value passed to invoke is ignored, and `f$6` does not exist.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.ranges.ClosedFloatRange

class `SliderKt$$ExternalSyntheticLambda2`(
    val `f$0`: Float,
    val `f$1`: Function1<Float, Unit>,
    val `f$2`: Modifier,
    val `f$3`: Boolean,
    val `f$4`: ClosedFloatRange,
    val `f$5`: Int,
    val `f$7`: SliderColors,
    val `f$8`: MutableInteractionSourceImpl,
    val `f$9`: Int,
    val `f$10`: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // The stored `f$9` gets its lowest bit set before Updater.updateChangedFlags; for example,
        // 4 becomes 5.
        val updateChangedFlags = Updater.updateChangedFlags(`f$9` or 1)
        SliderKt.Slider(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$7`, `f$8`, composer, updateChangedFlags, `f$10`)
    }
}
