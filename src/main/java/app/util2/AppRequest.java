package app.util2;

/**
 * The type of ShowDetailActivity's adapter2 field, which nothing assigns, reads or calls.
 */
public class AppRequest {
}
