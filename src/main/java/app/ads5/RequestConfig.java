package app.ads5;

/** Settings requests are sent with. */
public class RequestConfig {
}
