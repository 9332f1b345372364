/*
 * Wraps an opened RandomAccessFile in a public final field.
 */
package app.ads5;

import java.io.RandomAccessFile;

/** An opened file. */
public class FileHandle {
    public final RandomAccessFile file;

    public FileHandle(RandomAccessFile file) {
        this.file = file;
    }
}
