package app.ads5;

/** The SDK's storage. */
public class Storage {
}
