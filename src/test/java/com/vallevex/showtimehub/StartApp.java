/*
 * Runs the app from its launcher and follows each screen that starts the next one, for at most ten
 * screens. For each screen it prints the texts a user would see and saves a PNG of the whole
 * window. On the region and language screen it accepts the offered choice. On the main screen it
 * also opens each bottom navigation item. All work runs on the main looper, and settle() gives
 * network answers time to arrive before each capture.
 */
package com.vallevex.showtimehub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.RegionLangActivity;
import com.vallevex.showtimehub.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the launcher, follows each screen it opens, prints each
 * screen's visible texts and writes a PNG of it to target/screens/, with the stand-in servers up.
 * Not a test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Relative to the working directory; mkdirs() makes parent folders too and returns false
        // harmlessly when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Stops when a screen starts nothing or after the tenth screen, so a flow that keeps
        // starting screens still ends.
        for (int n = 1; activity != null && n <= 10; n++) {
            settle();
            // The step number and class name give sortable file names, e.g. "1-SplashActivity.png"
            // for the first screen.
            show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            // Robolectric's shadow removes the intent it returns from the queue of started
            // activities, so each started screen is taken here once only.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only when the screen has started nothing by itself; pressing Done then starts the
            // next screen, which is taken from the queue again.
            if (next == null && activity instanceof RegionLangActivity) {
                // As a new user does, take the region and language offered.
                activity.findViewById(R.id.doneBtn).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The main screen starts nothing further, so its sections are captured under the same
            // step number before the loop ends.
            if (next == null && activity instanceof MainActivity) {
                showSections(activity, dir, n);
            }
            // Builds the started screen from its intent, so its extras reach it; a null intent
            // ends the loop.
            activity = next == null ? null : open(next);
        }
    }

    /** Opens each item of the main screen's navigation in turn, as a new user looking round does. */
    private static void showSections(Activity main, File dir, int n) throws Exception {
        // Items are taken in menu order; each click switches the shown section in place, so the
        // same activity is captured each time.
        Menu items = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            // Clicks the item's view, found by the menu item's id, so the navigation runs its own
            // selection handling.
            main.findViewById(item.getItemId()).performClick();
            settle();
            // Names each capture as step.item, e.g. the first item of step 3 titled "Top Rated"
            // becomes "3.1-Top_Rated.png".
            show(main, new File(dir, n + "." + (i + 1) + "-" + item.getTitle().toString().replace(' ', '_') + ".png"));
        }
    }

    /**
     * The intent must name an explicit component; its class name is loaded and checked to be an
     * Activity before it is built and taken through setup.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets network answers arrive and their callbacks run on the main looper. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give about two seconds of real time, idling the main looper
        // after each sleep so callbacks posted meanwhile run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Texts are printed before the drawing, so the console shows what the PNG holds.
     */
    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // Sized from the decor view's laid-out size; createBitmap rejects a zero width or height,
        // so the activity must have been set up first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown() is false if the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
