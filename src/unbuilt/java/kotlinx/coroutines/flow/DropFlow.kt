/*
 * Wraps an upstream flow so that collecting it sends each upstream value through an intermediate
 * collector picked by classId, which forwards to the downstream collector. Nothing runs until
 * collect is called. Each call then chooses a branch, builds a new wrapper around the caller's
 * collector and collects the upstream into that wrapper. Branch 0 uses its own wrapper type with a
 * mutable counter. Every other branch uses one shared wrapper type and differs only in the integer
 * passed along with the collector.
 */
package kotlinx.coroutines.flow

import com.zaltafen.june.core.data.preferences.`SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`

import kotlin.jvm.internal.Ref

// classId selects which collector wraps the downstream collector.
class DropFlow(
    val flow: Flow<Any?>,
    val classId: Int
) : Flow<Any?> {

    /**
     * Suspends until the upstream collection ends. No branch catches anything, so failures from
     * the upstream or the wrapper reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId is read again on every collect. Values 0 through 20 each have their own branch,
        // and any other value, including a negative one, goes to else.
        when (classId) {
            0 -> {
                // A new IntRef, starting at 0, is made for each collect call, so repeated or
                // concurrent collections never share this counter.
                val ref = Ref.IntRef()
                // The wrapper takes the counter, the constant 0 and the downstream collector, in
                // that order.
                flow.collect(
                    `FlowKt__LimitKt$drop$2$1`(
                        ref,
                        0,
                        collector
                    )
                )
            }

            // Branches 1 to 16 pass classId + 4, so 1 passes 5 and 16 passes 20.
            1 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        5
                    )
                )
            }

            2 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        6
                    )
                )
            }

            3 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        7
                    )
                )
            }

            4 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        8
                    )
                )
            }

            5 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        9
                    )
                )
            }

            6 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        10
                    )
                )
            }

            7 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        11
                    )
                )
            }

            8 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        12
                    )
                )
            }

            9 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        13
                    )
                )
            }

            10 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        14
                    )
                )
            }

            11 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        15
                    )
                )
            }

            12 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        16
                    )
                )
            }

            13 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        17
                    )
                )
            }

            14 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        18
                    )
                )
            }

            15 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        19
                    )
                )
            }

            16 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        20
                    )
                )
            }

            // From here the offset becomes classId + 5: 17 passes 22 and 20 passes 25. No branch
            // passes 21, 26 or 27.
            17 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        22
                    )
                )
            }

            18 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        23
                    )
                )
            }

            19 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        24
                    )
                )
            }

            20 -> {
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        25
                    )
                )
            }

            else -> {
                // Any unmatched classId, such as 21 or -1, passes 28, so an id outside 0 to 20
                // still collects instead of failing.
                flow.collect(
                    `SyncPreferencesImpl$getDeviceId$$inlined$map$1$2`(
                        collector,
                        28
                    )
                )
            }
        }
    }
}
