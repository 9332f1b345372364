package app.ads5;

/** Settings applied to an impression. */
public class Config {
}
