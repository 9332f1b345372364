/*
 * Groups a single compile-time int constant in an abstract holder class.
 */
package app.resources5;

public abstract class IdBlockOne {
    public static final int firstId = 2131034112;
}
