/*
 * Immutable pair of an integer code and a string tag, both fixed at construction.
 */
package app.trace;

public class Origin {
    private final int code;
    private final String tag;

    public Origin(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }
}
