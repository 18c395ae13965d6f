@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.saket.telephoto.zoomable.coil

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation that resumes a suspended emit on collector by calling it again with itself.
 */
internal class ResolveMapContinuation(
  val collector: FlowCollector<Any?>,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Keeps the resumed value so the state machine can read it after re-entry.
    this.result = result.value
    // The sign bit tells the callee's state machine to resume from this continuation.
    this.label = this.label or Int.MIN_VALUE
    // emit is a suspend function; it is called with this continuation passed explicitly.
    @Suppress("UNCHECKED_CAST")
    val emit = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Any?>, Any?>
    // The return may be the suspension marker, so callers must pass it through unchanged.
    return emit(collector, null, this)
  }
}
