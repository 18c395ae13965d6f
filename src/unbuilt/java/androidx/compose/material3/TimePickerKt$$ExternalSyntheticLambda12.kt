package androidx.compose.material3

class `TimePickerKt$$ExternalSyntheticLambda12` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TimePickerState

    constructor(timePickerState: TimePickerState, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = timePickerState
    }

    /**
     * The argument is ignored; classId 0 sets selection 0 and any other classId sets selection 1.
     */
    override fun invoke(obj: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> this.`f$0`.setSelection_6_8s6DQ(0)
            else -> this.`f$0`.setSelection_6_8s6DQ(1)
        }
        return Unit
    }
}
