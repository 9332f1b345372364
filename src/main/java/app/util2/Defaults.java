/*
 * Holds the program's shared settings as public static fields: text values, on/off flags and two
 * longs, each starting at a literal default. Nothing here computes or checks anything. Other
 * classes read the fields directly and overwrite them at run time, and since each field exists
 * once for the class, whatever one caller writes is what every later reader gets. The fields come
 * in blocks of numbered names, followed by labelled groups for remote parameters, ads, screens and
 * live TV.
 */
package app.util2;

/**
 * Abstract with only the implicit constructor, so it cannot be created with new. Every member is
 * static, so callers use the class name and all share one copy of each value.
 */
public abstract class Defaults{

    /**
     * The five empty-text fields are independent variables, so reassigning one leaves the other
     * four unchanged.
     */
    public static String emptyText1 = "";
    public static String emptyText2 = "";
    public static String emptyText3 = "";
    public static String emptyText4 = "";
    public static String emptyText5 = "";

    /**
     * Zero is stored as text, not as a number, so code needing a numeric value must parse it;
     * Integer.parseInt(zeroText1) gives 0.
     */
    public static String zeroText1 = "0";
    public static String zeroText2 = "0";
    public static String zeroText3 = "0";

    /**
     * These hold the four letters null as text, not a Java null reference. A check such as
     * nullText1 == null is false for them, while "null".equals(nullText1) is true.
     */
    public static String nullText1 = "null";
    public static String nullText2 = "null";
    public static String nullText3 = "null";
    public static String nullText4 = "null";
    public static String nullText5 = "null";

    public static String nullText6 = "null";
    /**
     * apiBaseUrl starts with the same "null" text as its neighbours, so a null check cannot tell
     * whether a real base address has been written yet; comparing with the text "null" can.
     */
    public static String apiBaseUrl = "null";
    public static String nullText8 = "null";
    public static String nullText9 = "null";
    public static String nullText10 = "null";

    public static String nullText11 = "null";
    public static String nullText12 = "null";
    public static String nullText13 = "null";
    public static String nullText14 = "null";
    public static String nullText15 = "null";

    public static String nullText16 = "null";
    public static String nullText17 = "null";
    public static String nullText18 = "null";
    public static String nullText19 = "null";
    public static String nullText20 = "null";

    /**
     * Every boolean in these blocks starts false. Any code that reads one before something assigns
     * it sees false.
     */
    public static boolean flagA1 = false;
    public static boolean flagA2 = false;
    public static boolean flagA3 = false;
    public static boolean flagA4 = false;
    public static boolean flagA5 = false;

    public static boolean flagA6 = false;
    public static boolean flagA7 = false;
    public static boolean flagA8 = false;
    public static boolean flagA9 = false;
    public static boolean flagA10 = false;

    public static boolean flagA11 = false;
    public static boolean flagA12 = false;
    public static boolean flagA13 = false;
    public static boolean flagA14 = false;
    public static boolean flagA15 = false;

    public static boolean flagA16 = false;
    public static boolean flagA17 = false;
    public static boolean flagA18 = false;
    public static boolean flagA19 = false;
    public static boolean useLocalDatabase = false;

    public static boolean flagA21 = false;
    public static boolean flagA22 = false;
    public static boolean flagA23 = false;
    public static boolean flagA24 = false;
    public static boolean flagA25 = false;

    public static boolean flagA26 = false;
    public static boolean flagA27 = false;
    public static boolean flagA28 = false;
    public static boolean flagA29 = false;
    public static boolean flagA30 = false;

    public static boolean flagB1 = false;
    public static boolean flagB2 = false;
    public static boolean flagB3 = false;
    public static boolean flagB4 = false;
    /**
     * requireStoredLinks is an ordinary non-final flag like the numbered ones, and it stays false
     * until some class assigns it.
     */
    public static boolean requireStoredLinks = false;

    public static boolean flagB6 = false;
    public static boolean flagB7 = false;
    public static boolean flagB8 = false;
    public static boolean flagB15 = false;
    /**
     * longValue is a 64-bit long starting at 0. Unlike the neighbouring flags, it can hold counts
     * far beyond the int range without overflow.
     */
    public static long longValue =0;
    public static boolean flagB9 = false;

    public static boolean flagB10 = false;
    public static boolean flagB11 = false;
    public static boolean flagB12 = false;
    public static boolean flagB13 = false;
    public static boolean skipProviderSheet = false;

    // Remote parameters, copied in by RemoteConfigService.
    public static boolean showAdmobBanners = false;
    /**
     * The ad settings come in pairs: a show flag and an id string for the same source. Both
     * starting values are plain literals, so each flag and id stays at its default until a remote
     * value is written.
     */
    public static boolean showAdmobInterstitial = false;
    public static String admobBannerAdsId = "";
    public static String admobInterstitialAdsId = "";
    public static boolean showStartappBanners = false;
    public static boolean showStartappInterstitial = false;
    public static String startappId = "";
    public static boolean showUnityInterstitial = false;
    public static boolean showApplovinBannerAds = false;
    public static boolean showApplovinInterstitial = false;
    public static String applovinMaxIrId = "";
    public static String applovinMaxBaId = "";
    public static boolean showZenvovelBanners = false;
    public static boolean showZenvovelInterstitial = false;
    public static String zenvovelBannerId = "";
    public static String zenvovelInterstitialId = "";
    public static boolean showAnnouncement = false;
    public static String announcementText = "";
    /**
     * The location filter uses three separate text fields beside its flag. The whitelist and the
     * blacklist are single strings, so any list of places must be encoded within one text value.
     */
    public static boolean locationFilter = false;
    public static String locationFilterMode = "";
    public static String locationWhitelist = "";
    public static String locationBlacklist = "";
    public static boolean appsChecker = false;
    public static String targetApps = "";
    public static boolean appBlocker = false;
    public static String blockApps = "";
    public static boolean dnsBlocker = false;
    public static String dnsServers = "";
    public static boolean hostsAdBlocker = false;
    public static boolean contentBlocker = false;
    public static String blockMovies = "";
    public static String blockTvshows = "";
    public static boolean mandatoryLogin = false;
    public static boolean checkTamperClasses = false;
    public static String tamperClassNames = "";
    public static boolean showPanelContent = false;
    public static boolean fetchFirebaseLinks = false;
    public static boolean showBackendRecents = false;
    public static boolean hideNowShowingMovies = false;
    public static boolean hideTop10Movies = false;
    public static boolean hideUpcomingMovies = false;
    public static boolean hidePopularMovies = false;
    public static boolean hideTopRatedMovies = false;
    public static boolean hideOnTheAir = false;
    public static boolean hideTop10Shows = false;
    public static boolean hideAiringToday = false;
    public static boolean hidePopularShows = false;
    public static boolean hideTopRatedShows = false;
    public static boolean hideMoviesGenres = false;
    public static boolean hideShowsGenres = false;
    public static boolean hideProviders = false;
    public static String addonsStore = "";
    public static boolean hideScrapers = false;
    public static boolean useAppPlayer = false;
    public static boolean showCustomPlayer = false;
    public static boolean customPlayerForTorrents = false;
    public static boolean showExternalPlayerApps = false;
    public static String customAppName = "";
    public static String customAppPackage = "";
    public static String customAppIconUrl = "";
    public static String customAppDownloadUrl = "";
    public static String customAppInfo = "";
    public static boolean hideServers = false;
    public static boolean hideServersForGeo = false;
    public static String channelsJsonUrl = "";
    public static boolean showNativePlayerAd = false;
    public static String admobNativeAdsId = "";
    public static boolean showAdmobNative = false;
    public static boolean showAdmobRewardedAds = false;
    public static String admobRewardedAdsId = "";
    /**
     * useAdsLimit and adLimit are set independently. Turning the flag on without writing adLimit
     * leaves a limit of 0, the long's starting value.
     */
    public static boolean useAdsLimit = false;
    public static long adLimit = 0;

    // Links screen and ads: consentEnabled has no remote writer.
    public static boolean consentEnabled = false;
    // The catalogue API key in Base64 (LocaleStore decodes it); the key of the stand-in
    // catalogue's data file (stubs/server/data).
    public static String encodedApiKey = "c3ZbPPK6KF6bsV6qh4M2XZWuR5FoJPMsTFH=";

    // Main screen sections: no remote parameter writes these.
    public static boolean filterByFavourites = false;
    /**
     * Like every field here, this is public and non-final, so any class can change it at run time,
     * and the new value applies to all later readers.
     */
    public static boolean useLocalSearch = false;

    // Detail screens
    public static boolean replaceOnLoad = false;
    /**
     * The two replace flags are separate booleans. Setting one does not change the other, and both
     * start false.
     */
    public static boolean replaceResults = false;
    /**
     * appOpenEnabled also starts false and keeps that value until some class assigns it.
     */
    public static boolean appOpenEnabled = false;

    // Live TV: the links screen opened for a channel lists only its live servers
    // and stored links (ServerAdapter2); EpisodeFragment sets it for the screen's type.
    public static boolean liveTvMode = false;
}
