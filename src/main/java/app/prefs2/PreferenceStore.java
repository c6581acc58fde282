/*
 * Declares a small key-value store for int, boolean and String values. Nested static helpers pick
 * a default from a bitmask and then call the store's getters.
 */
package app.prefs2;

import app.crypt.strings.StringDecoder;

public interface PreferenceStore {

    void putInt(String key, int value);
    void putBoolean(String key, boolean value);
    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultVal);
    String getString(String key, String defaultVal);
    int getInt(String key, int defaultVal);

    /**
     * Default-argument helpers: when bit 2 of {@code mask} is set, the built-in
     * default replaces the given one. A non-null {@code o} is rejected.
     */
    final class PreferenceStoreDefaults {
        public static boolean getBooleanWithDefault(PreferenceStore preferences, String key, boolean defaultValue, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
            }
            // Example: with mask 2 or 3 the lookup falls back to false, whatever defaultValue was
            // passed; with mask 0 or 1 the caller's value is kept.
            if ((mask & 2) != 0) {
                defaultValue = false;
            }
            return preferences.getBoolean(key, defaultValue);
        }

        public static String getStringWithDefault(PreferenceStore preferences, String key, String defaultValue, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException(StringDecoder.decodeAndDecrypt(new byte[]{}, 242));
            }
            if ((mask & 2) != 0) {
                // With the bit set, the fallback becomes the empty string, never null.
                defaultValue = "";
            }
            return preferences.getString(key, defaultValue);
        }
    }
}
