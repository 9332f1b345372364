/*
 * Text output calls that may throw IOException and return a TextWriter for chaining.
 */
package text;

import java.io.IOException;

public interface TextWriter {
    TextWriter writeText(String txt) throws IOException;

    TextWriter setAutoFlush(boolean autoFlush) throws IOException;
}
