/*
 * Combines several flow operators in one Flow whose collect uses classId to decide how to consume
 * thisDropWhile and what role predicate plays. Most branches cast thisDropWhile to a flow and
 * collect it through a wrapper built from the downstream collector and predicate. Other branches
 * combine an array of flows, run a start action before collecting a state flow, retry the upstream
 * after failures, or end quietly on their own abort. Both fields are untyped, so if classId does
 * not match the stored objects, the failure shows up as a ClassCastException only when collect
 * runs.
 */
package kotlinx.coroutines.flow

import android.content.Context

import androidx.compose.material3.internal.`BasicTooltipKt$handleGestures$1$1$1$3$1`
import androidx.compose.runtime.`Recomposer$join$2`
import androidx.datastore.core.`DataStoreImpl$data$1$1`
import androidx.work.impl.`UnfinishedWorkListenerKt$maybeLaunchUnfinishedWorkListener$1`

import com.zaltafen.june.`MainVM$special$$inlined$combine$1$2`
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.screens.settings.screens.reminder.`ReminderVM$state$1`

import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

// classId selects the operator; thisDropWhile and predicate hold that operator's upstream and argument.
class DropWhileFlow(
    val thisDropWhile: Any?,
    val classId: Int,
    val predicate: Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Factory shared by branches 9 to 11. Branch 4 builds its own factory from its flow array.
        val arrayFactory = `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE as () -> Array<Any?>?
        when (classId) {
            0 -> {
                // A new BooleanRef, starting false, is made for each collect, so the flag starts
                // over for every collection.
                val ref = Ref.BooleanRef()
                (thisDropWhile as Flow<Any?>).collect(
                    `FlowKt__LimitKt$take$2$1`(
                        ref,
                        collector,
                        predicate as Function2<*, *, *>,
                        6
                    )
                )
            }

            // Branches 1, 2, 3, 8 and else use one wrapper type. They differ by its integer
            // argument (4, 8, 10, 15, 18) and by the type predicate is cast to.
            1 -> {
                (thisDropWhile as SharedFlowImpl<Any?>).collect(
                    `FlowKt__LimitKt$drop$2$1`(collector, predicate as ArrayList<*>, 4)
                )
            }

            2 -> {
                (thisDropWhile as Flow<Any?>).collect(
                    `FlowKt__LimitKt$drop$2$1`(
                        collector,
                        predicate as Array<String>,
                        8
                    )
                )
            }

            3 -> {
                (thisDropWhile as ReadonlyStateFlow<Any?>).collect(
                    `FlowKt__LimitKt$drop$2$1`(collector, predicate as TagsVM, 10)
                )
            }

            4 -> {
                // The same array serves as the sources to combine and as the input to the factory
                // built from them.
                val flows = thisDropWhile as Array<Flow<Any?>>
                collector.combineInternal(
                    flows,
                    `MainVM$special$$inlined$combine$1$2`(flows, 4) as () -> Array<Any?>?,
                    `FlowKt__ZipKt$combine$1$1`(4, predicate as SettingsVM, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }

            5 -> {
                // Runs the start action on a checked collector, then hands over to the state flow.
                val safe = SafeCollector(collector, coroutineContext)
                // In this branch thisDropWhile holds the start action and predicate holds the
                // state flow.
                val action = thisDropWhile as `DataStoreImpl$data$1$1`
                try {
                    (action as suspend FlowCollector<Any?>.() -> Unit).invoke(safe)
                } finally {
                    // Releasing happens in finally, so it also runs when the action throws, but
                    // then the state flow is never collected. After a normal return the state flow
                    // is collected with the original collector, not the checked one.
                    safe.releaseIntercepted()
                }
                (predicate as StateFlowImpl<Any?>).collect(collector)
            }

            6 -> {
                // Re-collects the upstream as long as the predicate allows another attempt.
                var attempt = 0L
                // catchImpl collects the upstream into collector and returns the caught upstream
                // failure, or null if collection completed normally.
                var e: Throwable? = (thisDropWhile as Flow<Any?>).catchImpl(collector)
                while (true) {
                    // A null result means the latest attempt finished normally, which ends the
                    // loop.
                    if (e == null) return
                    val retryPredicate = predicate as `UnfinishedWorkListenerKt$maybeLaunchUnfinishedWorkListener$1`
                    // The predicate receives the collector, the failure and a zero-based attempt
                    // count, so the first decision sees 0 and the next sees 1.
                    val retry = (retryPredicate as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean).invoke(
                        collector,
                        e,
                        attempt
                    )
                    // If the predicate declines, the last failure is rethrown to the caller.
                    if (!retry) throw e
                    attempt += 1L
                    // Each retry collects the upstream again from the start, so downstream can
                    // receive values that an earlier attempt already emitted.
                    e = (thisDropWhile as Flow<Any?>).catchImpl(collector)
                }
            }

            7 -> {
                // An abort raised by this collector only ends the collection.
                val abortCollector = `FlowKt__LimitKt$drop$2$1`(predicate as `Recomposer$join$2`, 13, collector)
                try {
                    (thisDropWhile as DropWhileFlow).collect(abortCollector)
                } catch (e: AbortFlowException) {
                    // Ownership is compared by identity. An abort owned by any other collector
                    // belongs to an enclosing operator and is rethrown, so only this branch's own
                    // abort is absorbed.
                    if (e.owner !== abortCollector) throw e
                }
            }

            8 -> {
                (thisDropWhile as Flow<Any?>).collect(
                    `FlowKt__LimitKt$drop$2$1`(
                        collector,
                        predicate as `BasicTooltipKt$handleGestures$1$1$1$3$1`,
                        15
                    )
                )
            }

            9 -> {
                // Branches 9 to 11 differ only in the transform's tag and how predicate is cast:
                // tag 6 casts it to a four-argument function, 7 to ReminderVM$state$1 and 8 to a
                // six-argument function.
                collector.combineInternal(
                    thisDropWhile as Array<Flow<Any?>>,
                    arrayFactory,
                    `FlowKt__ZipKt$combine$1$1`(6, predicate as Function4<*, *, *, *, *>, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }

            10 -> {
                collector.combineInternal(
                    thisDropWhile as Array<Flow<Any?>>,
                    arrayFactory,
                    `FlowKt__ZipKt$combine$1$1`(7, predicate as `ReminderVM$state$1`, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }

            11 -> {
                collector.combineInternal(
                    thisDropWhile as Array<Flow<Any?>>,
                    arrayFactory,
                    `FlowKt__ZipKt$combine$1$1`(8, predicate as Function6<*, *, *, *, *, *, *>, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }

            else -> {
                (thisDropWhile as DistinctFlowImpl<Any?>).collect(
                    `FlowKt__LimitKt$drop$2$1`(collector, predicate as Context, 18)
                )
            }
        }
    }
}
