/*
 * Provides the AM and PM labels of the period toggle as composable content. Id 0 shows the
 * m3c_time_picker_am string and any other id shows the m3c_time_picker_pm string, both in the
 * stored TextStyle. The first argument is ignored; the Composer comes second and the changed flags
 * third.
 */
package androidx.compose.material3

import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.text.TextStyle
import com.zaltafen.june.R

class `TimePickerKt$$ExternalSyntheticLambda34` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TextStyle

    constructor(textStyle: TextStyle, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = textStyle
    }

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                var shouldCompose = false
                val composer = obj2 as Composer
                val changed = obj3 as Int
                // Composing is wanted unless bit 4 is set and bit 0 is clear. For example, changed
                // = 16 gives 16 and 17 = 16, so shouldCompose stays false, while 0 or 17 make it
                // true.
                if ((changed and 17) != 16) {
                    shouldCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldCompose)) {
                    TextKt.Text_Nvy7gAk(ShapeUtilKt.getString_2EP1pXo(R.string.m3c_time_picker_am, gapComposer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, this.`f$0`, gapComposer, 0, 0, 131070)
                } else {
                    // Skipping jumps past this group, so the Text emitted in an earlier
                    // composition stays as it was.
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                var shouldCompose = false
                val composer = obj2 as Composer
                val changed = obj3 as Int
                if ((changed and 17) != 16) {
                    shouldCompose = true
                }
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldCompose)) {
                    TextKt.Text_Nvy7gAk(ShapeUtilKt.getString_2EP1pXo(R.string.m3c_time_picker_pm, gapComposer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, this.`f$0`, gapComposer, 0, 0, 131070)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
