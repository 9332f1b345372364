/*
 * Sends one request off the calling thread. run only passes send to workExecutor. send asks the
 * connector for the record's HTTPS connection, logs the record's name with the response code under
 * the tag CBRequest, then disconnects. The outcome reaches only the log.
 */
package app.ads5;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends one request: on the work executor it opens the record's HTTPS connection and reads the
 * response code. A failure is logged.
 */
public final class RequestTask implements Runnable {
    public final Executor workExecutor;
    public final HttpsConnector connector;
    public final RequestConfig config;
    public final LogStore logStore;
    public final Handler handler;
    public final ModelRecord record;
    public final StatsTracker stats;

    public RequestTask(Executor workExecutor, HttpsConnector connector, RequestConfig config, LogStore logStore,
                       Handler handler, ModelRecord record, StatsTracker stats) {
        this.workExecutor = workExecutor;
        this.connector = connector;
        this.config = config;
        this.logStore = logStore;
        this.handler = handler;
        this.record = record;
        this.stats = stats;
    }

    @Override
    public void run() {
        // Returns at once, so a caller such as a Handler never waits on network work.
        workExecutor.execute(this::send);
    }

    private void send() {
        try {
            HttpsURLConnection connection = connector.openSecureConnection(record);
            try {
                // getResponseCode sends the request if needed and blocks until the status line
                // arrives.
                LogUtils.logInfo("CBRequest", record.getName() + ": " + connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.logError("CBRequest", "Request failed: " + record.getName(), e);
        }
    }
}
