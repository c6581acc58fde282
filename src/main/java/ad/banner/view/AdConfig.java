/*
 * Holds an ad configuration as a string-to-string map and reads entries by key, returning an empty
 * string whenever the map or the key is absent. loadConfig parses JSON through AdConfigManager and
 * replaces the map only when the result contains a required key from NativeStringDecoder. The
 * three named getters look up keys produced by StringDecoder.
 */
package ad.banner.view;

import app.crypt.strings.decoder.StringDecoder;
import app.milaria.ads.AdConfigManager;
import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

public class AdConfig {
    /**
     * Stays null until the map constructor or a successful loadConfig sets it.
     */
    private HashMap<String,String> values = null;
    public AdConfig() {

    }

    public AdConfig(HashMap<String,String> values) {
        this.values = values;
    }
    public String getPrimaryValue() {
        return getValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xec));
    }

    public String getValue(String key) {
        String value = values != null ? values.get(key) : null;
        // Callers never get null back here: a missing map and a missing key both give "".
        return value == null ? "" : value;
    }
    public String getSecondaryValue() {
        return getValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x80));
    }
    public String getTertiaryValue() {
        return getValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x7d));
    }

    public boolean loadConfig(String config) {
        HashMap<String,String> map = AdConfigManager.parseJsonToMap (config);
        if (!map.containsKey(NativeStringDecoder.decodeString(new byte[]{}, 0x50))) {
            // On rejection the previously loaded map, if any, is kept unchanged.
            return  false;
        }
        values = map;
        return true;
    }
}
