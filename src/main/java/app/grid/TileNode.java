/*
 * An empty class with no fields or methods.
 */
package app.grid;

public class TileNode {
}
