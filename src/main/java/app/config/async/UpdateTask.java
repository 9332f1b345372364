/*
 * Wraps one listener and one event in a Runnable, so delivery can be handed to an executor or
 * another thread.
 */
package app.config.async;

import callbacks.ApiCallback;
import callbacks.ConfigEvent;

/** Hands one event to one listener, on whichever thread runs it. */
public final class UpdateTask implements Runnable {
    public final ApiCallback listener;
    public final ConfigEvent event;

    public UpdateTask(ApiCallback listener, ConfigEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        // All delivery goes through ConfigUpdateDispatcher.publish; the task adds no logic of its
        // own.
        ConfigUpdateDispatcher.publish(listener, event);
    }
}
