package app.util2;

/**
 * Abstract blocks direct instantiation. None of the fields is final, so any code can reassign
 * them, and every later reader anywhere sees the new value.
 */
public abstract class Defaults{

    /**
     * These start as empty strings, not null, so calls such as length() on them return zero until
     * something assigns null.
     */
    public static String emptyText1 = "";
    public static String emptyText2 = "";
    public static String emptyText3 = "";
    public static String emptyText4 = "";
    public static String emptyText5 = "";

    /**
     * This is the digit zero as text, not a number; it must be parsed to get 0.
     */
    public static String zeroText1 = "0";
    public static String zeroText2 = "0";
    public static String zeroText3 = "0";

    /**
     * These hold the four-letter text "null", not a null reference, so a check against null is
     * false and only equals("null") matches them.
     */
    public static String nullText1 = "null";
    public static String nullText2 = "null";
    public static String nullText3 = "null";
    public static String nullText4 = "null";
    public static String nullText5 = "null";

    public static String nullText6 = "null";
    public static String nullText7 = "null";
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
     * Every flag starts false, the same value an uninitialised static boolean would have.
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
    public static boolean flagA20 = false;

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
    public static boolean flagB5 = false;

    public static boolean flagB6 = false;
    public static boolean flagB7 = false;
    public static boolean flagB8 = false;
    public static boolean flagB15 = false;
    /**
     * Unlike the flags around it, this is a long, starting at zero.
     */
    public static long longValue =0;
    public static boolean flagB9 = false;

    public static boolean flagB10 = false;
    public static boolean flagB11 = false;
    public static boolean flagB12 = false;
    public static boolean flagB13 = false;
    public static boolean flagB14 = false;

    // Links screen, add-ons, player choice and ads (branch links). Names as the remote config
    // writes them (app.config2.RemoteConfigService); consentEnabled has no writer.
    public static boolean showAdmobBanners = false;
    public static boolean showAdmobInterstitial = false;
    public static boolean showAdmobRewardedAds = false;
    public static String admobBannerAdsId = "";
    public static String admobInterstitialAdsId = "";
    public static String admobNativeAdsId = "";
    public static boolean showStartappBanners = false;
    public static boolean showStartappInterstitial = false;
    public static String startappId = "";
    public static boolean showUnityInterstitial = false;
    public static boolean showApplovinBannerAds = false;
    public static boolean showApplovinInterstitial = false;
    public static String applovinMaxBaId = "";
    public static String applovinMaxIrId = "";
    public static boolean showZenvovelBanners = false;
    public static boolean showZenvovelInterstitial = false;
    public static String zenvovelBannerId = "";
    public static boolean useAdsLimit = false;
    public static boolean consentEnabled = false;
    public static boolean hideProviders = false;
    public static boolean hideServers = false;
    public static boolean hideServersForGeo = false;
    public static String addonsStore = "";
    public static boolean useAppPlayer = false;
    public static boolean showCustomPlayer = false;
    public static boolean customPlayerForTorrents = false;
    public static boolean showExternalPlayerApps = false;
    public static String customAppName = "";
    public static String customAppPackage = "";
    public static String customAppIconUrl = "";
    public static String customAppDownloadUrl = "";
    public static String customAppInfo = "";
    // The catalogue API key in Base64 (LocaleStore decodes it); the key of the stand-in
    // catalogue's data file (stubs/server/data).
    public static String encodedValue = "c3RoLXN0YW5kaW4ta2V5LTVkN2UxOWMwNGE=";
}
