package app.modules;

/** The settings a {@link PageLoader} is built with. */
public interface PageSource {
}
