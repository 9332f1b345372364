/*
 * Holds one Object, set once in the constructor and never changed; null is accepted.
 */
package app.ads5;

public class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
