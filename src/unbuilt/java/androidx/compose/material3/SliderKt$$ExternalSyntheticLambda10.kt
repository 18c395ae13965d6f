/*
 * Builds slider accessibility semantics. It marks the node Disabled when the stored Boolean is
 * false and registers a SetProgress action backed by `SliderKt$$ExternalSyntheticLambda7` over the
 * stored SliderState.
 */
package androidx.compose.material3

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.math.roundToInt

class `SliderKt$$ExternalSyntheticLambda10`(val `f$0`: Boolean, val `f$1`: SliderState, val `$r8$classId`: Int) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        val state = `f$1`
        val enabled = `f$0`
        when (`$r8$classId`) {
            0 -> {
                if (!enabled) {
                    receiver.set(SemanticsProperties.Disabled, Unit)
                }
                // Rounds the value to two decimals for the state description, so 0.456 becomes
                // 45.6, then 46, then 0.46.
                val percentage = (state.`valueState$delegate`.floatValue * 100.0f).roundToInt() / 100.0f
                receiver.set(SemanticsProperties.StateDescription, percentage.toString())
                val progressAction = `SliderKt$$ExternalSyntheticLambda7`(state, 1)
                receiver.set(SemanticsActions.SetProgress, AccessibilityAction(null, progressAction))
            }
            else -> {
                // Any other id sets no StateDescription, and its action differs from case 0 only
                // in the id it passes.
                if (!enabled) {
                    receiver.set(SemanticsProperties.Disabled, Unit)
                }
                val progressAction = `SliderKt$$ExternalSyntheticLambda7`(state, 5)
                receiver.set(SemanticsActions.SetProgress, AccessibilityAction(null, progressAction))
            }
        }
    }
}
