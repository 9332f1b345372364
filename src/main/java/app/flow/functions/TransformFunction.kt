/*
 * A suspending step that receives one value and may emit to the given collector.
 */
package app.flow.functions

import app.flow.CollectorScope

interface TransformFunction {
    suspend fun transform(collector: CollectorScope, value: Any?)
}
