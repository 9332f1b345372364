/*
 * Wraps a Dispatcher as a Runnable so a dispatch can be handed off and run later, using the
 * verbose flag fixed at construction.
 */
package app.ads5;

public class DeferredCall implements Runnable {
    public final Dispatcher dispatcher;
    public final boolean verbose;
    public final int priority;
    public final int batchSize;

    public DeferredCall(Dispatcher dispatcher, boolean verbose, int priority, int batchSize) {
        this.dispatcher = dispatcher;
        this.verbose = verbose;
        this.priority = priority;
        this.batchSize = batchSize;
    }

    @Override
    public void run() {
        // Only verbose reaches the dispatcher; priority and batchSize are not read here.
        dispatcher.dispatch(verbose);
    }
}
