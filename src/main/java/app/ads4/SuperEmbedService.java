package app.ads4;

/**
 * The configuration an {@link AdConfigTask} runs for; the task only keeps it.
 */
public final class SuperEmbedService {
}
