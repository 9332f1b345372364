/*
 * A Robolectric plugin whose onSetupApplicationState runs before the application is created. The
 * values it sets are therefore in place when the app first reads them: a fixed memory report, and
 * Android chosen as Retrofit's platform.
 */
package com.vallevex.showtimehub;

import android.app.ActivityManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Makes Robolectric's device behave as a phone in two ways the app relies on, before the app
 * starts: it reports memory (2 GiB free of 4 GiB; the app sizes its image cache from it), and
 * Retrofit sees an Android runtime, so it delivers callbacks on the main thread as on a phone.
 */
public class EmulatedDevice implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2,147,483,648 bytes and 4L << 30 is 4,294,967,296; long shifts keep both
        // values from overflowing an int.
        info.availMem = 2L << 30;
        info.totalMem = 4L << 30;
        ReflectionHelpers.setStaticField(ShadowActivityManager.class, "memoryInfo", info);

        // Retrofit picks its platform once, from the VM name, when its Platform class loads.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initializing the class now, while the VM name reads Dalvik, fixes the platform. The
            // name is restored in finally even if loading fails, so nothing else sees Dalvik.
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
