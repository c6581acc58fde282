package app.milaria.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/** Helpers for ad configs: flat JSON maps and the prices reported to bidding networks. */
public class AdConfigManager {
    private static final Random RANDOM = new Random();

    /** Reads a flat JSON object into a map of strings; an unreadable text gives an empty map. */
    public static HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /** The price a winner pays raised by 1-10% (sent with a loss notice as the winning price). */
    public static int randomUpScale(int price) {
        return price + price * (1 + RANDOM.nextInt(10)) / 100;
    }

    /** The price lowered by 1-10% (sent with a win notice as the second price). */
    public static int randomDownScale(int price) {
        return price - price * (1 + RANDOM.nextInt(10)) / 100;
    }
}
