/*
 * Three levels declared as NONE, INTEGRATION and ALL, so their ordinals rise in that order.
 */
package logging;

public enum LogLevel {
    NONE,
    INTEGRATION,
    ALL
}
