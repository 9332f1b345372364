/*
 * Immutable pair of a file name and a fallback folder, read through getters. Neither is checked,
 * so either may be null.
 */
package app.ads5;

import java.io.File;

/** A file's name and the folder to fall back to when no other location is given. */
public class FileContext {
    private final String name;
    private final File fallbackLocation;

    public FileContext(String name, File fallbackLocation) {
        this.name = name;
        this.fallbackLocation = fallbackLocation;
    }

    public String getName() {
        return name;
    }

    public File getFallbackLocation() {
        return fallbackLocation;
    }
}
