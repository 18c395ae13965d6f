/*
 * Holds resume state for a suspended DeviceIdFlowCollector.emit call. On resume it records the
 * Result, sets label's sign bit and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaltafen.june.core.data.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class WebDavUrlContinuation(
    private val outer: DeviceIdFlowCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    public var result: Any? = null

    /**
     * Starts at 0, and within this class only invokeSuspend writes it.
     */
    public var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Sign bit marks a resumed call for the collector's state machine
        this.label = this.label or Integer.MIN_VALUE
        return outer.emit(null, this)
    }
}
