package app.player2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.player.PlayerDialogs;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.AddonsActivity;
import java.util.ArrayList;
import java.util.List;
import app.util2.Defaults;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamFragment extends Fragment {

    public final void playWithChooser(String link) {
        boolean showOtherApps = Defaults.otherAppsEnabled;
        boolean usePlayerForTorrents = Defaults.customPlayerEnabled;
        boolean preferDefaultPlayer = Defaults.defaultPlayerEnabled;
        boolean customPlayerTorrentsOnly = Defaults.customPlayerTorrentsOnly;

        // A null link counts as a plain link, and the ".torrent" suffix check is case-sensitive.
        boolean isMagnetOrTorrent = link != null && (link.startsWith("magnet:") || link.endsWith(".torrent"));

        // When restricted to torrents, the custom player is offered only for magnet/torrent links
        if (customPlayerTorrentsOnly) {
            usePlayerForTorrents = isMagnetOrTorrent;
        }

        List<String> playerChoices = new ArrayList<>();
        // Torrent and magnet links never get the built-in default player, even when
        // preferDefaultPlayer is set.
        if (isMagnetOrTorrent) {
            if (usePlayerForTorrents) {
                playerChoices.add("custom");
            }
            if (showOtherApps) {
                playerChoices.add("otherApps");
            }
        } else {
            if (preferDefaultPlayer) playerChoices.add("default");
            if (usePlayerForTorrents) playerChoices.add("custom");
            if (showOtherApps) playerChoices.add("otherApps");
        }

        // A single enabled choice opens directly with no dialog; for example, an http link with
        // only otherApps enabled goes straight to launchExternalPlayer.
        if (playerChoices.size() == 1) {
            switch (playerChoices.get(0)) {
                case "default":
                    startPlayer(link);
                    break;
                case "custom":
                    if (isAppInstalled(requireContext())) {
                        openExternalPlayer(link);
                    } else {
                        PlayerDialogs.showPlayerNotInstalled(getChildFragmentManager(), requireContext());
                    }
                    break;
                case "otherApps":
                    // For torrents, "other apps" shows the playback options instead of the generic
                    // external launch.
                    if (isMagnetOrTorrent) {
                        showPlaybackOptions(link);
                    } else {
                        launchExternalPlayer(link);
                    }
                    break;
            }
        } else if (playerChoices.size() > 1) {
            PlayerDialogs.showPlayerSelection(
                    getChildFragmentManager(),
                    requireContext(),
                    playerItem -> openWithResolver(link, playerItem),
                    playerChoices.contains("default"),
                    playerChoices.contains("custom"),
                    playerChoices.contains("otherApps")
            );
        } else {
            // With nothing enabled, torrents still fall back to the playback options; only plain
            // links get the toast.
            if (isMagnetOrTorrent) {
                showPlaybackOptions(link);
            } else {
                Toast.makeText(requireContext(), "No player available. Please enable a player in settings.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final boolean isAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(
                    PlayerDialogs.PLAYER_PACKAGE,
                    PackageManager.GET_ACTIVITIES
            );
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void logImdbId(JSONObject response) {
        try {
            imdbId = response.getString("imdb_id");
            Log.e("IMDB_ID", " " + imdbId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        searchForImdbId(imdbId,"series");
    }

    /**
     * Items are matched by display name, checked in this order, so if the custom player's name
     * equals the app name the built-in player wins; an unmatched name does nothing.
     */
    public final void openWithResolver(String link, PlayerDialogs.PlayerItem playerItem) {
        if (playerItem.name.equals(getString(com.zenvovel.ads.R.string.app_name))) {
            startPlayer(link);

        } else if (playerItem.name.equals(Defaults.customPlayerName)) {
            openExternalPlayer(link);
        }else if (playerItem.name.equals(getString(R.string.device_apps))) {
            launchExternalPlayer(link);
        }
    }

    public final void openAddons(View view) {
        startActivity(new Intent(getActivity(), AddonsActivity.class));
    }

}
