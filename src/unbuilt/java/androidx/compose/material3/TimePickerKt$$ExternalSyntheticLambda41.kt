/*
 * Wraps two composables that each take a modifier and a flag as a function of a Composer. Id 0
 * calls SupportingText_73flGVI with the stored int and TimePickerState, and any other id calls
 * MapAttributions with the stored MapStyleProvider. The second argument is ignored.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.components.JuneMapKt

class `TimePickerKt$$ExternalSyntheticLambda41` : Function2<Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Modifier
    @JvmField val `f$1`: Int
    /**
     * Holds a TimePickerState for id 0 and a MapStyleProvider for id 1, so each branch casts it
     * back to its own type.
     */
    @JvmField val `f$2`: Any
    @JvmField val `f$3`: Boolean
    /**
     * For id 0 this is the changed value, which gets bit 0 set; for id 1 it is the defaults mask,
     * passed on unchanged, and f$1 then holds changed.
     */
    @JvmField val `f$4`: Int

    constructor(mapStyleProvider: MapStyleProvider, flag: Boolean, modifier: Modifier, changed: Int, defaults: Int) {
        this.`$r8$classId` = 1
        this.`f$2` = mapStyleProvider
        this.`f$3` = flag
        this.`f$0` = modifier
        this.`f$1` = changed
        this.`f$4` = defaults
    }

    constructor(modifier: Modifier, value: Int, timePickerState: TimePickerState, flag: Boolean, changed: Int) {
        this.`$r8$classId` = 0
        this.`f$0` = modifier
        this.`f$1` = value
        this.`f$2` = timePickerState
        this.`f$3` = flag
        this.`f$4` = changed
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> TimePickerKt.SupportingText_73flGVI(this.`f$0`, this.`f$1`, this.`f$2` as TimePickerState, this.`f$3`, obj as Composer, Updater.updateChangedFlags(this.`f$4` or 1))
            else -> JuneMapKt.MapAttributions(this.`f$2` as MapStyleProvider, this.`f$3`, this.`f$0`, obj as Composer, Updater.updateChangedFlags(this.`f$1` or 1), this.`f$4`)
        }
        return Unit
    }
}
