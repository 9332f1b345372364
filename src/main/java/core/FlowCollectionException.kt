/*
 * An IllegalStateException that takes no arguments, so every instance carries the same message.
 */
package core

class FlowCollectionException : IllegalStateException("Flow collection returned without completing")
