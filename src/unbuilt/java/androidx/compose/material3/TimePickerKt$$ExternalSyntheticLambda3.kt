/*
 * Serves four no-argument actions on one TimePickerState, chosen by id. Id 0 and the default
 * create a mutable state seeded with the hour or the minute text value, while ids 1 and 2 move the
 * hour between the two halves of the day and return Unit.
 */
package androidx.compose.material3

import androidx.compose.runtime.Updater

class `TimePickerKt$$ExternalSyntheticLambda3` : Function0<Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TimePickerState

    constructor(timePickerState: TimePickerState, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = timePickerState
    }

    override fun invoke(): Any? {
        when (this.`$r8$classId`) {
            0 -> return Updater.`mutableStateOf$default`(TimePickerKt.`TimeInputImpl$hourTextValue`(this.`f$0`))
            1 -> {
                val timePickerState = this.`f$0`
                // Only a PM hour with valid input is moved back: hour 15 becomes 3, and an AM hour
                // is left as it is.
                if (TimePickerKt.isPm(timePickerState) && TimePickerKt.isHourInputValid(timePickerState)) {
                    timePickerState.hour = timePickerState.hour - 12
                }
                return Unit
            }
            2 -> {
                val timePickerState = this.`f$0`
                if (!TimePickerKt.isPm(timePickerState) && TimePickerKt.isHourInputValid(timePickerState)) {
                    timePickerState.hour = timePickerState.hour + 12
                }
                return Unit
            }
            else -> return Updater.`mutableStateOf$default`(TimePickerKt.`TimeInputImpl$minuteTextValue`(this.`f$0`))
        }
    }
}
