/*
 * Builds the onValueChange handler for a time input text field. Each call takes the new
 * TextFieldValue and hands it to timeInputOnChange_Eb28HvY, along with the picker state, the Ref,
 * the error handler and the current value. The two ids differ only in two numbers: the leading int
 * given to that function (0 or 1) and the id given to the updater lambda that wraps the
 * MutableState (11 or 10).
 */
package androidx.compose.material3

import androidx.compose.material3.internal.Listener
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.input.TextFieldValue

class `TimePickerKt$$ExternalSyntheticLambda11` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TimePickerState
    @JvmField val `f$1`: Ref<*>
    @JvmField val `f$2`: TimeInputErrorHandlerImpl
    /**
     * Holds the field's current TextFieldValue. It is read again on every call, so each change is
     * compared with the latest value.
     */
    @JvmField val `f$3`: MutableState<*>
    @JvmField val `f$4`: Listener

    constructor(timePickerState: TimePickerState, ref: Ref<*>, timeInputErrorHandlerImpl: TimeInputErrorHandlerImpl, mutableState: MutableState<*>, listener: Listener, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = timePickerState
        this.`f$1` = ref
        this.`f$2` = timeInputErrorHandlerImpl
        this.`f$3` = mutableState
        this.`f$4` = listener
    }

    override fun invoke(obj: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                val newValue = obj as TextFieldValue
                val currentValue = this.`f$3`.value as TextFieldValue
                // The listener's value is cast at call time, so a value that is not a Boolean
                // fails the cast.
                val listenerValue = this.`f$4`.value as Boolean
                val valueUpdater = `TooltipKt$$ExternalSyntheticLambda7`(11, this.`f$3`)
                val timePickerState = this.`f$0`
                val ref = this.`f$1`
                val timeInputErrorHandlerImpl = this.`f$2`
                TimePickerKt.timeInputOnChange_Eb28HvY(0, timePickerState, newValue, currentValue, ref, listenerValue, timeInputErrorHandlerImpl, valueUpdater)
            }
            else -> {
                val newValue = obj as TextFieldValue
                val currentValue = this.`f$3`.value as TextFieldValue
                val listenerValue = this.`f$4`.value as Boolean
                val valueUpdater = `TooltipKt$$ExternalSyntheticLambda7`(10, this.`f$3`)
                val timePickerState = this.`f$0`
                val ref = this.`f$1`
                val timeInputErrorHandlerImpl = this.`f$2`
                TimePickerKt.timeInputOnChange_Eb28HvY(1, timePickerState, newValue, currentValue, ref, listenerValue, timeInputErrorHandlerImpl, valueUpdater)
            }
        }
        return Unit
    }
}
