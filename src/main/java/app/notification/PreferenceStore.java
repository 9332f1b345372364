/*
 * Defines a key-value preference store with typed getters, string and long setters, and an untyped
 * getObject accessor.
 */
package app.notification;

public interface PreferenceStore {
   boolean hasKey(String key);
   Long getLong(String key);
   Integer getInt(String key);
   String getString(String key);

   boolean getBoolean(String key, boolean defaultValue);
   void putString(String key, String value);
   void putLong(String key, Long value);

   Object getObject();
}
