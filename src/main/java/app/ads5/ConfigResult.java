package app.ads5;

/** The configuration a load was made with. */
public class ConfigResult {
}
