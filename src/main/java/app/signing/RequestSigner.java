/*
 * Builds and checks request signatures: parameters are joined into one string, hashed with Digests
 * and hex-encoded. addSignature changes the map it receives by adding the signature entry. The hex
 * helpers turn each byte into two characters from a lowercase or uppercase digit table.
 */
package app.signing;

import app.crypt.strings.StringDecoder;

import com.welbetra.DeviceInfo;
import com.jni.strings.NativeStringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import lib.digest.Digests;

import org.json.JSONObject;

public class RequestSigner {
    private static final String paramSignKey = NativeStringDecoder.decodeString(new byte[]{}, 92);
    private static final char[] lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // Hashes the sorted non-empty parameters plus a trailing value and stores the uppercase result in the map.
    public static void addSignature(HashMap<String, String> jsonParams) {
        StringBuffer paramsBuf = new StringBuffer();
        // Sorting by key makes the string the same whatever the HashMap's iteration order. Entries
        // with null or empty values, and the one key compared below, are left out, so an unset
        // field does not change the signature.
        TreeMap<String, String> sortedParams = new TreeMap(jsonParams);
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 150).equals(entry.getKey())) {
                    paramsBuf.append(entry.getKey()).append(NativeStringDecoder.decodeString(new byte[]{}, 251)).append(entry.getValue()).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
                }
            }
        }
        // The device model goes last, so the same parameters give different signatures on
        // different device models.
        paramsBuf.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 255)).append(DeviceInfo.getDeviceModel());
        String paramsStr = paramsBuf.toString();
        // This value is passed to hashHex as the charset name for toBytes, not as a key.
        String sign = StringDecoder.decodeAndDecrypt(new byte[]{}, 7);
        // hashHex yields lowercase hex, which is uppercased before being stored.
        String signResult = hashHex(paramsStr, sign).toUpperCase();
        jsonParams.put(NativeStringDecoder.decodeString(new byte[]{}, 140), signResult);
    }

    public static String signParams(String signKey, String paramsJson, String encoding) {
        // Key and JSON are joined by plain concatenation, so key "k" with "{}" hashes the text
        // "k{}".
        return bytesToHexString(Digests.digest(toBytes(signKey + paramsJson, encoding)));
    }

    public static String hashHex(String str, String encoding) {
        return bytesToHexString(Digests.digest(toBytes(str, encoding)));
    }

    public static String toJson(Map<String, ?> jsonParams) {
        JSONObject jsonObj = new JSONObject(jsonParams);
        return jsonObj.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return new String(encodeHex(bytes));
    }

    public static char[] encodeHex(byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? lowerHexDigits : upperHexDigits);
    }

    /**
     * Each byte gives two chars, high nibble first: with the lowercase table, 0xA5 becomes
     * toDigits[10] then toDigits[5], "a5". Masking before the shift keeps negative bytes in 0–15,
     * and an empty array gives empty output.
     */
    public static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        // 转化为对应的字符位置
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    private static byte[] toBytes(String str, String encoding) {
        // A null or empty encoding falls back to the platform default charset. An unknown name
        // becomes a RuntimeException carrying that name.
        if (encoding != null && !"".equals(encoding)) {
            try {
                return str.getBytes(encoding);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 210) + encoding);
            }
        } else {
            return str.getBytes();
        }
    }

    public static boolean verifySignature(String signKey, String signData, String paramsJson, String encoding) {
        // equals is case-sensitive, so signData must use the same hex case that Digests.digestHex
        // returns.
        if (Digests.digestHex(toBytes(signKey + paramsJson, encoding)).equals(signData)) {
            return true;
        }
        return false;
    }
}
