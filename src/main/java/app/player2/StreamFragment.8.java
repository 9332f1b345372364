package app.player2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import md.AdRequest2;
import md.StreamArray;
import app.player.PlayerDialogs;

public class StreamFragment extends Fragment {

    public final void openExternalPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);

        // Magnet and torrent links get no MIME type, so the target app matches on the URI alone;
        // other URLs are declared as video.
        if (url.startsWith("magnet:") || url.endsWith(".torrent")) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, "video/*");
        }

        intent.putExtra("video_title", this.videoTitle);
        // Only this one app may handle the intent; if it is absent or has no matching activity,
        // startActivity throws and the catch below runs.
        intent.setPackage(PlayerDialogs.PLAYER_PACKAGE);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(
                    "StremioFragment",
                    "External player app not found or cannot handle this content",
                    e);
            Toast.makeText(
                    getContext(), "External player app cannot handle this content", Toast.LENGTH_SHORT)
                    .show();
            PlayerDialogs.showPlayerNotInstalled(getChildFragmentManager(), requireContext());
        }
    }

    public final void processAddonStreams(AdRequest2 jsonObj, String url) {
        String raw = jsonObj.toString();

        String.format("Processing JSON object for addon '%s': %s", url, raw);

        // Check for "streams" key in the JSON response
        if (jsonObj.has("streams")) {

            // A response without "streams" changes nothing and schedules no hideView.
            StreamArray streams = jsonObj.getArray("streams");
            String.format("Found %d streams in response for addon '%s'", streams.size(), url);

            List<Object> validStreams = new ArrayList<>();

            streams.forEach(el -> processStreamElement(url, validStreams, el));

            String.format("Processed %d valid streams for addon '%s'", validStreams.size(), url);

            // The no-argument Handler uses the calling thread's Looper, so this must run on such a
            // thread; hideView runs after 3 seconds whatever the outcome.
            new Handler().postDelayed(this::hideView, 3000);

            // The empty view shows only when this response adds nothing and seasons is already
            // empty; otherwise new entries join seasons before sorting, so the order spans all
            // responses.
            if (validStreams.isEmpty() && seasons.isEmpty()) {
                rootLayout.setVisibility(View.VISIBLE);
            } else {
                String.format("Adding %d streams to the list", validStreams.size());
                rootLayout.setVisibility(View.GONE);
                seasons.addAll(validStreams);
                sortAndRefresh();
                apiService.notifyDataSetChanged();
            }
        }
    }
}
