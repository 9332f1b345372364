package com.vallevex.showtimehub;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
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
}
