/*
 * Returns the current value of one MutableState each time it is invoked, cast to a type chosen by
 * the id given at construction.
 */
package me.saket.telephoto.zoomable.coil

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import coil.RealImageLoader
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ZoomableAsyncImageLambda(
  private val classId: Int,
  private val modelDelegate: MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

  // classId selects which of the merged state-reading lambdas runs.
  override fun invoke(): Any? {
    val state: State<Any?> = modelDelegate
    // Id 0 returns the value uncast, 1 casts it to Size, and any other id, such as 5, casts it to
    // RealImageLoader, so a null or wrong-typed value throws.
    return when (classId) {
      0 -> state.value
      1 -> state.value as Size
      else -> state.value as RealImageLoader
    }
  }
}
