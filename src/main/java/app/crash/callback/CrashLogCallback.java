/*
 * Receives crash SDK events: generated crash logs are written to the debug log and forwarded to
 * the analytics error reporter, stat and restart events are only logged, and upload files pass
 * through unchanged. onGetCallbackInfo answers the SDK's request for extra data by reading three
 * private static fields of another crash class through reflection, then choosing by the type
 * string among a JSON list of stored entries, the result of a private static method, or the text
 * of a registered callback.
 */
package app.crash.callback;

import app.asset.crypto.LogUtil;

import android.content.Context;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.codec.impl.StringDecoder;
import com.talmetec.umeng.UmengAnalytics;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashLogCallback implements ICrashClient{

    @Override
    public void onClientProcessLogGenerated(String str, File file, String str2) {
    }

    @Override
    public File onBeforeUploadLog(File file) {
        return file;
    }

    @Override
    public void onLogGenerated(File file, String crashLog) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[0], 95), StringDecoder.decodeAndDecrypt(new byte[0], 142) + crashLog + NativeStringDecoder.decodeString(new byte[0], 248) + file.toString());
        // The whole crash text goes to the error reporter; the file is only named in the debug
        // line.
        UmengAnalytics.reportError(crashLog);
    }

    @Override
    public void onAddCrashStats(String statName, int crashCount, int statValue) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 230), StringDecoder.decodeAndDecrypt(new byte[0], 199) + statName + NativeStringDecoder.decodeString(new byte[0], 147) + crashCount + NativeStringDecoder.decodeString(new byte[0], 128) + statValue);
    }

    @Override
    public void onCrashRestarting(boolean isRestarting) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 9), StringDecoder.decodeAndDecrypt(new byte[0], 141) + isRestarting);
    }

    @Override
    public String onGetCallbackInfo(String type, boolean flag) {
        ArrayList entries;
        UMCrashCallback callback;
        Context context;
        try {
            // Reads private static state of the crash SDK through reflection
            Class<?> umCrashClass = Class.forName(StringDecoder.decodeAndDecrypt(new byte[0], 34));
            Field field = umCrashClass.getDeclaredField(NativeStringDecoder.decodeString(new byte[0], 71));
            field.setAccessible(true);
            // Passing null to get reads a static field; a missing field name or a failed cast
            // throws and sends control to the catch, which returns null.
            entries = (ArrayList) field.get(null);
            Field field2 = umCrashClass.getDeclaredField(NativeStringDecoder.decodeString(new byte[0], 194));
            field2.setAccessible(true);
            callback = (UMCrashCallback) field2.get(null);
            Field field3 = umCrashClass.getDeclaredField(StringDecoder.decodeAndDecrypt(new byte[0], 255));
            field3.setAccessible(true);
            context = (Context) field3.get(null);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[0], 255), NativeStringDecoder.decodeString(new byte[0], 188) + entries.size() + StringDecoder.decodeAndDecrypt(new byte[0], 11) + callback + NativeStringDecoder.decodeString(new byte[0], 149) + context);
            // The first type value skips the branches below and leaves the try, so the list read
            // above is turned into JSON after it; any type matching none of the three values
            // returns null.
            if (!NativeStringDecoder.decodeString(new byte[0], 58).equals(type)) {
                if (NativeStringDecoder.decodeString(new byte[0], 214).equals(type)) {
                    Method method = umCrashClass.getDeclaredMethod(StringDecoder.decodeAndDecrypt(new byte[0], 144), Context.class);
                    method.setAccessible(true);
                    // The private method takes the context read from the third field, and its
                    // string result is returned as is, also when it is null.
                    String methodResult = (String) method.invoke(null, context);
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 168), StringDecoder.decodeAndDecrypt(new byte[0], 235) + methodResult);
                    return methodResult;
                }
                if (NativeStringDecoder.decodeString(new byte[0], 154).equals(type)) {
                    if (callback != null) {
                        String callbackInfo = callback.onCallback();
                        if (callbackInfo == null) {
                            return null;
                        }
                        // Length is measured on the trimmed text in default-charset bytes, but the
                        // untrimmed text is what gets split; for example, 100 three-byte UTF-8
                        // characters make 300 bytes, above 256, so splitByByte receives the string
                        // with a limit of 256.
                        return callbackInfo.trim().getBytes().length > 256 ? UMCrashUtils.splitByByte(callbackInfo, 256) : callbackInfo;
                    }
                    return null;
                }
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[0], 188), NativeStringDecoder.decodeString(new byte[0], 187) + e);
            return null;
        }
        String result;
        try {
            // A null or empty list gives null rather than a JSON object with an empty array.
            if (entries == null || entries.size() <= 0) {
                return null;
            }
            JSONObject json = new JSONObject();
            json.put(NativeStringDecoder.decodeString(new byte[0], 141), 0);
            json.put(StringDecoder.decodeAndDecrypt(new byte[0], 176), StringDecoder.decodeAndDecrypt(new byte[0], 32));
            JSONArray array = new JSONArray();
            for (int i = 0; i < entries.size(); i++) {
                String str = (String) entries.get(i);
                // Null entries are dropped, so the array can hold fewer items than the list; each
                // kept entry becomes an object with one string field.
                if (str != null) {
                    JSONObject item = new JSONObject();
                    item.put(StringDecoder.decodeAndDecrypt(new byte[0], 200), str);
                    array.put(item);
                }
            }
            json.put(NativeStringDecoder.decodeString(new byte[0], 107), array);
            result = json.toString();
        } catch (Throwable e) {
            // A cast failure on a non-string entry or a JSON error also yields null.
            return null;
        }
        try {
            // A failure while logging the result is swallowed so the built JSON is still returned.
            Log.i(StringDecoder.decodeAndDecrypt(new byte[0], 90), StringDecoder.decodeAndDecrypt(new byte[0], 216) + result);
        } catch (Throwable ex) {

        }
        return result;
    }
}
