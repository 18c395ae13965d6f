/*
 * Draws a slider thumb by passing the stored interaction source, colors and Boolean to
 * SliderDefaults.Thumb_9LiSoMs. The SliderState argument and the changed bits are not used.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.Composer

class `SliderKt$$ExternalSyntheticLambda0`(
    val `f$0`: MutableInteractionSourceImpl,
    val `f$1`: SliderColors,
    val `f$2`: Boolean,
    val `$r8$classId`: Int
) :
    Function3<SliderState?, Composer?, Int, Unit> {
    override operator fun invoke(state: SliderState?, composer: Composer?, changed: Int): Unit {
        // Every `$r8$classId` value leads to the same Thumb call, with a null modifier and 0L.
        when (`$r8$classId`) {
            0 -> {
                SliderDefaults.INSTANCE.Thumb_9LiSoMs(`f$0`, null, `f$1`, `f$2`, 0L, composer, 196608)
            }
            else -> {
                SliderDefaults.INSTANCE.Thumb_9LiSoMs(`f$0`, null, `f$1`, `f$2`, 0L, composer, 196608)
            }
        }
    }
}
