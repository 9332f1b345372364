/*
 * Resolves a file reference against the context's name and opens it for random access. If the
 * reference is null or its file is absent, it opens a file at the context's fallback location
 * instead. The result is wrapped in a FileHandle, and any exception is logged and turned into a
 * null result.
 */
package app.ads5;

import java.io.File;
import java.io.RandomAccessFile;

abstract public class FileOpener
{
    public static final String TAG = FileLoader.class.getSimpleName();

    public static final FileHandle open(FileContext context, FileFactory fileFactory, FileReference source) {
        return openOrFallback(context, fileFactory, source);
    }

    /**
     * Opens the referenced file if it exists, otherwise the context's fallback file.
     * Returns null when nothing could be opened.
     */
    public static final FileHandle openOrFallback(FileContext context, FileFactory  fileFactory, FileReference source)
    {
        FileHandle noHandle = null;
        RandomAccessFile rafFile = null;
        try {
            // A null source, or a resolve call that returns null, skips the existence check and
            // goes straight to the fallback branch.
            File file = source != null ? source.resolve(source.getLocation(), context.getName()) : null;
            if(file != null && file.exists()) {
                rafFile = fileFactory.openRandomAccess(file);
            }
            else
            {
                File fallBackFile = fileFactory.getFile(context.getFallbackLocation(), context.getName());
                if(fallBackFile != null) {
                    rafFile = fileFactory.openRandomAccess(fallBackFile);
                }

            }

        }catch (Exception e) {
            logging.DebugLog.log(TAG, "TAG");
            ErrorLog.log(TAG, e.toString());
            rafFile = null;
        }

        // Null comes back when getFile gave null or any step threw, so callers must check before
        // use.
        return (rafFile != null) ? new FileHandle(rafFile) : noHandle;
    }
}
