/*
 * A single-method interface that maps one Object to another, so lambdas fit.
 */
package app.ads5;

public interface Transformer {
    Object transform(Object o);
}
