/*
 * Holds Player's simple class name, computed once at class initialization.
 */
package app.ads5;

public abstract class PlayerNames {

    public static final String PLAYER_CLASS_NAME = Player.class.getSimpleName();

    public static final String getPlayerClassName() {
        return PLAYER_CLASS_NAME;
    }

}
