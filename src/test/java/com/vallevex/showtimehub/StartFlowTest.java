/*
 * Drives the launcher's start flow from SplashActivity through the screens it starts, checking
 * which screen comes next. Each case sets the remote settings the servers publish as "standin."
 * system properties, or the stored region, and then follows the started intents. next() waits
 * until a screen has started another, and open() builds that one from its intent. Because network
 * answers come back on other threads, every wait repeatedly idles the main looper and polls a
 * condition. Published settings are cleared after each test so that one case's settings do not
 * leak into the next.
 */
package com.vallevex.showtimehub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.activities.ForbiddenActivity;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.RegionLangActivity;
import com.vallevex.showtimehub.activities.SplashActivity;
import com.vallevex.showtimehub.activities.TraktLoginActivity;
import com.vallevex.showtimehub.activities.UpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Supplier;

import app.api.ApiClient;
import app.config.LocaleStore;
import app.util2.ActivityHelper;
import app.util2.Defaults;
import region.Country;

/** The launcher's flow, from SplashActivity on, against the stand-in servers. */
public class StartFlowTest extends AppTestBase {

    @After
    public void clearPublishedSettings() {
        // Removes every "standin." property set during the test except "standin.server.started",
        // which is kept.
        System.getProperties().stringPropertyNames().stream()
                .filter(name -> name.startsWith("standin."))
                .filter(name -> !name.equals("standin.server.started"))
                .forEach(System::clearProperty);
    }

    @Test
    public void firstStartGoesThroughRegionAndLanguageToMain() throws Exception {
        // The first start has no stored region, so the splash screen must start the region and
        // language screen.
        Activity regionLang = open(next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertEquals(RegionLangActivity.class, regionLang.getClass());

        List<?> regions = ((RegionLangActivity) regionLang).regions;
        // More than one entry means the region list has loaded from the network, not just an
        // initial placeholder.
        waitFor(() -> regions.size() > 1);
        regionLang.findViewById(R.id.regionLayout).performClick();
        // Finds Germany's position by a linear scan; an absent "DE" would end in an
        // IndexOutOfBoundsException rather than a clear assertion failure.
        int germany = 0;
        while (!((Country) regions.get(germany)).getIsoCode().equals("DE")) {
            germany++;
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, germany, 0);
        regionLang.findViewById(R.id.doneBtn).performClick();

        assertEquals("DE", LocaleStore.getRegion(regionLang));
        Activity main = open(next(regionLang));
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertTrue(navigation.isShown());
        // The main screen's bottom navigation is expected to hold exactly five sections.
        assertEquals(5, navigation.getMenu().size());
    }

    @Test
    public void regionResetIsWhatDoneSaves() throws Exception {
        // A region stored beforehand lets the test prove that the dialog's positive button
        // replaces it.
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "GB");
        RegionLangActivity regionLang = Robolectric.buildActivity(RegionLangActivity.class).setup().get();
        waitFor(() -> regionLang.regions.size() > 1);

        regionLang.findViewById(R.id.regionLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before Done reads the selection; without it Done
        // could still save GB.
        shadowOf(Looper.getMainLooper()).idle();
        regionLang.findViewById(R.id.doneBtn).performClick();

        // The dialog's positive button resets the region to US, and Done stores that reset value.
        assertEquals("US", LocaleStore.getRegion(regionLang));
    }

    @Test
    public void regionAndLanguageListsGiveUpOnAnErrorAnswer() throws Exception {
        Defaults.apiBaseUrl = "https://www.ghfrd.df/rest-api/none/"; // a base the catalogue answers 404 under
        // Clearing ApiClient's static retrofit field makes the next call build a client on the new
        // base URL instead of reusing a cached one.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        try {
            RegionLangActivity regionLang = Robolectric.buildActivity(RegionLangActivity.class).setup().get();
            assertTrue(callsSettle());
            // After the 404 answers, both lists stay empty rather than holding partial data.
            assertTrue(regionLang.regions.isEmpty() && regionLang.languages.isEmpty());
        } finally {
            Defaults.apiBaseUrl = "null";
            // Cleared again so later tests build their client on the restored base URL.
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        }
    }

    @Test
    public void laterStartGoesStraightToMain() throws Exception {
        // With a region already stored, the splash screen skips the region and language screen.
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "GB");

        Intent next = next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerPublishedVersionOpensUpdateWhoseButtonOpensTheDownload() throws Exception {
        // A published version code of 2 is taken as newer than the installed build, so the update
        // screen opens.
        System.setProperty("standin.remote.update_version_code", "2");
        System.setProperty("standin.remote.update_version_name", "2.0");
        System.setProperty("standin.remote.update_info", "[NEW] Faster start\n\nSmaller download");

        Activity update = open(next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertEquals(UpdateActivity.class, update.getClass());
        LinearLayout notes = update.findViewById(R.id.nested_content_layout);
        // The three notes lines give three rows: the "[NEW]" tag is dropped from the first title,
        // and the blank line in between still yields a row of its own.
        assertEquals(3, notes.getChildCount());
        assertEquals("Faster start", ((TextView) notes.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Smaller download", ((TextView) notes.getChildAt(2).findViewById(R.id.titleTextView)).getText().toString());
        update.findViewById(R.id.updateBtn).performClick();

        // The update button starts a VIEW intent on the published download link rather than a
        // screen of the app.
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://downloads.standin.example/showtimehub.apk", download.getDataString());
    }

    @Test
    public void locationFilterKeepsABlacklistedCountryOut() throws Exception {
        // With the filter on and a resolved address, the default blacklist turns the start flow to
        // the forbidden screen.
        System.setProperty("standin.remote.location_filter", "true");
        System.setProperty("standin.geo.address", "203.0.113.7");

        Intent next = next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(ForbiddenActivity.class.getName(), next.getComponent().getClassName());

        // An empty blacklist keeps no one out.
        System.setProperty("standin.remote.location_blacklist", "");
        next = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(RegionLangActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInStoresATokenAndGoesOnToMain() throws Exception {
        // With sign-in mandatory and a region stored, the splash screen starts the sign-in screen
        // before the main screen.
        System.setProperty("standin.remote.mandatory_login", "true");
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "US");
        Activity login = open(next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertEquals(TraktLoginActivity.class, login.getClass());
        // No token is held before the button is pressed, so the later assertion shows the sign-in
        // itself stored one.
        assertFalse(new ActivityHelper(login).isLoggedIn());

        login.findViewById(R.id.loginBtn).performClick();

        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(new ActivityHelper(login).isLoggedIn());
    }

    /** The activity the given one starts, once the network answers have come in. */
    private static Intent next(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it took, since the shadow removes
        // each intent from its queue as it returns it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Same as StartApp's open: the intent's explicit component class is loaded and checked to
        // be an Activity, then built with the intent and taken through setup.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Idles the main looper before each check, for up to 100 rounds 50 ms apart (about five
     * seconds), then fails with "timed out".
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
