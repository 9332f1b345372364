/*
 * Empty class with no fields or methods.
 */
package app.ads5;

public class Player {
}
