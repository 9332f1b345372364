package com.vallevex.showtimehub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherArrivesAtMainWithItsNavigation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertEquals(5, navigation.getMenu().size());
        assertTrue(navigation.isShown());
    }
}
