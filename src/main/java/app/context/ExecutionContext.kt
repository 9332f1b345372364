package app.context

/** The context a callback runs in. */
interface ExecutionContext
