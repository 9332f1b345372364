package settings;

/** The settings an ad adapter builds its requests with. */
public interface AdSettings {
}
