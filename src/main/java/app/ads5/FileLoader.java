package app.ads5;

/** Loads the SDK's files; its name tags their log lines. */
public class FileLoader {
}
