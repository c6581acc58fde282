/*
 * Static helpers read an int or string from a JSONObject and return the caller's default when the
 * key is absent or its value can't be converted.
 */
package app.asset.crypto;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        if (json.has(key)) {

            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }
}
