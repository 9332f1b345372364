package options;

/** Options a chain factory is given. */
public interface Options {
}
