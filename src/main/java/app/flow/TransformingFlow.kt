package app.flow

import app.flow.functions.TransformFunction
import core.FlowCollectionException

class TransformingFlow(private val upstream: Flow, private val transform: TransformFunction) : Flow {

    override suspend fun collect(collector: CollectorScope){
        val safeCollector = SafeFlowCollector(collector, transform)
        // Exceptions thrown by upstream or the wrapping collector propagate from here, skipping
        // the throw below.
        upstream.collect(safeCollector)

        /* The upstream collection never returns normally, so reaching this point is an error. */
        throw FlowCollectionException()
    }
}
