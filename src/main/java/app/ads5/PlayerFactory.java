/*
 * Holds the single player type.
 */
package app.ads5;

public class PlayerFactory {
    public enum PlayerType {
        EXO_PLAYER;

        public String getTag() {
            // Returns the constant's own name, EXO_PLAYER.
            return name();
        }
    }
}
