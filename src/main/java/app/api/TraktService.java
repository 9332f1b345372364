package app.api;

/**
 * The watch-list service's Retrofit interface.
 */
public interface TraktService {
}
