/*
 * Holds an optional error callback. Sentinels keeps one private object that marks "nothing
 * captured" and is equal only to itself.
 */
package app.errors

/** Holds the error callback that handlers of its work report to. */
internal class CallbackOwner(val onError: ((Throwable) -> Unit)?)

internal object Sentinels {
    private val NO_VALUE = Any()

    /** The marker for "nothing captured". */
    fun noValue(): Any = NO_VALUE
}
