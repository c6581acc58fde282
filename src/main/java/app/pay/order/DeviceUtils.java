/*
 * Static helpers that read device state: a system setting flag, the SIM carrier group and a
 * request signature. buildSignature sorts the parameters, joins them, appends a suffix and the
 * device model, and returns an uppercase digest.
 */
package app.pay.order;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.asset.crypto.HashUtil;
import app.crypt.strings.codec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DeviceUtils {
    public static boolean isSettingEnabled(Context context) {
        // Settings.System.getInt returns 0 when the setting is missing, so only a stored value of
        // exactly 1 gives true.
        return Settings.System.getInt(context.getContentResolver(), NativeStringDecoder.decodeString(new byte[]{}, 202), 0) == 1;
    }

    // Maps the SIM operator (or the SIM serial prefix) to a carrier code; 0 when unknown.
    public static int getSimOperatorType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
        // getSimOperator returns the MCC followed by the MNC digits, so the prefix checks below
        // match on those codes.
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 18)) || simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 64)) || simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 61))) {
                return 1;
            }
            if (simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 35)) || simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 194)) || simOperator.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 146))) {
                return 2;
            }
            return (simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 208)) || simOperator.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 249)) || simOperator.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 159))) ? 3 : 0;
        }
        // This is reached only when getSimOperator returned null; an empty operator string still
        // takes the branch above and yields 0.
        String simSerialNumber = telephonyManager.getSimSerialNumber();
        // The trimmed serial must have more than 6 characters, so a serial of exactly 6 characters
        // falls through to 0.
        if (simSerialNumber != null && simSerialNumber.trim().length() > 6) {
            String substring = simSerialNumber.trim().substring(0, 6);
            if (substring.equals(NativeStringDecoder.decodeString(new byte[]{}, 116))) {
                return 1;
            }
            if (substring.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 60))) {
                return 2;
            }
            if (substring.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 117))) {
                return 3;
            }
        }
        return 0;
    }

    // Joins the non-empty parameters in key order, appends the salt and hashes the result.
    public static String buildSignature(HashMap<String, String> hashMap) {
        StringBuffer stringBuffer = new StringBuffer();
        // Copying into a TreeMap sorts the keys in natural string order, so the signature does not
        // depend on HashMap iteration order; a null key would throw NullPointerException here.
        for (Map.Entry entry : new TreeMap<String, String>(hashMap).entrySet()) {
            // Null and empty values are skipped, as is one excluded key, so adding an empty
            // parameter leaves the signature unchanged.
            if (entry.getValue() != null && ((String) entry.getValue()).length() > 0 && !NativeStringDecoder.decodeString(new byte[]{}, 236).equals(entry.getKey())) {
                stringBuffer.append((String) entry.getKey());
                stringBuffer.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
                stringBuffer.append((String) entry.getValue());
                stringBuffer.append(NativeStringDecoder.decodeString(new byte[]{}, 20));
            }
        }
        // An empty map still yields a digest, computed from just the suffix and the device model.
        return HashUtil.digest(stringBuffer.append(NativeStringDecoder.decodeString(new byte[]{}, 164)).append(DeviceInfo.getDeviceModel()).toString()).toUpperCase();
    }
}
