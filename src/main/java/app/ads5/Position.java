/*
 * Three fixed placement values, returned together by a helper.
 */
package app.ads5;

public enum Position {

    FIRST, MIDDLE, THIRD;

    public static final Position[] allPositions() {
        // Builds a new array on every call.
        return new Position[] { FIRST, MIDDLE, THIRD };
    }

}
