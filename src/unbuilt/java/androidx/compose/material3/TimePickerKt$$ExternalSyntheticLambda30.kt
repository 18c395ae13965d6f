/*
 * Wraps one of two modifier-only composables as a function of a Composer: id 0 draws
 * DisplaySeparator and any other id draws IdleWaveformGraphic. Both ignore the second argument,
 * return Unit, and pass the fixed updateChangedFlags(7) rather than a stored value.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelKt

class `TimePickerKt$$ExternalSyntheticLambda30` : Function2<Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Modifier

    constructor(modifier: Modifier, changed: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = modifier
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        when (this.`$r8$classId`) {
            0 -> TimePickerKt.DisplaySeparator(this.`f$0`, composer, Updater.updateChangedFlags(7))
            else -> AudioListPanelKt.IdleWaveformGraphic(this.`f$0`, composer, Updater.updateChangedFlags(7))
        }
        return Unit
    }
}
