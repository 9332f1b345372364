/*
 * Turns a component of the calling app's own package on or off through PackageManager and returns
 * whether the change went through.
 */
package com.zenvovel.ads

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

internal object ComponentEnabler {

    fun setComponentEnabled(context: Context, className: String, enabled: Boolean): Boolean {
        // Any exception thrown while building the component or applying the setting is caught, so
        // the method returns false instead of throwing.
        val result = runCatching {
            val component = ComponentName(context, className)
            val state = if (enabled)
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // DONT_KILL_APP keeps the app's running process alive while the setting changes.
            context.packageManager.setComponentEnabledSetting(
                component, state, PackageManager.DONT_KILL_APP
            )
            ZenvovelLog.d("Component $className enabled setting changed to $enabled")
        }

        return result.isSuccess
    }

}
