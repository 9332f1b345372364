/*
 * Callbacks through which a request reports progress, completion, errors, cancellation, timeouts
 * and retries.
 */
package app.ads5;

public interface ResultListener {

    void onComplete();

    void onProgress(long status);

    void onError(String errorMessage);

    void onCancel();

    void onTimeout(long waitTime);

    void onRetry();

    void onFinish();

}
