package com.vallevex.showtimehub;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Shared base of the app's Robolectric tests: the stand-in servers (stubs/server) run before any
 * test, once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startStandInServers() {
        StandInServer.start();
    }

    /**
     * Each test starts the app anew, as a new process would; the Picasso instance the app installs
     * at start goes with the old one.
     */
    @After
    public void endAppProcess() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }
}
