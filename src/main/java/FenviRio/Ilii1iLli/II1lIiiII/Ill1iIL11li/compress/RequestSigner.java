/*
 * Builds signed JSON request bodies for a payment flow and converts payloads between text and a
 * compressed, encrypted byte form. Each builder fills a HashMap with app, device and order fields
 * plus the current time in milliseconds. It passes that map to buildSignedQuery, which makes a
 * digest over the sorted entries and a secret from DeviceInfo, then adds the digest to a
 * JSONObject built from the same map. encryptToBytes and decryptString undo each other: AES with
 * the key bytes as both key and IV, then Base64, then gzip, reversed in the opposite order.
 * reportEvent sends order details to the analytics dispatcher on its own path.
 */
package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress;

import app.pay.order.PayParams;
import app.asset.crypto.LaunchTimer;
import app.asset.crypto.HashUtil;
import app.asset.crypto.LogUtil;
import app.analytics.events.AnalyticsDispatcher;
import app.init.lifecycle.SdkManager;
import app.crypt.strings.codec.decoder.StringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    private static final String decodedValueA = StringDecoder.decodeAndDecrypt(new byte[]{}, 67);
    public static final String decodedValueB = StringDecoder.decodeAndDecrypt(new byte[]{}, 91);
    public static final String decodedValueC = NativeStringDecoder.decodeString(new byte[]{}, 8);
    public static final String decodedValueD = NativeStringDecoder.decodeString(new byte[]{}, 54);
    public static final String decodedValueE = StringDecoder.decodeAndDecrypt(new byte[]{}, 189);
    private static final String decodedValueF = StringDecoder.decodeAndDecrypt(new byte[]{}, 26);

    /**
     * Title and count fall back to empty strings when params is null, so an event can be reported
     * without an order object. eventType and eventValue are stored as given. The context comes
     * from SdkManager.getInstance(), so SdkManager must already hold one.
     */
    public static void reportEvent(PayParams params, String eventType, String eventValue) {
        HashMap map = new HashMap();
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), eventType);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 176), params != null?params.getTitle():"");
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 104), params != null?"" + params.getCount():"");
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 220), "" + System.currentTimeMillis());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 145), StringDecoder.decodeAndDecrypt(new byte[]{}, 20));
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 56), eventValue);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 163), StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
        AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), NativeStringDecoder.decodeString(new byte[]{}, 11), map);
    }

    /**
     * Works in the reverse order of encryptToBytes: gunzip to text, swap one decoded string for
     * another, Base64-decode, then AES-decrypt with the key's default-charset bytes as both key
     * and IV. Last, it turns the bytes into a String with a named charset. Any exception,
     * including the NullPointerException from a null key, is caught and yields null.
     */
    public static String decryptString(byte[] data, String key) {
        try {
            String text = GzipUtils.decompressString(data);
            // Flag 0 is Base64.DEFAULT, the same flag encryptToBytes uses when encoding.
            byte[] encrypted = Base64.decode(text.replace(NativeStringDecoder.decodeString(new byte[]{}, 22), NativeStringDecoder.decodeString(new byte[]{}, 246)), 0);
            byte[] decrypted = AesCipher.decrypt(encrypted, key.getBytes(), key.getBytes());
            return new String(decrypted, NativeStringDecoder.decodeString(new byte[]{}, 169));
        } catch (Exception e) {
            return null;
        }
    }

    // Joins the non-empty entries in key order, skipping the signature entry, appends the secret and hashes the result.
    public static String buildSignedQuery(HashMap<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        // Copying into a TreeMap orders entries by natural String key order, so the digest does
        // not depend on HashMap iteration order. A null key in params would make this copy throw
        // NullPointerException.
        TreeMap sorted = new TreeMap(params);
        Iterator iterator = sorted.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Null or empty values are dropped, so an entry a builder fills with "" is sent in the
            // JSON but never signed. For example, {b="", a="1"} contributes only the a entry.
            if(entry.getValue() != null && ((String)entry.getValue()).length() > 0 && !StringDecoder.decodeAndDecrypt(new byte[]{}, 84).equals(entry.getKey())) {
                buffer.append((String)entry.getKey());
                buffer.append(NativeStringDecoder.decodeString(new byte[]{}, 2));
                buffer.append((String)entry.getValue());
                buffer.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
            }
        }

        // The secret comes after a final separator, once all entries are written, so it is always
        // the last part of the hashed string.
        buffer.append(NativeStringDecoder.decodeString(new byte[]{}, 18));
        buffer.append(DeviceInfo.getSignSecret());
        String digest = HashUtil.digest(buffer.toString());
        // Uppercasing uses the default locale and makes the signature case-fixed whatever case
        // HashUtil.digest returns.
        return digest.toUpperCase();
    }

    /**
     * The signature is computed before the JSONObject exists, so the signature field is not part
     * of the signed string. The JSON holds every map entry, including ones the signature skipped.
     */
    public static String buildPayload(String content, String extra) {
        HashMap map = new HashMap();
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), DeviceInfo.getAppId());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 242), "" + System.currentTimeMillis());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), content);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 5), DeviceInfo.getClientId());
        // A null or empty extra leaves its key out of both the signature and the JSON.
        if(!TextUtils.isEmpty(extra)) {
            map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 225), extra);
        }

        String sign = buildSignedQuery(map);
        JSONObject object = new JSONObject(map);

        try {
            object.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 132), sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    // Prefixes the name with the app id unless it already contains it.
    public static String buildUrl(String name) {
        // Mode 0 uses the alternate app id as prefix, and every other mode uses the app id. A null
        // or empty name is returned unchanged. The contains check keeps a name that already
        // includes the prefix from being prefixed twice.
        if(DeviceInfo.getIdMode() == 0) {
            String prefix = DeviceInfo.getAlternateAppId();
            return !TextUtils.isEmpty(name) && !name.contains(prefix)?prefix + StringDecoder.decodeAndDecrypt(new byte[]{}, 1) + name:name;
        } else {
            String prefix = DeviceInfo.getAppId();
            return !TextUtils.isEmpty(name) && !name.contains(prefix)?prefix + NativeStringDecoder.decodeString(new byte[]{}, 28) + name:name;
        }
    }

    /**
     * Encrypts with the key's bytes as both key and IV, Base64-encodes with DEFAULT flags, then
     * gzips that text. Any exception, such as a null text or key, returns null.
     */
    public static byte[] encryptToBytes(String text, String key) {
        try {
            byte[] encrypted = AesCipher.encrypt(text.getBytes(), key.getBytes(), key.getBytes());
            return GzipUtils.compressString(Base64.encodeToString(encrypted, 0));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * params and params.getExtras() must be non-null, since both are dereferenced without checks.
     * The name goes through buildUrl, so it is sent prefixed by the id that DeviceInfo's mode
     * selects.
     */
    public static String buildRequestJson(PayParams params, String data, String extra, String tag) {
        String name = params.getName();
        HashMap map = new HashMap();
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 62), DeviceInfo.getAppId());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 58), "" + System.currentTimeMillis());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 175), buildUrl(name));
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 195), tag);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 223), params.getTitle());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 170), params.getHeader());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), DeviceInfo.getSdkVersion());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 111), DeviceInfo.getClientId());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 233), DeviceInfo.getPackageName());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 76), data);
        if(!TextUtils.isEmpty(extra)) {
            map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), extra);
        }

        // Each branch adds exactly one entry. The empty value from the else branch appears in the
        // JSON but is left out of the signature.
        boolean hasExtra = params.getExtras().containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 74));
        if(hasExtra) {
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 149), params.getExtras().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 213)));
        } else {
            map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 234), "");
        }

        // Signing happens after every field is in the map, so any entry added later would not be
        // covered by the signature.
        String sign = buildSignedQuery(map);
        JSONObject object = new JSONObject(map);

        try {
            object.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 193), sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Builds the larger device profile: order fields from params plus device, locale, network and
     * identifier values from DeviceInfo. It is signed and serialized the same way as
     * buildRequestJson. params must be non-null, and so must its extras map.
     */
    public static String buildDeviceJson(PayParams params, String data, String tag) {
        HashMap map = new HashMap();
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 12), DeviceInfo.getAppId());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 143), "" + System.currentTimeMillis());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 111), buildUrl(params.getName()));
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), tag);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 144), DeviceInfo.getPackageName());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 120), data);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 103), DeviceInfo.getChannelName());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), DeviceInfo.getAppVersion());
        // Stores one of two decoded constants, chosen by whether LaunchTimer reports the first
        // launch as more than a day ago.
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 201), LaunchTimer.shared().isFirstLaunchOverOneDay()?NativeStringDecoder.decodeString(new byte[]{}, 66):StringDecoder.decodeAndDecrypt(new byte[]{}, 3));
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 237), params.getMessage());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), "" + params.getCount());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 82), "" + params.getPayType());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), DeviceInfo.getDeviceModel());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), DeviceInfo.getOsVersion());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 26), DeviceInfo.getNetworkType());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 140), params.getFooter());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 244), DeviceInfo.getAndroidId());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 253), DeviceInfo.getHardwareId());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 45), DeviceInfo.getClientId());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 61), DeviceInfo.getLanguage());
        // buildUrl is called a second time on the same name, so this entry gets the same prefixed
        // value under a second key.
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 83), buildUrl(params.getName()));
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 156), DeviceInfo.getScreenSize());
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 114), StringDecoder.decodeAndDecrypt(new byte[]{}, 226));

        // As in buildRequestJson, each branch adds one entry, and the empty fallback is not
        // signed.
        boolean hasExtra = params.getExtras().containsKey(NativeStringDecoder.decodeString(new byte[]{}, 28));
        if(hasExtra) {
            map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 167), params.getExtras().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 112)));
        } else {
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 131), "");
        }

        // The signature covers every non-empty field added above, and its own key is added only to
        // the JSON.
        String sign = buildSignedQuery(map);
        JSONObject object = new JSONObject(map);

        try {
            object.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 132), sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
