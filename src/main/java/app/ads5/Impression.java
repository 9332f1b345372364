package app.ads5;

/** An ad impression. */
public class Impression {
}
