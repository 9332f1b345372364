/*
 * Declares the full control surface an ad impression host must provide: lifecycle, visibility and
 * sizing, web content loading and scripting, listener management, configuration, events and error
 * mapping. The nested helper gives a fallback for turning an error string into a load error code.
 */
package app.ads5;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import errors.ErrorCodes;

public interface ImpressionCallbacks
{
    String getName();

    void destroy();

    void setVolume(float volume);

    void setSize(float width, float height);

    void setItems(List items);

    void pause();

    void setProgress(float progress);

    /**
     * Turns a raw error string into a typed load error; ErrorResolver below supplies a fallback
     * mapping.
     */
    ErrorCodes.AdLoadError resolveError(String error);

    void loadUrl(String url);

    void evaluateScript(String script);

    void resume();

    void start();

    String getId();

    void stop();

    void show();

    String getType();

    void hide();

    String getUrl();

    void close();

    void reload();

    void clear();

    String getVersion();

    String getState();

    void reset();

    void setListener(Listener listener);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void notifyListener(Listener listener);

    void applyConfig(Config config);

    void dispatchEvent(Event event);

    void setVisible(boolean visible, String message);

    // Default implementation of resolveError: every error maps to INTERNAL.
    abstract static class ErrorResolver
    {
        /**
         * Throws when error is null; otherwise ignores both the callbacks argument and the
         * string's content.
         */
        public static ErrorCodes.AdLoadError resolveErrorCode(ImpressionCallbacks callbacks, String error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return ErrorCodes.AdLoadError.INTERNAL;
        }
    }
}
