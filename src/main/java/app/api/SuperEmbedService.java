package app.api;

/**
 * The embed-link service's Retrofit interface.
 */
public interface SuperEmbedService {
}
