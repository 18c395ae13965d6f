/*
 * Wraps three clock display composables as a two-argument function that takes a Composer. Id 0
 * calls VerticalClockDisplay, id 1 calls HorizontalClockDisplay and any other id calls
 * ClockDisplayNumbers. Each gets the stored state and colors plus the stored changed value with
 * bit 0 set, passed through updateChangedFlags; the second argument is ignored and Unit is
 * returned.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

class `TimePickerKt$$ExternalSyntheticLambda17` : Function2<Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TimePickerState
    @JvmField val `f$1`: TimePickerColors
    @JvmField val `f$2`: Int

    constructor(timePickerState: TimePickerState, timePickerColors: TimePickerColors, changed: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = timePickerState
        this.`f$1` = timePickerColors
        this.`f$2` = changed
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        when (this.`$r8$classId`) {
            0 -> TimePickerKt.VerticalClockDisplay(this.`f$0`, this.`f$1`, composer, Updater.updateChangedFlags(this.`f$2` or 1))
            1 -> TimePickerKt.HorizontalClockDisplay(this.`f$0`, this.`f$1`, composer, Updater.updateChangedFlags(this.`f$2` or 1))
            else -> TimePickerKt.ClockDisplayNumbers(this.`f$0`, this.`f$1`, composer, Updater.updateChangedFlags(this.`f$2` or 1))
        }
        return Unit
    }
}
