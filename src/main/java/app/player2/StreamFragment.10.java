package app.player2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.player.PlayerDialogs;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamFragment extends Fragment {

    public final void hideContent() { rootLayout.setVisibility(View.GONE); cardView.setVisibility(View.GONE); episodeList.setVisibility(View.VISIBLE); }
    public final void showNoInternet() { titleView.setText(getString(R.string.no_internet)); rootLayout.setVisibility(View.VISIBLE); cardView.setVisibility(View.GONE); }

    public final void showPlaybackOptions(String url) {
        // The stream opens only through the warning dialog's callback.
        PlayerDialogs.showTorrentWarning(getChildFragmentManager(), requireContext(), () -> openStream(url));
    }

    public final void launchExternalPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri videoUri = Uri.parse(url);
        // Torrent and magnet links are handed over without a video MIME type
        boolean isTorrent = url.startsWith("magnet:") || url.endsWith(".torrent");
        
        if (isTorrent) {
            intent.setData(videoUri);
        } else {
            intent.setDataAndType(videoUri, "video/*");
        }
        
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> extraIntents = new ArrayList<>();
        
        for (ResolveInfo info : resInfoList) {
            String pkgName = info.activityInfo.packageName;
            // Each app gets its own intent pinned to its package, with the same data and type as
            // the query so it still matches.
            Intent targetIntent = new Intent(Intent.ACTION_VIEW);
            if (isTorrent) {
                targetIntent.setData(videoUri);
            } else {
                targetIntent.setDataAndType(videoUri, "video/*");
            }
            targetIntent.setPackage(pkgName);
            extraIntents.add(targetIntent);
        }
        
        // With no matching activity nothing starts; only a toast is shown.
        if (!extraIntents.isEmpty()) {
            // The first per-app intent becomes the chooser target and the rest are initial
            // intents; removing it first keeps that app from appearing twice.
            Intent chooser = Intent.createChooser(extraIntents.remove(0), "Stream with");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[0]));
            startActivity(chooser);
        } else {
            Toast.makeText(getContext(), "No compatible video player apps found!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void sortSeasons() {
        Collections.sort(seasons, (first, second) -> compareSeasons(first, second));
        // Notified after sorting so the list redraws in the new order.
        adapter.notifyDataSetChanged();
    }

}
