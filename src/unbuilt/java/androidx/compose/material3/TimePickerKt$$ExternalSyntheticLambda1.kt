/*
 * Packs the arguments of four time picker composables into one two-argument function so each can
 * be run later with a Composer, and `$r8$classId` picks which one. The first constructor always
 * sets id 3, the third always sets 0, and the second takes the id from its caller. invoke reads
 * the Composer from its first argument, ignores the second, forwards the stored state, modifier,
 * colors and int, and always returns Unit.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class `TimePickerKt$$ExternalSyntheticLambda1` : Function2<Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TimePickerState
    @JvmField val `f$1`: Modifier
    @JvmField val `f$2`: TimePickerColors
    /**
     * For ids 1 to 3 this holds the changed flags, but for id 0 it holds the layout type, which is
     * passed straight through.
     */
    @JvmField val `f$3`: Int

    constructor(modifier: Modifier, timePickerColors: TimePickerColors, timePickerState: TimePickerState, changed: Int) {
        this.`$r8$classId` = 3
        this.`f$1` = modifier
        this.`f$2` = timePickerColors
        this.`f$0` = timePickerState
        this.`f$3` = changed
    }

    constructor(modifier: Modifier, timePickerState: TimePickerState, timePickerColors: TimePickerColors, changed: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$1` = modifier
        this.`f$0` = timePickerState
        this.`f$2` = timePickerColors
        this.`f$3` = changed
    }

    constructor(timePickerState: TimePickerState, modifier: Modifier, timePickerColors: TimePickerColors, layoutType: Int, changed: Int) {
        this.`$r8$classId` = 0
        this.`f$0` = timePickerState
        this.`f$1` = modifier
        this.`f$2` = timePickerColors
        this.`f$3` = layoutType
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                val timePickerState = this.`f$0`
                val timePickerColors = this.`f$2`
                // Id 0 passes a fixed changed value of 1 through updateChangedFlags instead of
                // building one from f$3.
                TimePickerKt.TimePicker_mT9BvqQ(timePickerState, this.`f$1`, timePickerColors, this.`f$3`, obj as Composer, Updater.updateChangedFlags(1))
            }
            1 -> TimePickerKt.VerticalPeriodToggle(Updater.updateChangedFlags(this.`f$3` or 1), this.`f$2`, this.`f$0`, obj as Composer, this.`f$1`)
            2 -> TimePickerKt.HorizontalPeriodToggle(Updater.updateChangedFlags(this.`f$3` or 1), this.`f$2`, this.`f$0`, obj as Composer, this.`f$1`)
            else -> TimePickerKt.TimeInputImpl(Updater.updateChangedFlags(this.`f$3` or 1), this.`f$2`, this.`f$0`, obj as Composer, this.`f$1`)
        }
        return Unit
    }
}
