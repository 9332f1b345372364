/*
 * Contract for a config handler: lifecycle hooks, a readiness check and config result, error and
 * response callbacks, and show, which takes request parameters plus a Chartboost impression
 * activity.
 */
package app.ads5;

import com.chartboost.sdk.view.CBImpressionActivity;
import errors.ErrorCodes;

public interface ConfigCallback {
    void reset();

    void stop();

    void pause();

    boolean isReady();

    ConfigResult getConfig();

    void start();

    void resume();

    void dismiss();

    void onError(ErrorCodes.AdLoadError error);

    void onErrorInfo(ErrorInfo eInfo);

    void onResponse(ResponseData response);

    void show(AdRequestParams adRequestParams, CBImpressionActivity cBImpressionActivity);
}
