package com.vallevex.showtimehub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.activities.LinksActivity;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import app.config.LocaleStore;

/** The main screen's sections, opened from the bottom navigation after a (later) start. */
public class MainSectionsTest extends AppTestBase {

    @Test
    public void liveTvListsTheChannelsByCategoryAndATapOpensTheLinksScreen() throws Exception {
        Activity main = section(R.id.nav_live_tv);
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        View news = laidOut(rows).getChildAt(0);
        assertEquals("News", ((TextView) news.findViewById(R.id.category_title)).getText().toString());

        RecyclerView channels = laidOut(news.findViewById(R.id.category_channels));
        assertEquals(2, channels.getAdapter().getItemCount());
        View second = channels.getChildAt(1);
        assertEquals("Metro Report", ((TextView) second.findViewById(R.id.name)).getText().toString());
        second.findViewById(R.id.lyt_parent).performClick();

        Intent links = shadowOf(main).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("livetv", links.getStringExtra("type"));
        assertEquals("2", links.getStringExtra("videoID"));
    }

    /** Starts the app as on a later start (remote settings fetched) and opens a navigation item. */
    private static Activity section(int item) throws Exception {
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "US");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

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
