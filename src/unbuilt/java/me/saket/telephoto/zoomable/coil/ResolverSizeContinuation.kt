@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.saket.telephoto.zoomable.coil

import kotlin.coroutines.jvm.internal.ContinuationImpl
import org.jsoup.parser.TokenData

internal class ResolverSizeContinuation(
  val owner: TokenData,
  completion: ContinuationImpl,
) : ContinuationImpl(completion) {
  var source: CoilImageSource? = null
  var label: Int = 0
  var result: Any? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the callee's state machine to resume from this continuation.
    this.label = this.label or Int.MIN_VALUE
    // Re-enters owner.size with this continuation so it resumes from the saved label.
    return owner.size(this)
  }
}
