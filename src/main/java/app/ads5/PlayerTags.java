/*
 * Caches the EXO_PLAYER type's tag, read once at class initialization.
 */
package app.ads5;

public abstract class PlayerTags {

    public static final String EXO_PLAYER_TAG = PlayerFactory.PlayerType.EXO_PLAYER.getTag();

    public static final String getExoPlayerTag() {
        return EXO_PLAYER_TAG;
    }

}
