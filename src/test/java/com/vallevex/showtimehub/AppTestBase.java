/*
 * Base class for the Robolectric tests. It calls StandInServer.start before each class's tests.
 * After each test it waits for catalogue calls to finish and clears Picasso's singleton. Tests
 * also call callsSettle directly to prove that requests stop.
 */
package com.vallevex.showtimehub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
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
     * Each test starts the app anew, as a new process would: the catalogue answers still on their
     * way are let in first, then the Picasso instance the app installs at start goes with the old
     * process.
     */
    @After
    public void endAppProcess() throws InterruptedException {
        callsSettle();
        // Picasso refuses a second setSingletonInstance while singleton is set, so clearing it
        // lets the next test's app install its own.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Lets the app's catalogue calls in flight land; true when none is left within ten seconds. */
    protected static boolean callsSettle() throws InterruptedException {
        // The dispatcher of the OkHttpClient that ApiClient holds, so the counts cover only calls
        // made through that client.
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(ApiClient.class, "okHttpClient")).dispatcher();
        for (int i = 0; i < 200; i++) {
            // A call leaves the count once its answer is posted to the main looper, so the answers
            // run before the count is read again: one that sends its request anew counts again.
            boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            // Both reads must be zero; with a retry pending, none can be true while the second
            // read is 1, so the loop checks again. 200 rounds of 50 ms give the ten-second bound.
            if (none && calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
