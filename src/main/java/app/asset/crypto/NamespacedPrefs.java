/*
 * Wraps one SharedPreferences file that is opened in init. Every other method uses prefs, so
 * calling one before init throws NullPointerException. Typed getters and setters take a namespace
 * and a key and join them. The namespaced setters and remove commit at once, while clear, putMap
 * and putStringSet use apply. Map helpers save a map as JSON text and read it back as a flat
 * string map or as a map of such maps.
 */
package app.asset.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NamespacedPrefs {
    private static SharedPreferences prefs;

    public static long getLong(String namespace, String key, long defaultValue) {
        return prefs.getLong(buildKey(namespace, key), defaultValue);
    }

    public static void remove(String namespace, String key) {
        // commit writes at once, like the namespaced setters.
        prefs.edit().remove(buildKey(namespace, key)).commit();
    }

    public static <K, V> void putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // When building the JSON fails, the error is printed and apply still runs, leaving the
            // stored key as it was.
            editor.putString(key, new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static String getString(String namespace, String key, String defaultValue) {
        return prefs.getString(buildKey(namespace, key), defaultValue);
    }

    public static void putBoolean(String namespace, String key, boolean value) {
        prefs.edit().putBoolean(buildKey(namespace, key), value).commit();
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public static int getInt(String namespace, String key, int defaultValue) {
        return prefs.getInt(buildKey(namespace, key), defaultValue);
    }

    public static float getFloat(String namespace, String key, float defaultValue) {
        return prefs.getFloat(buildKey(namespace, key), defaultValue);
    }

    private static String buildKey(String namespace, String key) {
        // There is no separator, so namespace "ab" with key "c" and namespace "a" with key "bc"
        // both map to "abc" and share one entry.
        return namespace + key;
    }

    public static void putLong(String namespace, String key, long value) {
        prefs.edit().putLong(buildKey(namespace, key), value).commit();
    }

    public static void putString(String namespace, String key, String value) {
        prefs.edit().putString(buildKey(namespace, key), value).commit();
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    public static boolean contains(String namespace, String key) {
        return prefs.contains(buildKey(namespace, key));
    }

    public static boolean getBoolean(String namespace, String key, boolean defaultValue) {
        return prefs.getBoolean(buildKey(namespace, key), defaultValue);
    }

    public static HashMap<String, String> parseStringMap(String jsonString) {
        HashMap<String, String> result = new HashMap<>();
        try {
            // Bad JSON is caught below, and the entries read so far are returned, so the result is
            // never null.
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String k = (String) it.next();
                // getString turns non-string values, such as numbers, into their text form.
                result.put(k, jsonObject.getString(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static HashMap<String, HashMap<String, String>> parseNestedMap(String key) {
        String jsonString = prefs.getString(key, "");
        // A missing or empty key returns null, while stored but unparsable JSON gives a partial or
        // empty map.
        if (jsonString.length() <= 0) {
            return null;
        }
        HashMap<String, HashMap<String, String>> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String k = (String) it.next();
                // Each value must itself be JSON object text. An inner value that fails to parse
                // becomes an empty inner map.
                result.put(k, parseStringMap(jsonObject.getString(k)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void init(Context context) {
        // Only the first context is used; later calls leave prefs as it is.
        if (prefs == null) {
            prefs = context.getSharedPreferences(NativeStringDecoder.decodeString(new byte[]{}, 229), Context.MODE_PRIVATE);
        }
    }

    public static void putInt(String namespace, String key, int value) {
        prefs.edit().putInt(buildKey(namespace, key), value).commit();
    }

    /**
     * String sets use the raw key with no namespace, unlike the typed setters.
     */
    public static void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public static void putFloat(String namespace, String key, float value) {
        prefs.edit().putFloat(buildKey(namespace, key), value).commit();
    }
}
