/*
 * Wraps a state flow and maps each value through SizeCollector: id 0 converts Constraints, and any
 * other id converts a geometry Size using mapping 3.
 */
package coil.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SizeFlow(
    private val source: StateFlow<Any>,
    private val classId: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> source.collect(SizeCollector(collector, 0))
            else -> source.collect(SizeCollector(collector, 3))
        }
    }
}
