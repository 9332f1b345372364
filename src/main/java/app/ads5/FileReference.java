/*
 * Keeps one folder and builds child paths.
 */
package app.ads5;

import java.io.File;

/** A folder that files are looked up in. */
public class FileReference {
    private final File location;

    public FileReference(File location) {
        this.location = location;
    }

    public File getLocation() {
        return location;
    }

    /**
     * Builds from the location argument, not the stored one.
     */
    public File resolve(File location, String name) {
        return new File(location, name);
    }
}
