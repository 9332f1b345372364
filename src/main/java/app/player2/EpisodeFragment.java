package app.player2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.addon.StreamServerAdapter;
import app.book.CrewIdMapper;
import app.book.MovieItem;
import app.util2.LastItemSpacingDecoration;
import model.DownloadLink;

/**
 * The "Servers" tab of the links screen: the stream links stored in the app database for this
 * movie, or for this episode of a show. A tap plays the link in the app's player.
 */
public class EpisodeFragment extends Fragment {
    public String videoId;
    public String type;
    public String seasonNo;
    public String episodeNo;
    public String imdbId;
    public String title;
    public String castImageUrl;
    public String videoDate;

    public final List<DownloadLink> links = new ArrayList<>();
    public StreamServerAdapter adapter;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View emptyView;
    public TextView emptyText;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString("videoID");
            type = getArguments().getString("type");
            seasonNo = getArguments().getString("seasonNo");
            episodeNo = getArguments().getString("episodeNo");
            imdbId = getArguments().getString("imdbID");
            title = getArguments().getString("title");
            castImageUrl = getArguments().getString("castImageUrl");
            videoDate = getArguments().getString("videoDate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_providers, container, false);
        emptyView = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);
        progressBar = view.findViewById(R.id.progressLine);
        RecyclerView list = view.findViewById(R.id.serversWP);

        adapter = new StreamServerAdapter(links);
        adapter.setListener(this::play);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addItemDecoration(new LastItemSpacingDecoration(15));

        progressBar.setVisibility(View.VISIBLE);
        AppDatabase database = AppDatabase.getInstance(requireContext());
        // Room refuses queries on the main thread.
        executor.execute(() -> {
            List<DownloadLink> found = parseLinks(storedLinks(database));
            handler.post(() -> showLinks(found));
        });
        return view;
    }

    /** The links column of this movie's or this episode's row, or null when there is none. */
    public final String storedLinks(AppDatabase database) {
        if ("movie".equalsIgnoreCase(type)) {
            MovieItem movie = database.getMovieDao().findById(videoId);
            return movie == null ? null : movie.getLinks();
        }
        if ("tvshow".equalsIgnoreCase(type) && seasonNo != null && episodeNo != null) {
            try {
                // Episode rows are keyed 0-based: season 2 episode 5 is "<id>_S1E4".
                String uniqueId = videoId + "_S" + (Integer.parseInt(seasonNo) - 1)
                        + "E" + (Integer.parseInt(episodeNo) - 1);
                CrewIdMapper episode = database.getTvShowDao().getByEpisodeId(uniqueId);
                return episode == null ? null : episode.getLinks();
            } catch (NumberFormatException e) {
                Log.e("EpisodeFragment", "Bad season or episode: " + seasonNo + "/" + episodeNo);
            }
        }
        return null;
    }

    /**
     * The stored links are a JSON array; each element is a URL, or an object with "url" and
     * optionally "contentHost" and "quality". Rows are named "Server 1", "Server 2", ...
     */
    public static List<DownloadLink> parseLinks(String json) {
        List<DownloadLink> found = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return found;
        }
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                String url = null;
                String details = "";
                if (element.isJsonPrimitive()) {
                    url = element.getAsString();
                } else if (element.isJsonObject()) {
                    JsonObject link = element.getAsJsonObject();
                    url = text(link, "url");
                    String host = text(link, "contentHost");
                    String quality = text(link, "quality");
                    details = (host == null ? "" : host) + (host != null && quality != null ? " · " : "")
                            + (quality == null ? "" : quality);
                }
                if (url != null && !url.isEmpty()) {
                    found.add(new DownloadLink("Server " + (found.size() + 1), details, url));
                }
            }
        } catch (RuntimeException e) {
            Log.e("EpisodeFragment", "Stored links are not a JSON array", e);
        }
        return found;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    public final void showLinks(List<DownloadLink> found) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        links.clear();
        links.addAll(found);
        adapter.notifyDataSetChanged();
        if (links.isEmpty()) {
            emptyText.setText(R.string.no_servers_found);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void play(String url) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("server", "array");
        intent.putExtra("videoID", videoId);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("imdbID", imdbId);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("videoCType", type);
        intent.putExtra("castImageUrl", castImageUrl);
        intent.putExtra("videoDate", videoDate);
        startActivity(intent);
    }

    /** Stops the lookup and drops the row listener; called when the links screen closes. */
    public void release() {
        executor.shutdownNow();
        if (adapter != null) {
            adapter.setListener(null);
        }
    }
}
