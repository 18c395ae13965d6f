/*
 * Implements many zero-argument function references with one class: the classId given at
 * construction picks the body, and the bound receiver is cast to the type that body expects, so a
 * mismatched pairing fails with ClassCastException. Bodies either act on the receiver and return
 * Unit, or return a value the receiver produces. The largest body flushes pending focus changes of
 * a FocusInvalidationManager. It walks from the active focus target up the layout tree, notifies
 * each pending focus event node once, and then clears the manager's pending state.
 */
package androidx.room

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.WeakCache
import androidx.core.graphics.Insets
import androidx.core.os.BuildCompat
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import it.krzeminski.snakeyaml.engine.kmp.events.Event
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.FunctionReferenceImpl

// Shared bound function reference: [classId] selects which call is made on the bound receiver.
class `RoomDatabase$closeBarrier$1`(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val classId: Int,
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), () -> Any? {

  override fun invoke(): Any? {
    when (classId) {
      0 -> {
        RoomDatabase.`_access$onClosed`(this.receiver as RoomDatabase)
        return Unit
      }
      1 -> return (this.receiver as FocusableNode).focusTargetNode.requestFocus()
      2 -> {
        val controller = this.receiver as SecureTextFieldController
        // revealCodepointIndex is set to -1 only when trySend fails; a successful send leaves it
        // untouched.
        if (controller.resetTimerSignal.trySend(Unit).isFailure) {
          controller.passwordInputTransformation.revealCodepointIndex = -1
        }
        return Unit
      }
      3 -> return (this.receiver as TextContextMenuDataProvider).data()
      4 -> {
        val manager = this.receiver as FocusInvalidationManager
        val focusTargetNodes = manager.focusTargetNodes
        val focusEventNodes = manager.focusEventNodes
        val focusOwner = manager.focusOwner
        val activeFocusTargetNode = focusOwner.activeFocusTargetNode
        if (activeFocusTargetNode == null) {
          // Without an active focus target every pending event node is inactive.
          focusEventNodes.forEach {
            (it as FocusEventModifierNode).onFocusEvent(FocusStateImpl.Inactive)
          }
        } else if (activeFocusTargetNode.isAttached) {
          // Only a target listed as pending is invalidated, and its focusState is read afterwards,
          // so the notifications use the refreshed state.
          if (focusTargetNodes.contains(activeFocusTargetNode)) {
            activeFocusTargetNode.invalidateFocus()
          }
          val focusState = activeFocusTargetNode.focusState
          // The target's own attached flag was checked above, but the attach state of its node is
          // checked separately and throws if false.
          if (!activeFocusTargetNode.node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
          }
          // Walk up through the ancestors, notifying focus event nodes; those above
          // another focus target only see ActiveParent.
          var node: Modifier.Node? = activeFocusTargetNode.node
          var layoutNode: LayoutNode? = activeFocusTargetNode.requireLayoutNode()
          // Counts the nodes passed whose kind set has bit 0x400; at a count of 0 or 1 an event
          // node gets the target's real state, and from 2 on it gets ActiveParent.
          var focusTargetCount = 0
          while (layoutNode != null) {
            // Layout nodes whose aggregated child kinds have neither of the 0x1400 bits are
            // skipped without walking their modifier nodes.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
              while (node != null) {
                val kindSet = node.kindSet
                if ((kindSet and 0x1400) != 0) {
                  if ((kindSet and 0x400) != 0) {
                    focusTargetCount++
                  }
                  if (node is FocusEventModifierNode && focusEventNodes.contains(node)) {
                    if (focusTargetCount <= 1) {
                      node.onFocusEvent(focusState)
                    } else {
                      node.onFocusEvent(FocusStateImpl.ActiveParent)
                    }
                    // Removing a notified node keeps it out of the Inactive pass below, so no node
                    // is notified twice.
                    focusEventNodes.remove(node)
                  }
                }
                node = node.parent
              }
            }
            layoutNode = layoutNode.parent
            // Continues from the tail node of the parent layout; at the root the layout node
            // becomes null and the loop ends.
            node = layoutNode?.nodes?.tail
          }
          // Pending event nodes not found on the ancestor path are told they are Inactive.
          focusEventNodes.forEach {
            (it as FocusEventModifierNode).onFocusEvent(FocusStateImpl.Inactive)
          }
        }
        // Also reached when the active target is not attached, in which case no node was notified;
        // owner focus is cleared when there is no active target or the root ends up Inactive.
        if (focusOwner.activeFocusTargetNode == null ||
          focusOwner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
          focusOwner.clearOwnerFocus()
        }
        // Both pending sets are emptied and the scheduled flag is reset on every path through this
        // branch.
        focusTargetNodes.clear()
        focusEventNodes.clear()
        manager.isInvalidationScheduled = false
        return Unit
      }
      5 -> {
        val view = this.receiver as View
        var cache: WeakCache? = null
        val sdkInt = Build.VERSION.SDK_INT
        // On API 30 and above the view is also marked for content capture; on 29 and above a cache
        // is built only when the view has a session, otherwise null is returned, as it is below
        // 29.
        if (sdkInt >= 30) {
          BuildCompat.Api30Impl.setImportantForContentCapture(view)
        }
        if (sdkInt >= 29) {
          val contentCaptureSession: ContentCaptureSession? = Insets.Api29Impl.getContentCaptureSession(view)
          if (contentCaptureSession != null) {
            cache = WeakCache(contentCaptureSession, 21, view)
          }
        }
        return cache
      }
      6 -> {
        // Branches 6 to 10 each flip one boolean state of the view model; the cast fails if the
        // stored value is not a Boolean.
        val state = (this.receiver as JournalsVM)._isBookmarked
        state.value = !(state.value as Boolean)
        return Unit
      }
      7 -> {
        val state = (this.receiver as JournalsVM)._isDraft
        state.value = !(state.value as Boolean)
        return Unit
      }
      8 -> {
        val state = (this.receiver as JournalsVM)._hasMedia
        state.value = !(state.value as Boolean)
        return Unit
      }
      9 -> {
        val state = (this.receiver as JournalsVM)._hasSong
        state.value = !(state.value as Boolean)
        return Unit
      }
      10 -> {
        val state = (this.receiver as JournalsVM)._hasLocation
        state.value = !(state.value as Boolean)
        return Unit
      }
      // removeFirst throws on an empty deque, while the else branch, which also catches any
      // unlisted classId, returns null for one.
      11 -> return (this.receiver as ArrayDeque<*>).removeFirst() as Event
      else -> return (this.receiver as ArrayDeque<*>).firstOrNull() as Event?
    }
  }
}
