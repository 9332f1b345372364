/*
 * A listener with one notification callback that takes no arguments.
 */
package listener;

public interface AdListener2 {
    void onNotify();
}
