/*
 * Turns a folder and a name into a File and opens files read-only.
 */
package app.ads5;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Finds files in folders and opens them for reading. */
public class FileFactory {
    /** The named file in the folder, or null without a folder. */
    public File getFile(File location, String name) {
        return location != null ? new File(location, name) : null;
    }

    public RandomAccessFile openRandomAccess(File file) throws IOException {
        // Throws FileNotFoundException when the file is missing; the caller must close what is
        // returned.
        return new RandomAccessFile(file, "r");
    }
}
