/*
 * Wraps one MMKV store, picked by a decoded id, in static typed get and put calls, plus remove,
 * contains and clearAll. Every call reopens the store through getStore. init must run first: it
 * sets up MMKV when no root dir is set, runs a one-time migration, then starts LaunchTimer. The
 * migration copies either one int from the default MMKV store or a whole SharedPreferences file,
 * and then sets a done flag.
 */
package app.asset.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypt.strings.core.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.tencent.mmkv.MMKV;

public final class MmkvPrefs {
    private static boolean initialized = false;
    /**
     * Fixed once at class load, so every getStore call opens the same store.
     */
    private static final String storeId = new String(decodeBytes(new byte[]{}, 29));

    private MmkvPrefs() {
    }

    public static int getInt(String key, int defaultValue) {
        return getStore().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getStore().putLong(key, value);
    }

    public static void putFloat(String key, float value) {
        getStore().putFloat(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getStore().putString(key, value);
    }

    public static MMKV getStore() {
        // Looked up on every call instead of being cached. Mode 2 matches MMKV's multi-process
        // mode constant.
        return MMKV.mmkvWithID(storeId, 2);
    }

    public static float getFloat(String key, float defaultValue) {
        return getStore().getFloat(key, defaultValue);
    }

    // Undoes the chained XOR: each byte is XORed with its predecessor, the first with the key.
    private static byte[] decodeBytes(byte[] results, Integer secretData) {
        // The loop runs from the end so that each byte is XORed with its still-encoded
        // predecessor. For example, {5, 6} with key 3 gives results[1] = 6^5 = 3 and then
        // results[0] = 5^3 = 6, so {6, 3}.
        for (int i = results.length - 1; i > 0; i--) {
            results[i] = (byte) (results[i] ^ results[i - 1]);
        }
        results[0] = (byte) (results[0] ^ secretData.intValue());
        return results;
    }

    public static void putBoolean(String key, boolean value) {
        getStore().putBoolean(key, value);
    }

    // One-time move of older settings into this store, guarded by a done flag.
    private static void migrateFromSharedPrefs(Context context) {
        // Either stored marker being set skips the whole migration, so it runs at most once for
        // each store.
        if (getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 36), 0) != 0 || getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 129), false)) {
            return;
        }
        // When this int in the default MMKV store is zero, only one int setting is copied.
        // Otherwise the named SharedPreferences file is imported in bulk.
        if (MMKV.defaultMMKV().getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 249), 0) == 0) {
            int currentSettings = MMKV.defaultMMKV().getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), 0);
            putInt(NativeStringDecoder.decodeString(new byte[]{}, 134), currentSettings);
        } else {
            SharedPreferences imported = context.getSharedPreferences(NativeStringDecoder.decodeString(new byte[]{}, 97), Context.MODE_PRIVATE);
            getStore().importFromSharedPreferences(imported);
        }
        // The flag is written last, so a crash partway through makes the migration run again on
        // the next init.
        putBoolean(NativeStringDecoder.decodeString(new byte[]{}, 208), true);
    }

    public static void clearAll() {
        getStore().clearAll();
    }

    public static boolean containsKey(String key) {
        return getStore().contains(key);
    }

    public static void init(Context context) {
        // The guard covers only MMKV setup and the migration.
        if (!initialized) {
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateFromSharedPrefs(context);
        }
        // Runs on every init call, even after the first one.
        LaunchTimer.shared().init();
        initialized = true;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getStore().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getStore().putInt(key, value);
    }

    public static void remove(String key) {
        getStore().remove(key);
    }
}
