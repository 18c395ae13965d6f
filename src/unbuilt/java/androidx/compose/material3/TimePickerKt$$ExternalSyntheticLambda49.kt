/*
 * Draws the number `f$2` as Text in colour `f$3`, centred in a Box. A semantics content
 * description is built from `f$0`, the number and the state's 24-hour setting. When shouldExecute
 * declines, the body is skipped through skipToGroupEnd. The semantics block is remembered and
 * rebuilt only when the description string changes.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt
import kotlin.Unit

class `TimePickerKt$$ExternalSyntheticLambda49` : (Any?, Any?) -> Any? {
    @JvmField
    val `f$0`: Int
    @JvmField
    val `f$1`: TimePickerState
    @JvmField
    val `f$2`: Int
    @JvmField
    val `f$3`: Long

    /**
     * The state is stored rather than its flag, so is24hour is read again on every invocation.
     */
    constructor(selection: Int, state: TimePickerState, number: Int, color: Long) {
        this.`f$0` = selection
        this.`f$1` = state
        this.`f$2` = number
        this.`f$3` = color
    }

    override fun invoke(x0: Any?, x1: Any?): Any? {
        val composer = x0 as Composer
        val it = x1 as Int
        val composer1 = composer as GapComposer
        if (composer1.shouldExecute(it and 1, (it and 3) != 2)) {
            val is24hour = this.`f$1`.is24hour()
            // The description depends on the selection, the 24-hour flag and the number; the
            // composer is passed because the lookup takes part in composition.
            val hourMinuteContentDescription = TimePickerKt.numberContentDescription_dSwYdS4(this.`f$0`, is24hour, this.`f$2`, composer1)
            val modifier = Modifier.Companion_2
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
            val hashCode = composer1.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer1.currentCompositionLocalScope()
            val materializeModifier = AbsoluteAlignment.materializeModifier(composer1, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            // The node is opened, created on first insertion and reused afterwards, and its
            // properties are written before children; end(true) at the bottom closes it.
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(constructor)
            } else {
                composer1.useNode()
            }
            Updater.set_impl(composer1, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer1, currentCompositionLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.set_impl(composer1, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer1, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer1, materializeModifier, `ComposeUiNode$Companion`.SetModifier)
            // Whenever the description string differs, the remembered semantics block is replaced,
            // so the Text's semantics follow the current description.
            val invalid = composer1.changed(hourMinuteContentDescription)
            var it3 = composer1.rememberedValue()
            if (invalid || it3 === `Composer$Companion`.Empty) {
                it3 = `IconKt$$ExternalSyntheticLambda0`(hourMinuteContentDescription, 8)
                composer1.updateRememberedValue(it3)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsModifier = SemanticsModifierKt.semantics(modifier, false, it3 as (Any?) -> Any?)
            // The number is formatted through toLocalString$default and drawn in colour `f$3`,
            // with the remaining Text parameters left at their defaults.
            TextKt.Text_Nvy7gAk(CalendarLocale_jvmAndAndroidKt.`toLocalString$default`(this.`f$2`, 14), semanticsModifier, this.`f$3`, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 0, 0, 262136)
            composer1.end(true)
        } else {
            composer1.skipToGroupEnd()
        }
        return Unit
    }
}
