/*
 * Declares two hooks: onStart receives JSON text, onStop a message.
 */
package app.ads5;

public interface ResponseCallback {

    void onStop(String message);

    void onStart(String json);

}
