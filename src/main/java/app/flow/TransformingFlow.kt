package app.flow

import app.flow.functions.TransformFunction

class TransformingFlow(private val upstream: Flow, private val transform: TransformFunction) : Flow {

    override suspend fun collect(collector: CollectorScope){
        val safeCollector = SafeFlowCollector(collector, transform)
        // Exceptions thrown by upstream or the wrapping collector propagate from here; a normal
        // completion of upstream ends the collection normally.
        upstream.collect(safeCollector)
    }
}
