/*
 * Holds the shared collaborators for running requests and wraps each request in a new RequestTask
 * that carries the work executor, connector, config, log store, handler and stats tracker.
 * Dispatch only queues that task and never waits for its result.
 */
package app.ads5;

import android.os.Handler;

import java.util.concurrent.Executor;

public class RequestExecutor {

    public final LogStore logStore;
    public final HttpsConnector connector;
    public final Executor workExecutor;
    public final Executor callbackExecutor;

    public final String clientId;
    public final RequestConfig config;
    public final StatsTracker stats;
    public final Handler handler;

    public RequestExecutor(Executor workExecutor, HttpsConnector connector, RequestConfig config, LogStore logStore,
                           Handler handler, Executor callbackExecutor, StatsTracker stats) {
        this.callbackExecutor = callbackExecutor;
        this.workExecutor = workExecutor;
        this.connector = connector;
        this.config = config;
        this.logStore = logStore;
        this.handler = handler;
        // The client id is read once from the ClientInfo singleton here and is never refreshed for
        // this instance.
        this.clientId = ClientInfo.getInstance().getId();
        this.stats = stats;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Logs the request name, then queues the task on the callback executor rather than the work
     * executor; it runs whenever that executor schedules it.
     */
    public void execute(ModelRecord request) {
        LogUtils.logInfo("CBRequest", "Execute request: " + request.getName());
        this.callbackExecutor.execute(new RequestTask(
                this.workExecutor,
                this.connector,
                this.config,
                this.logStore,
                this.handler,
                request,
                this.stats));
    }
}
