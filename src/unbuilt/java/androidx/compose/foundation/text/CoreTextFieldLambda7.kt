/*
 * Works as one function object over a TextFieldSelectionManager, choosing its behavior by classId.
 * Branch 0 returns a new object wrapping the manager, and branch 1 shows the selection toolbar.
 * Any other classId computes a rectangle around the current selection in root coordinates: the
 * handles give left, right and bottom, and the cursor tops give the top. It then translates that
 * rectangle into the space of the LayoutCoordinates argument.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`

class `CoreTextFieldKt$$ExternalSyntheticLambda7`(
    @JvmField val manager: TextFieldSelectionManager,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    /**
     * Only the last branch reads the argument, and it must be LayoutCoordinates.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(manager, 7)
            }
            1 -> {
                manager.`showSelectionToolbar$foundation`()
                Unit
            }
            else -> {
                val layoutCoordinates = o as LayoutCoordinates
                // A stale layout result is handled like a missing state, so the rectangle falls
                // back to Rect.Zero.
                var state = manager.state
                val rect: Rect
                if (state != null) {
                    if (state.isLayoutResultStale) {
                        state = null
                    }
                    if (state != null) {
                        // The TextRange packs start in the high 32 bits and end in the low 32.
                        // Both are mapped to transformed offsets because the layout works on
                        // transformed text; for example, 2..5 with an identity mapping stays 2 and
                        // 5.
                        val transformedStart: Int = manager.offsetMapping.originalToTransformed((manager.`getValue$foundation`().selection shr 32).toInt())
                        val transformedEnd: Int = manager.offsetMapping.originalToTransformed((manager.`getValue$foundation`().selection and 0xFFFFFFFFL).toInt())
                        // handle anchors as packed root offsets, zero when not laid out
                        val selectionHandleStartAnchor: Long
                        val startCoordinates = manager.state?.layoutCoordinates
                        if (startCoordinates != null) {
                            // The handle position is converted from local to root; 0L unpacks to
                            // (0, 0).
                            selectionHandleStartAnchor = startCoordinates.localToRoot_MK_Hz9U(manager.`getHandlePosition_tuRUvjQ$foundation`(true))
                        } else {
                            selectionHandleStartAnchor = 0L
                        }
                        val selectionHandleEndAnchor: Long
                        val endCoordinates = manager.state?.layoutCoordinates
                        if (endCoordinates != null) {
                            selectionHandleEndAnchor = endCoordinates.localToRoot_MK_Hz9U(manager.`getHandlePosition_tuRUvjQ$foundation`(false))
                        } else {
                            selectionHandleEndAnchor = 0L
                        }
                        val rootScrollOffsetForSelectionStart: Float
                        val startTopCoordinates = manager.state?.layoutCoordinates
                        if (startTopCoordinates != null) {
                            val layoutResult: TextLayoutResultProxy? = state.layoutResult
                            val top: Float
                            if (layoutResult != null) {
                                top = layoutResult.value.getCursorRect(transformedStart).top
                            } else {
                                top = 0.0f
                            }
                            // Packs Offset(0, top) and keeps only the y of the root result, since
                            // x does not matter for the top edge.
                            val localTop = (0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
                            rootScrollOffsetForSelectionStart = Float.fromBits((startTopCoordinates.localToRoot_MK_Hz9U(localTop) and 0xFFFFFFFFL).toInt())
                        } else {
                            rootScrollOffsetForSelectionStart = 0.0f
                        }
                        var rootScrollOffsetForSelectionEnd: Float = 0.0f
                        val endState = manager.state
                        if (endState != null) {
                            val layoutCoordinates2: LayoutCoordinates? = endState.layoutCoordinates
                            if (layoutCoordinates2 != null) {
                                val layoutResult2: TextLayoutResultProxy? = state.layoutResult
                                val top2: Float
                                if (layoutResult2 != null) {
                                    top2 = layoutResult2.value.getCursorRect(transformedEnd).top
                                } else {
                                    top2 = 0.0f
                                }
                                val localTop2 = (0.0f.toRawBits().toLong() shl 32) or (top2.toRawBits().toLong() and 0xFFFFFFFFL)
                                rootScrollOffsetForSelectionEnd = Float.fromBits((layoutCoordinates2.localToRoot_MK_Hz9U(localTop2) and 0xFFFFFFFFL).toInt())
                            }
                        }
                        val startX = Float.fromBits((selectionHandleStartAnchor shr 32).toInt())
                        val endX = Float.fromBits((selectionHandleEndAnchor shr 32).toInt())
                        // Using min and max makes the result independent of handle order, so a
                        // reversed selection gives the same left and right.
                        val left: Float = Math.min(startX, endX)
                        val right: Float = Math.max(startX, endX)
                        // For example, handles at y 120 and 180, cursor tops 100 and 160, and
                        // density 2 give top 100 and bottom 180 + 50 = 230.
                        val minTop: Float = Math.min(rootScrollOffsetForSelectionStart, rootScrollOffsetForSelectionEnd)
                        val maxBottom: Float = Math.max(Float.fromBits((selectionHandleStartAnchor and 0xFFFFFFFFL).toInt()), Float.fromBits((selectionHandleEndAnchor and 0xFFFFFFFFL).toInt()))
                        val density: Float = state.textDelegate.density.density
                        // extend the bounds 25 dp below the lower handle
                        rect = Rect(left, minTop, right, maxBottom + 25.0f * density)
                    } else {
                        rect = Rect.Zero
                    }
                } else {
                    rect = Rect.Zero
                }
                // Returns null when the state has no coordinates; with a stale layout, Rect.Zero
                // is still translated.
                val layoutCoordinates3: LayoutCoordinates? = manager.state?.layoutCoordinates
                if (layoutCoordinates3 != null) {
                    TextContextMenuModifierKt.translateRootToDestination(rect, layoutCoordinates3, layoutCoordinates)
                } else {
                    null
                }
            }
        }
    }
}
