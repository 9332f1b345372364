/*
 * Declares a single no-argument callback that an action can run.
 */
package app.callback;

public interface ActionCallback {
    public void execute();
}
