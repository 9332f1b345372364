/*
 * Suspendable flow contracts. collect pushes values into a CollectorScope, and SafeFlowCollector
 * hands each emitted value to a TransformFunction, which decides what the wrapped collector
 * receives.
 */
package app.flow

import app.flow.functions.TransformFunction

interface Flow {
    suspend fun collect(collector: CollectorScope)
}

interface CollectorScope {
    suspend fun emit(value: Any?)
}

/** Passes each upstream value through [transform], which emits to [collector]. */
class SafeFlowCollector(private val collector: CollectorScope, private val transform: TransformFunction) : CollectorScope {
    override suspend fun emit(value: Any?) = transform.transform(collector, value)
}
