package com.vallevex.showtimehub;

import android.app.ActivityManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Gives Robolectric's device the memory a phone reports (2 GiB free of 4 GiB) before the app
 * starts: the app sizes its image cache from it at start, and the emulated default is none.
 */
public class DeviceMemory implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 2L << 30;
        info.totalMem = 4L << 30;
        ReflectionHelpers.setStaticField(ShadowActivityManager.class, "memoryInfo", info);
    }
}
