/*
 * Implements many one-argument lambdas with one class: classId picks the body, p1 is cast to the
 * type that body expects, and the stored zero-argument function supplies the work or the value.
 * Most bodies call the function for its effect and return Unit. Others feed its result into a
 * graphics layer alpha, a rect colour, an Offset or progress-bar semantics.
 */
package androidx.room

import androidx.compose.foundation.text.KeyboardActionRunner
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density
import androidx.sqlite.SQLiteConnection

// Shared single-argument lambda: [classId] selects the body, each of which calls [function].
class `RoomDatabase$$ExternalSyntheticLambda5`(val classId: Int, val function: (() -> Any?)?) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    when(classId) {
      0 -> {
        p1 as SQLiteConnection
        // Returns the function's result; the connection is only type-checked.
        return function!!()
      }
      1 -> {
        val event = p1 as PointerInputChange
        // The non-null assertion means a null function throws NullPointerException in every branch
        // except 14 and 15.
        function!!()
        return Unit
      }
      2 -> {
        val density = p1 as Density
        return (function!!()) as Offset
      }
      3 -> {
        val density = p1 as Density
        return (function!!()) as Offset
      }
      4 -> {
        val context = p1 as ReusableGraphicsLayerScope
        // Any Number result is accepted and converted, so 1 becomes an alpha of 1.0f.
        context.alpha = (function!!() as Number).toFloat()
        return Unit
      }
      5 -> {
        val context = p1 as DrawScope
        context.drawRect(color = (function!!()) as Color)
        return Unit
      }
      6 -> {
        val cause = p1 as Throwable
        function!!()
        return Unit
      }
      7 -> {
        val clock = p1 as SemanticsPropertyReceiver
        val value = function!!()
        // NaN becomes 0; other values are used as Float without clamping, so 0.4f stays 0.4f.
        clock.progressBarRangeInfo = ProgressBarRangeInfo(if ((value as Number).toFloat().isNaN()) {
          null
        } else {
          value as Float
        }?: 0.0F, 0.0F..1.0F)
        return Unit
      }
      8 -> {
        val event = p1 as Offset
        function!!()
        return Unit
      }
      9 -> {
        val clock = p1 as SemanticsPropertyReceiver
        val raw = (function!!() as Number).toFloat()
        // NaN maps to 0 and the result is clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes
        // 0.0.
        clock.progressBarRangeInfo = ProgressBarRangeInfo(if (raw.isNaN()) {
          0.0F
        } else {
          raw
        }.coerceIn(0.0F, 1.0F), 0.0F..1.0F)
        return Unit
      }
      10 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      11 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      12 -> {
        val event = p1 as Offset
        function!!()
        return Unit
      }
      13 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      14 -> {
        val event = p1 as Offset
        // Here a null function is skipped and Unit is still returned.
        function?.invoke()
        return Unit
      }
      15 -> {
        val event = p1 as Offset
        function?.invoke()
        return Unit
      }
      16 -> {
        val context = p1 as KeyboardActionRunner
        function!!()
        return Unit
      }
      17 -> {
        val context = p1 as KeyboardActionRunner
        function!!()
        return Unit
      }
      18 -> {
        val context = p1 as KeyboardActionRunner
        function!!()
        return Unit
      }
      19 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      20 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      21 -> {
        val event = p1 as Boolean
        function!!()
        return Unit
      }
      else -> {
        // Any classId above 21 lands here and behaves like branches 19 to 21.
        val event = p1 as Boolean
        function!!()
        return Unit
      }
    }
  }
}
