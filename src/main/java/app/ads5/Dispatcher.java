/*
 * Single-method callback; dispatch takes one flag, verbose.
 */
package app.ads5;

public interface Dispatcher {
    void dispatch(boolean verbose);
}
