/*
 * Implements PreferenceStore over an Android Bundle, forwarding each read and write to the public
 * bundle field that getObject also returns.
 */
package app.notification;

import android.os.Bundle;

public class SettingsBundle implements PreferenceStore{
    public Bundle bundle = new Bundle();

    @Override
    public boolean getBoolean(String key, boolean defaultValue){
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public void putString(String key, String value){
        bundle.putString(key, value);
    }

    /**
     * A missing key yields 0 rather than null, so hasKey is needed to tell absence from a stored
     * zero.
     */
    @Override
    public Long getLong(String key){
        return bundle.getLong(key);
    }

    @Override
    public Integer getInt(String key){
        return bundle.getInt(key);
    }

    @Override
    public String getString(String key){
        return bundle.getString(key);
    }

    @Override
    public void putLong(String key, Long value){
        // The Long is unboxed here, so a null value throws NullPointerException.
        bundle.putLong(key, value);
    }

    @Override
    public boolean hasKey(String key){
        return bundle.containsKey(key);
    }

    @Override
    public Bundle getObject() { return bundle; }
}
