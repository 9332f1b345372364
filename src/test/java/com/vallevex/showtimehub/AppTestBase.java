package com.vallevex.showtimehub;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
     * Installs the content provider of the manifest that Picasso.get() relies on, as the device
     * does when the app starts (Robolectric installs none by itself).
     */
    @Before
    public void installManifestProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vallevex.showtimehub.com.squareup.picasso");
    }
}
