/*
 * Captures the seven arguments of one TimeSelector_u8A1Dfs call so that call can be replayed with
 * a new Composer; the untyped invoke casts its arguments and forwards them to the typed one.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.Unit

class `TimePickerKt$$ExternalSyntheticLambda50` : (Any?, Any?) -> Any? {
    @JvmField
    val `f$0`: Modifier
    @JvmField
    val `f$1`: Int
    @JvmField
    val `f$2`: TimePickerState
    @JvmField
    val `f$3`: Int
    @JvmField
    val `f$4`: TimePickerColors
    @JvmField
    val `f$5`: Boolean
    @JvmField
    val `f$6`: Int

    constructor(modifier: Modifier, value: Int, timePickerState: TimePickerState, selection: Int, timePickerColors: TimePickerColors, enabled: Boolean, changed: Int) {
        this.`f$0` = modifier
        this.`f$1` = value
        this.`f$2` = timePickerState
        this.`f$3` = selection
        this.`f$4` = timePickerColors
        this.`f$5` = enabled
        this.`f$6` = changed
    }

    fun invoke(composer: Composer, it: Int) {
        // The stored changed flags are ORed with 1, so their lowest bit is always set before they
        // go through updateChangedFlags.
        TimePickerKt.TimeSelector_u8A1Dfs(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, composer, Updater.updateChangedFlags(this.`f$6` or 1))
    }

    override fun invoke(x0: Any?, x1: Any?): Any? {
        invoke(x0 as Composer, x1 as Int)
        return Unit
    }
}
