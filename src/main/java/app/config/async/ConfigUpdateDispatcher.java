/*
 * Fans a remote config update out to registered listeners: onUpdate turns the update into one
 * event through the factory, then hands each listener's delivery to the executor as a separate
 * task. The listener set is backed by a concurrent map, so adding or removing listeners during an
 * update does not throw ConcurrentModificationException. publish and pushUpdate instead deliver an
 * event directly on the calling thread.
 */
package app.config.async;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import paging.PageSource;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import callbacks.ApiCallback;
import callbacks.ConfigEvent;

public class ConfigUpdateDispatcher {

    public Set listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    public PageSource config;
    public ConfigEventFactory eventFactory;
    public Executor executor;

    public ConfigUpdateDispatcher(
            PageSource config,
            ConfigEventFactory eventFactory,
            Executor executor) {

        this.config = config;
        this.eventFactory = eventFactory;
        this.executor = executor;
    }

    public static void publish(
            ApiCallback listener,
            ConfigEvent event) {
        pushUpdate(listener, event);
    }

    public static void pushUpdate(
            ApiCallback listener,
            ConfigEvent event) {
        listener.onEvent(event);
    }

    public void onUpdate(ConfigContainer update) {

        try {

            // The event is read once per update and shared by every listener's task; if the read
            // throws FirebaseRemoteConfigException, no listener is reached.
            ConfigEvent event = eventFactory.read(update);

            for (Object listener : listeners) {

                ads.BaseAdView2.attach(listener);
                // Each listener must be an ApiCallback; any other entry makes this cast throw
                // ClassCastException, which the catch below does not handle.
                executor.execute(new UpdateTask((ApiCallback) listener, event));
            }
        } catch (FirebaseRemoteConfigException ignored) {
        }
    }
}
