/*
 * Builds the servers list for one movie, episode or live channel and sends a tapped row to the
 * player. onCreate copies the arguments into fields, and onCreateView builds the list and then
 * takes one of two paths. For live TV, a Volley request fetches the channels JSON. Otherwise, a
 * single-thread executor reads the stored links from Room and posts them back through the
 * main-thread handler. Both paths end in showLinks, which refills links and liveServers (the lists
 * given to the adapter) and shows the empty state when nothing was found; release stops pending
 * work and clears the row listeners.
 */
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book.CrewIdMapper;
import app.book.MovieItem;
import app.servers.ServerAdapter2;
import app.util2.Defaults;
import app.util2.LastItemSpacingDecoration;
import app.video.PlayerSource;
import app.video.StreamSource;

/**
 * The "Servers" tab of the links screen: the stream links stored in the app database for this
 * movie, or for this episode of a show; for a live-TV channel, the channel's live servers from the
 * channels JSON (Defaults.channelsJsonUrl). A tap plays the link in the app's player.
 */
public class EpisodeFragment extends Fragment {
    /**
     * These are copied from the arguments in onCreate. Each stays null when the bundle lacks its
     * key or no arguments were set. type picks the path: only "movie", "tvshow" and "livetv" are
     * compared, ignoring case.
     */
    public String videoId;
    public String type;
    public String seasonNo;
    public String episodeNo;
    public String imdbId;
    public String title;
    public String castImageUrl;
    public String videoDate;

    /**
     * Passed to the adapter once and then refilled in place by showLinks, so the adapter's
     * reference to them never changes.
     */
    public final List<StreamSource> links = new ArrayList<>();
    public final List<PlayerSource> liveServers = new ArrayList<>();
    public ServerAdapter2 adapter;
    public RequestQueue requests;
    /**
     * Keeps the Room read off the main thread, and release shuts it down.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Brings the worker's result back to the main thread, where views may be changed.
     */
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

        // Set on the shared Defaults before the adapter is built, and a null or any other type
        // clears it. The most recently created links screen therefore decides the mode.
        Defaults.liveTvMode = "livetv".equalsIgnoreCase(type);
        // Only links and liveServers belong to this fragment; the four fresh empty lists fill the
        // adapter's other slots, which this screen never fills.
        adapter = new ServerAdapter2(getContext(), links, new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), liveServers);
        // Both row kinds end in play with that row's URL.
        adapter.setEmbedSsListener((v, link) -> play(link.getUrl()));
        adapter.setStaticServerListener((v, server) -> play(server.getUrl()));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addItemDecoration(new LastItemSpacingDecoration(15));

        // Stays visible until showLinks hides it, on every path and outcome.
        progressBar.setVisibility(View.VISIBLE);
        if (Defaults.liveTvMode) {
            loadChannelServers();
            return view;
        }
        AppDatabase database = AppDatabase.getInstance(requireContext());
        // Room refuses queries on the main thread.
        executor.execute(() -> {
            // Both steps run on the worker. A missing row, a bad season or episode number and
            // unreadable JSON all end as an empty list.
            List<StreamSource> found = parseLinks(storedLinks(database));
            // The fragment may have left its activity by the time this runs; showLinks checks
            // isAdded before touching views.
            handler.post(() -> showLinks(found, new ArrayList<>()));
        });
        return view;
    }

    /** Fetches the channels JSON and lists the live servers of this screen's channel. */
    public final void loadChannelServers() {
        // Kept in a field so release can cancel it. A failed request shows the empty state, just
        // like a channel that is not listed.
        requests = Volley.newRequestQueue(requireContext());
        requests.add(new JsonObjectRequest(Defaults.channelsJsonUrl, null,
                response -> showLinks(new ArrayList<>(), channelServers(response, videoId)),
                error -> showLinks(new ArrayList<>(), new ArrayList<>())));
    }

    /** The servers (PlayerSource JSON) of the channel with this id; none when it is not listed. */
    public static List<PlayerSource> channelServers(JSONObject channelsJson, String channelId) {
        // optJSONArray gives null when "channels" is missing or is not an array, and the loop then
        // ends at once with an empty result.
        JSONArray channels = channelsJson.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject channel = channels.optJSONObject(i);
            // The first channel whose "id" equals channelId wins and later duplicates are never
            // read. A match with no "servers" key is passed over, and a null channelId matches
            // nothing.
            if (channel != null && channel.optString("id").equals(channelId) && channel.has("servers")) {
                return new Gson().fromJson(channel.optJSONArray("servers").toString(),
                        new TypeToken<List<PlayerSource>>() { }.getType());
            }
        }
        return new ArrayList<>();
    }

    /** The links column of this movie's or this episode's row, or null when there is none. */
    public final String storedLinks(AppDatabase database) {
        // Only "movie" and "tvshow" read the database; any other type returns null, which
        // parseLinks turns into an empty list.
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

    /** The stored links: a JSON array of links in StreamSource's form; none when unreadable. */
    public static List<StreamSource> parseLinks(String json) {
        // null comes from storedLinks when there is no row or no links, and blank text is treated
        // the same way.
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<StreamSource> found = new Gson().fromJson(json, new TypeToken<List<StreamSource>>() { }.getType());
            // Gson returns null for the JSON literal null, and that too becomes an empty list.
            return found == null ? new ArrayList<>() : found;
        } catch (JsonParseException e) {
            Log.e("EpisodeFragment", "Stored links are not a JSON array of links", e);
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the contents rather than appending, so each call shows exactly found plus live. It
     * runs on the main thread for both paths, and isAdded is false once the fragment has left its
     * activity, in which case the result is dropped.
     */
    public final void showLinks(List<StreamSource> found, List<PlayerSource> live) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        links.clear();
        links.addAll(found);
        liveServers.clear();
        liveServers.addAll(live);
        adapter.notifyDataSetChanged();
        // Counts through the adapter, so the empty state follows whatever rows it shows from both
        // lists.
        if (adapter.getItemCount() == 0) {
            emptyText.setText(R.string.no_servers_found);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies every argument into the player's extras, sending type both as "type" and as
     * "videoCType"; "server" is always "array". Fields that were never set go as null extras.
     */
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

    /** Stops the lookups and drops the row listeners; called when the links screen closes. */
    public void release() {
        // Interrupts a running database read and drops queued ones; after this the executor takes
        // no new work.
        executor.shutdownNow();
        // requests is null on the database path, which never creates a queue.
        if (requests != null) {
            // The filter accepts every request, so every pending request on this queue is
            // cancelled and its listeners are not called.
            requests.cancelAll(request -> true);
        }
        // adapter is null when release runs before onCreateView.
        if (adapter != null) {
            adapter.setEmbedSsListener(null);
            adapter.setStaticServerListener(null);
        }
    }
}
