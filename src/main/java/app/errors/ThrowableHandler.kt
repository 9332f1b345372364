package app.errors

import app.context.ExecutionContext
import kotlin.jvm.internal.Lambda

/**
 * One-argument error callback; the arity 1 given to Lambda matches its single Throwable parameter.
 */
internal class ThrowableHandler(
    val captured: Any?,
    val outer: CallbackOwner,
    context: ExecutionContext?
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only a real captured value, not the empty marker, gets past this check
        if (captured !== Sentinels.noValue()) {
            val handler = outer.onError
            handler?.invoke(e)
        }
    }
}
