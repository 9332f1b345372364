/*
 * Lists playable streams for one movie or TV episode by asking every installed add-on for them,
 * then hands the chosen link to a player. onCreate reads the arguments and the torrent preference
 * and requests a rewarded ad. onCreateView builds the list and loads the add-ons, then calls
 * requestStreams directly for a movie, or first resolves the IMDb id through fetchExternalIds for
 * a show. Each add-on response passes through processAddonStreams and processStreamElement into
 * the shared streamLinks list, which sortStreams reorders. A tapped row goes through the
 * playOrWatchAd gate to playWithChooser, which picks the app player, the package in
 * PlayerDialogs.PLAYER_PACKAGE, or device apps.
 */
package app.player2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.AddonsActivity;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.addon.StreamServerAdapter;
import app.api.ApiClient;
import app.api.StreamService;
import app.config.LocaleStore;
import app.player.PlayerDialogs;
import app.trakt.watchlist.AddonCallback;
import app.util2.Defaults;
import app.util2.LastItemSpacingDecoration;
import app.util2.NetworkChecker;
import model.DownloadLink;
import models.Addon;

public class StreamFragment extends Fragment {
    public StreamServerAdapter streamAdapter;
    public StreamService streamService;
    /**
     * Set true by onAdLoaded and back to false after the ad is dismissed, fails to show, or
     * loading gives up; onAdDismissedFullScreenContent runs the user action only while it is true.
     */
    public boolean adWatched = false;

    public TextView noItemText;

    /**
     * fetchExternalIds appends the show id and "/external_ids?api_key=..." to this prefix.
     */
    public final String baseUrl = "https://api.themoviedb.org/3/tv/";
    public RecyclerView streamList;
    /**
     * The same list instance is handed to StreamServerAdapter, so every change here must be
     * followed by notifyDataSetChanged. requestStreams clears it, processAddonStreams appends to
     * it, and sortStreams casts each entry to DownloadLink.
     */
    public List streamLinks = new ArrayList<>();
    /**
     * Replaced by ensureListReady with the list from addonDatabase; each entry becomes one stream
     * request, and an empty list makes no request.
     */
    public List<Addon> addons = new ArrayList<>();

    public AddonCallback addonDatabase;
    /**
     * Whether an add-on stream with only an infoHash is listed as a magnet link; onCreate reads it
     * from the "show_torrents" preference.
     */
    public boolean showTorrents = true;
    /**
     * When true, playOrWatchAd shows the loaded rewardedAd; when false it takes the ad-count path.
     */
    public boolean isLastPage = false;
    /**
     * Counts RewardedAd.load calls made by loadRewardedAd; loading stops once it reaches
     * maxAdLoads.
     */
    public int adLoads = 0;
    public final int maxAdLoads = 2;

    public CoordinatorLayout rootLayout;
    public CardView installAddonButton;
    public String videoUrl;
    public String imdbId;
    public String tmdbId;
    public String adUnitId;
    public String showTitle;
    public String posterPath;
    public String overview;
    public String releaseDate;
    /**
     * Filled by onAdLoaded and set back to null after the ad is dismissed or fails to show.
     */
    public RewardedAd rewardedAd;

    public ProgressBar progressBar;

    // Set from the fragment arguments in onCreate.
    public String videoId;
    public String type;
    public String seasonNo;
    public String episodeNo;
    public String title;
    public String castImageUrl;
    public String videoDate;
    // Set when the rewarded ad reports a reward; selectedIndex when an ad loads.
    public boolean canStream = false;
    public int selectedIndex = 0;

    /**
     * Tag used by logImdbError for failed external-id lookups.
     */
    private static final String TAG = "IMDB_ID";
    private static final String SERVER_AD_TAG = "ServerAd";

    /**
     * Must run before any method that touches a view field; onCreateView calls it right after
     * inflating the layout.
     */
    private void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.coordinator_lyt);
        noItemText = rootView.findViewById(R.id.tv_noitem);
        streamList = rootView.findViewById(R.id.serverRv);
        progressBar = rootView.findViewById(R.id.progressLine);
        installAddonButton = rootView.findViewById(R.id.install_addon_button);
    }

    /**
     * Static, so the Volley error lambda in fetchExternalIds can call it; the failure only logs,
     * and no stream request follows.
     */
    public static void logImdbError(VolleyError error) {
        Log.e(TAG, error.toString());
    }

    public static void logAdNotWatched() {
        Log.e(SERVER_AD_TAG, "Seems like user did not watch the ad!");
    }

    private void playWithAd(String url) {
        // playWithChooser is called only from the first callback. The second one only logs.
        playOrWatchAd(() -> playWithChooser(url), () -> logAdNotWatched());
    }

    // Orders http links before magnet links.
    public static int compareLinks(DownloadLink first, DownloadLink second) {
        // Any other pair compares equal, e.g. two http links or two magnet links. Since
        // Collections.sort is stable, [magnet A, http B, http C] becomes [http B, http C, magnet
        // A].
        if (first.getLink().startsWith("http") && second.getLink().startsWith("magnet")) {
            return -1;
        }
        if (first.getLink().startsWith("magnet") && second.getLink().startsWith("http")) {
            return 1;
        }
        return 0;
    }

    /**
     * onCreateView calls this when the network is available but addons is empty, so the install
     * card leads to AddonsActivity through openAddons.
     */
    private void showNoAddonsInstalled() {
        noItemText.setText(getString(R.string.no_addons_installed));
        // The message and the install card are shown and the server list is hidden.
        rootLayout.setVisibility(View.VISIBLE);
        installAddonButton.setVisibility(View.VISIBLE);
        streamList.setVisibility(View.GONE);
    }

    // When ads are enabled, a rewarded ad has to be watched before the action runs.
    private void playOrWatchAd(Runnable userAction, Runnable error) {
        // With rewarded ads turned off in Defaults, the action runs at once and the error Runnable
        // is never used.
        if (Defaults.showAdmobRewardedAds) {
            if (isLastPage) {
                // The reward listener goes to handleRewardEarned, which sets canStream and tells
                // the user to close the ad.
                rewardedAd.show(getActivity(), rewardItem -> {
                    handleRewardEarned(rewardItem);
                });
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The error Runnable is run only here, when the ad is dismissed while
                        // adWatched is false.
                        if (adWatched) {
                            // Proceed only if ad is watched
                            userAction.run();
                        } else {
                            Toast.makeText(StreamFragment.this.getContext(), "Please watch the ad first to start streaming.", Toast.LENGTH_SHORT).show();
                            error.run();
                        }
                        // Turn torrent links off, drop the used ad and the watched flag, then
                        // request a new ad, so the next call starts from a fresh one.
                        showTorrents = false;
                        rewardedAd = null;
                        adWatched = false;
                        // loadRewardedAd requests only while adLoads is below maxAdLoads, so after
                        // two requests no new ad is loaded.
                        StreamFragment.this.loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show still runs the action and asks for a new ad, but unlike
                        // dismissal it leaves showTorrents unchanged.
                        Log.e("AdMob", "Ad failed to show: " + adError.getMessage());
                        // Proceed on failure
                        userAction.run();
                        rewardedAd = null;
                        adWatched = false;
                        StreamFragment.this.loadRewardedAd();
                    }

                });
            } else {

                // Until maxAdLoads ads have been requested nothing runs: the user is told to wait and
                // another ad is requested, and neither callback is invoked.
                if (adLoads < maxAdLoads) {
                    // Example: onCreate brings adLoads to 1; the first tap shows this toast and
                    // raises it to 2, and the next tap reaches the else branch and plays.
                    Toast.makeText(getContext(), "Preparing link, please wait", Toast.LENGTH_SHORT).show();
                    loadRewardedAd();
                }
                else {
                    userAction.run();
                }
            }
        } else {
            userAction.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments these fields stay null; onCreateView calls type.equalsIgnoreCase when
        // add-ons exist, so "type" is expected here.
        if (getArguments() != null) {
            videoId = getArguments().getString("videoID");
            type = getArguments().getString("type");
            seasonNo = getArguments().getString("seasonNo");
            episodeNo = getArguments().getString("episodeNo");
            // For a "tvshow", onExternalIds replaces this with the id from the lookup before
            // streams are requested.
            imdbId = getArguments().getString("imdbID");
            title = getArguments().getString("title");
            castImageUrl = getArguments().getString("castImageUrl");
            videoDate = getArguments().getString("videoDate");
        }

        // Torrent links are listed as the "show_torrents" preference says, true when it was never
        // saved.
        showTorrents = getActivity().getSharedPreferences("StremioPrefs", Context.MODE_PRIVATE)
                .getBoolean("show_torrents", true);
        // First ad request; adLoads becomes 1 here.
        loadRewardedAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stremio, container, false);
        initViews(view);

        // The adapter wraps the streamLinks list itself, which is why the later methods only
        // mutate that list and notify.
        streamAdapter = new StreamServerAdapter(streamLinks);
        streamList.setLayoutManager(new LinearLayoutManager(getContext()));
        streamList.setAdapter(streamAdapter);
        streamList.setNestedScrollingEnabled(true);
        streamList.addItemDecoration(new LastItemSpacingDecoration(15));

        // addonDatabase must exist before ensureListReady reads the installed add-ons from it.
        addonDatabase = new AddonCallback(getContext());

        ensureListReady();

        // Must be set before requestStreams, which enqueues one call per add-on through it.
        streamService = ApiClient.getStremioClient()
                .create(StreamService.class);

        installAddonButton.setOnClickListener(this::openAddons);

        // Set before any lookup starts, so a tapped stream reaches playWithAd.
        streamAdapter.setListener(this::playWithAd);

        NetworkChecker checker = new NetworkChecker(getContext());
        if (checker.isNetworkAvailable()) {
            // An empty addons list makes no request.
            if (addons.isEmpty()) {
                showNoAddonsInstalled();
            } else {
                hideContent();
                progressBar.setVisibility(View.VISIBLE);
                // A movie uses the IMDb id from the arguments; a show first needs the lookup; any
                // other type makes no request and leaves the progress bar visible.
                if (type.equalsIgnoreCase("movie")) {
                    requestStreams(imdbId, "movie");
                } else if (type.equalsIgnoreCase("tvshow")) {
                    fetchExternalIds(videoId);
                }
            }
        } else {
            showNoInternet();
        }
        return view;
    }

    // Reads proxyHeaders.request.Referer; null when any level is missing or null.
    public final String extractReferer(JsonObject jsonObject) {
        // getAsJsonObject throws when a level is not an object, e.g. when proxyHeaders is a
        // string; the catch turns that into null. {"proxyHeaders":{"request":{"Referer":"r"}}}
        // gives "r".
        try {
            if (jsonObject.has("proxyHeaders")) {
                JsonElement proxyHeaders = jsonObject.get("proxyHeaders");
                if (!proxyHeaders.isJsonNull()) {
                    JsonObject proxyHeadersObj = proxyHeaders.getAsJsonObject();

                    if (proxyHeadersObj.has("request")) {
                        JsonElement requestHeaders = proxyHeadersObj.get("request");
                        if (!requestHeaders.isJsonNull()) {
                            JsonObject requestHeadersObj = requestHeaders.getAsJsonObject();

                            if (requestHeadersObj.has("Referer")) {
                                JsonElement refererValue = requestHeadersObj.get("Referer");
                                if (!refererValue.isJsonNull()) {
                                    return refererValue.getAsString();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("StremioFragment", "Error extracting referer", e);
        }
        return null;
    }

    public final void fetchExternalIds(String tvId) {
        // A new queue is built on each call; Volley delivers the response on the main thread to
        // onExternalIds.
        RequestQueue queue = Volley.newRequestQueue(getContext());

        String url = baseUrl + tvId + "/external_ids?api_key=" + LocaleStore.API_KEY;

        JsonObjectRequest req = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {onExternalIds(response);},
                error -> {logImdbError(error);}
        );

        queue.add(req);
    }

    public final void playWithChooser(String link) {
        // The four flags are read from Defaults on every call, so a settings change applies to the
        // next tap.
        boolean showOtherApps = Defaults.showExternalPlayerApps;
        boolean usePlayerForTorrents = Defaults.showCustomPlayer;
        boolean preferDefaultPlayer = Defaults.useAppPlayer;
        boolean customPlayerTorrentsOnly = Defaults.customPlayerForTorrents;

        // A null link counts as not a torrent and falls into the direct-stream branch.
        boolean isMagnetOrTorrent = link != null && (link.startsWith("magnet:") || link.endsWith(".torrent"));

        // When restricted to torrents, the custom player is offered only for magnet/torrent links
        if (customPlayerTorrentsOnly) {
            // Example: with showCustomPlayer and customPlayerForTorrents both true, an http link
            // loses the custom choice and a magnet link keeps it.
            usePlayerForTorrents = usePlayerForTorrents && isMagnetOrTorrent;
        }

        List<String> playerChoices = new ArrayList<>();
        // The app player ("default") is never offered for magnet or torrent links.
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

        // Example: an http link with useAppPlayer and showExternalPlayerApps true and
        // showCustomPlayer false gives ["default","otherApps"], so the selection dialog opens;
        // only showExternalPlayerApps with a magnet gives ["otherApps"] and the torrent warning.
        if (playerChoices.size() == 1) {
            switch (playerChoices.get(0)) {
                case "default":
                    startPlayer(link);
                    break;
                case "custom":
                    // The custom choice opens PLAYER_PACKAGE only if it is installed; otherwise
                    // the not-installed dialog is shown.
                    if (isAppInstalled(requireContext())) {
                        openExternalPlayer(link);
                    } else {
                        PlayerDialogs.showPlayerNotInstalled(getChildFragmentManager(), requireContext());
                    }
                    break;
                case "otherApps":
                    if (isMagnetOrTorrent) {
                        showPlaybackOptions(link);
                    } else {
                        launchExternalPlayer(link);
                    }
                    break;
            }
        } else if (playerChoices.size() > 1) {
            // The three booleans tell the dialog which entries to list; the picked item is routed
            // by name through openWithResolver.
            PlayerDialogs.showPlayerSelection(
                    getChildFragmentManager(),
                    requireContext(),
                    playerItem -> openWithResolver(link, playerItem),
                    playerChoices.contains("default"),
                    playerChoices.contains("custom"),
                    playerChoices.contains("otherApps")
            );
        } else {
            // Even with no player enabled, a torrent link still reaches the warning dialog, which
            // can open device apps.
            if (isMagnetOrTorrent) {
                showPlaybackOptions(link);
            } else {
                Toast.makeText(requireContext(), "No player available. Please enable a player in settings.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final boolean isAppInstalled(Context context) {
        // Only PlayerDialogs.PLAYER_PACKAGE is checked; getPackageInfo throwing
        // NameNotFoundException means it is absent.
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

    public final void onExternalIds(JSONObject response) {
        try {
            // If "imdb_id" is missing, the JSONException leaves imdbId as it came from the
            // arguments, and streams are still requested with it.
            imdbId = response.getString("imdb_id");
            Log.e("IMDB_ID", " " + imdbId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows use the "series" content type; requestStreams adds season and episode to the id.
        requestStreams(imdbId,"series");
    }

    public final void openWithResolver(String link, PlayerDialogs.PlayerItem playerItem) {
        // The choice is matched by display name against the app name, Defaults.customAppName and
        // the device_apps string; a name matching none of them does nothing.
        if (playerItem.name.equals(getString(R.string.app_name))) {
            startPlayer(link);

        } else if (playerItem.name.equals(Defaults.customAppName)) {
            openExternalPlayer(link);
        }else if (playerItem.name.equals(getString(R.string.device_apps))) {
            launchExternalPlayer(link);
        }
    }

    public final void openAddons(View view) {
        startActivity(new Intent(getActivity(), AddonsActivity.class));
    }

    public final void ensureListReady() {
        // getList may return null; an empty list keeps addons.isEmpty() usable in onCreateView.
        addons = addonDatabase.getList();
        if (addons == null) addons = new ArrayList<>(); // safety
    }
    public final void handleRewardEarned(RewardItem reward) {
        // Called from the reward listener passed to rewardedAd.show; it only records the reward
        // and prompts the user to close the ad.
        canStream = true;
        Toast.makeText(getContext(), "You can stream now, close the ad to continue.", Toast.LENGTH_SHORT).show();
    }

    public final void openStream(String url) {
        // Entry point used by the torrent warning dialog once the user accepts.
        launchExternalPlayer(url);
    }

    // Tries to load the rewarded ad, retrying once after a failed load.
    public void loadRewardedAd() {
        // adLoads counts load requests across calls and is never reset here, so once it reaches
        // maxAdLoads no further ad request is made.
        if (adLoads < maxAdLoads) {
            // adLoads is raised before the load starts, so the failure callback compares the count
            // that already includes this request.
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoads++;
            RewardedAd.load(getContext(), Defaults.admobRewardedAdsId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("AdMob", "Ad failed to load: " + loadAdError.getMessage());
                    // Example: onCreate makes adLoads 1; a failure with 1 < 2 calls again, making
                    // it 2; a second failure sets adWatched false and loading stops.
                    if (adLoads<maxAdLoads){
                        loadRewardedAd();
                    }else {
                    adWatched = false;}
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // A loaded ad is kept for the show branch in playOrWatchAd, marks adWatched
                    // true and resets selectedIndex.
                    rewardedAd = ad;
                    adWatched = true;
                    selectedIndex = 0;
                }
            });
        }
    }

    public final void startPlayer(String streamUrl) {
        // "type" and "server" are fixed to "stremio" for PlayerActivity, while the fragment's own
        // type travels as "videoCType".
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("type","stremio");
        intent.putExtra("server","stremio");
        intent.putExtra("videoID", videoId);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("imdbID", imdbId);
        intent.putExtra("title", title);
        intent.putExtra("url", streamUrl);
        intent.putExtra("videoCType", type);
        intent.putExtra("castImageUrl", castImageUrl);
        intent.putExtra("videoDate", videoDate);
        // NEW_TASK together with CLEAR_TOP starts the player in a new task or clears activities
        // above an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public final void openExternalPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);

        if (url.startsWith("magnet:") || url.endsWith(".torrent")) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, "video/*");
        }

        intent.putExtra("video_title", this.title);
        // Restricting the intent to PLAYER_PACKAGE makes startActivity throw when that app is
        // missing or cannot handle the data.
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

    /**
     * Turns one entry of an add-on's "streams" array into a row: its "url", or its "infoHash" as a
     * magnet link while torrents are shown (showTorrents holds the "show_torrents" preference).
     * Entries with neither are skipped.
     */
    public final void processStreamElement(String addonName, List<Object> validStreams, JsonElement element) {
        // Elements that are not objects are ignored, so a mixed array still yields its valid
        // entries.
        if (!element.isJsonObject()) return;
        JsonObject stream = element.getAsJsonObject();
        // Name falls back to the add-on name; details use "title", then "description", then "".
        String name = stream.has("name") && !stream.get("name").isJsonNull() ? stream.get("name").getAsString() : addonName;
        String details = stream.has("title") && !stream.get("title").isJsonNull() ? stream.get("title").getAsString()
                : stream.has("description") && !stream.get("description").isJsonNull() ? stream.get("description").getAsString() : "";
        String link = null;
        // "url" wins over "infoHash". Example: {"infoHash":"h"} with showTorrents true gives name
        // addonName, details "" and link "magnet:?xt=urn:btih:h"; with showTorrents false it is
        // dropped.
        if (stream.has("url") && !stream.get("url").isJsonNull()) {
            link = stream.get("url").getAsString();
        } else if (showTorrents && stream.has("infoHash") && !stream.get("infoHash").isJsonNull()) {
            link = "magnet:?xt=urn:btih:" + stream.get("infoHash").getAsString();
        }
        if (link != null) {
            validStreams.add(new DownloadLink(name, details, link));
        }
    }

    public final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public final void processAddonStreams(JsonObject jsonObj, String addonName) {
        // Check for "streams" key in the JSON response
        if (jsonObj.has("streams")) {

            // A response without "streams" changes nothing and schedules no hideProgressBar.
            JsonArray streams = jsonObj.getAsJsonArray("streams");

            // Collects only this response's rows, so the empty check below can tell whether this
            // add-on contributed anything.
            List<Object> validStreams = new ArrayList<>();

            streams.forEach(el -> processStreamElement(addonName, validStreams, el));

            // The no-argument Handler uses the calling thread's Looper, so this must run on such a
            // thread; hideProgressBar runs after 3 seconds whatever the outcome.
            new Handler().postDelayed(this::hideProgressBar, 3000);

            // The empty view shows only when this response adds nothing and streamLinks is already
            // empty; otherwise new entries join streamLinks before sorting, so the order spans all
            // responses.
            if (validStreams.isEmpty() && streamLinks.isEmpty()) {
                rootLayout.setVisibility(View.VISIBLE);
            } else {
                rootLayout.setVisibility(View.GONE);
                streamLinks.addAll(validStreams);
                sortStreams();
                streamAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void requestStreams(String imdbID, String contentType) {
        // Clear old servers
            streamLinks.clear();
            streamAdapter.notifyDataSetChanged();

        for (Addon addon : addons) {
            String addonUrl = addon.getUrl();

            // Example: a URL without the suffix gains "/manifest.json", then that part is replaced
            // by "stream/movie/<id>.json" for a movie.
            if (!addonUrl.endsWith("/manifest.json")) {
                addonUrl += "/manifest.json";
            }

            // The branch follows the fragment's type field, while contentType only fills the path
            // segment.
            if (type.equalsIgnoreCase("movie")) {
                addonUrl = addonUrl.replace("manifest.json", "stream/" + contentType + "/" + imdbID + ".json");
            } else if (type.equalsIgnoreCase("tvshow")) {
                // "%3A" is the percent-encoded colon, so id X with season 1, episode 2 becomes
                // "X%3A1%3A2".
                String episodeId = imdbID + "%3A" + seasonNo + "%3A" + episodeNo;
                addonUrl = addonUrl.replace("manifest.json", "stream/" + contentType + "/" + episodeId + ".json");
            }

            // Retrofit on Android calls back on the main thread, which the Handler in
            // processAddonStreams and the view updates rely on.
            streamService.getStreams(addonUrl).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonRoot = response.body();

                        // A body may be one object or an array of objects; each object is
                        // processed as a separate add-on response.
                        if (jsonRoot.isJsonObject()) {
                            JsonObject streamsObject = jsonRoot.getAsJsonObject();

                            processAddonStreams(streamsObject, addon.getName());
                        } else if (jsonRoot.isJsonArray()) {
                            for (JsonElement value : jsonRoot.getAsJsonArray()) {
                                if (value.isJsonObject()) {
                                    JsonObject streamsObject = value.getAsJsonObject();
                                    processAddonStreams(streamsObject, addon.getName());
                                }
                            }
                        }
                    } else {
                        // Log error for non-successful responses
                        Log.e("StremioFragment", String.format("Response not successful for addon '%s'. Code: %d, Message: %s", addon.getName(), response.code(), response.message()));
                        // Try to log the error body if it exists
                        if (response.errorBody() != null) {
                            try {
                                Log.e("StremioFragment", "Error body: " + response.errorBody().string());
                            } catch (IOException e) {
                                Log.e("StremioFragment", "Could not read error body", e);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Log.e("StremioFragment", String.format("Network request failed for addon '%s'", addon.getName()), t);
                }
            });
        }
    }

    /**
     * Used when a lookup starts: hides the message layout and install card and shows the list.
     */
    public final void hideContent() { rootLayout.setVisibility(View.GONE); installAddonButton.setVisibility(View.GONE); streamList.setVisibility(View.VISIBLE); }
    /**
     * Leaves the list visibility unchanged; only the message and its layout change.
     */
    public final void showNoInternet() { noItemText.setText(getString(R.string.no_internet)); rootLayout.setVisibility(View.VISIBLE); installAddonButton.setVisibility(View.GONE); }

    public final void showPlaybackOptions(String url) {
        // openStream runs only through the dialog's callback, i.e. after the user accepts the
        // torrent warning.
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
        
        // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit ACTION_VIEW
        // intents.
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> extraIntents = new ArrayList<>();
        
        // One intent per resolving package, each carrying the same data and type as the query
        // intent.
        for (ResolveInfo info : resInfoList) {
            String pkgName = info.activityInfo.packageName;
            Intent targetIntent = new Intent(Intent.ACTION_VIEW);
            if (isTorrent) {
                targetIntent.setData(videoUri);
            } else {
                targetIntent.setDataAndType(videoUri, "video/*");
            }
            targetIntent.setPackage(pkgName);
            extraIntents.add(targetIntent);
        }
        
        if (!extraIntents.isEmpty()) {
            // The first intent becomes the chooser's base and the rest go in
            // EXTRA_INITIAL_INTENTS, so each app is listed once.
            Intent chooser = Intent.createChooser(extraIntents.remove(0), "Stream with");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[0]));
            startActivity(chooser);
        } else {
            // Shown when no installed app handles the link's data and type.
            Toast.makeText(getContext(), "No compatible video player apps found!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void sortStreams() {
        // Every entry added by processStreamElement is a DownloadLink, so the casts hold; the
        // stable sort keeps add-on order within the http and magnet groups.
        Collections.sort(streamLinks, (first, second) -> compareLinks((DownloadLink) first, (DownloadLink) second));
        streamAdapter.notifyDataSetChanged();
    }
}
