package core;

/** Hears an ad adapter's events, its errors among them. */
public interface AdEventListener extends AdErrorHandler {
}
