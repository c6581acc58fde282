package app.prefs.store;

import app.crypt.strings.StringDecoder;

import android.os.Parcelable;

import com.jni.strings.NativeStringDecoder;

import java.io.Serializable;

/**
 * 键值存储抽象接口。
 */
public interface KeyValueStore {

    // ===== String =====
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    // ===== int =====
    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    // ===== long =====
    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    // ===== boolean =====
    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    // ===== float =====
    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);

    // ===== double =====
    double getDouble(String key, double defaultValue);

    void putDouble(String key, double value);

    // ===== byte[] =====
    byte[] getBytes(String key);

    void putBytes(String key, byte[] value);

    // ===== Parcelable =====
    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    void putParcelable(String key, Parcelable value);

    // ===== Serializable =====
    <T extends Serializable> T getSerializable(String key, Class<T> clazz);

    void putSerializable(String key, Serializable value);

    // ===== 通用操作 =====
    void remove(String key);

    void clear();

    // =========================================================================
    // Kotlin 默认参数辅助方法：mask 第 2 位为 1 时使用默认值，marker 非空时不支持
    // =========================================================================
    final class Defaults {
        public static String getString(KeyValueStore store, String key, String defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(NativeStringDecoder.decode(new byte[]{}, 164));
            }
            return store.getString(key, (mask & 2) != 0 ? "" : defaultValue);
        }

        public static int getInt(KeyValueStore store, String key, int defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 58));
            }
            return store.getInt(key, (mask & 2) != 0 ? 0 : defaultValue);
        }

        public static boolean getBoolean(KeyValueStore store, String key, boolean defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 67));
            }
            return store.getBoolean(key, (mask & 2) != 0 ? false : defaultValue);
        }

        public static double getDouble(KeyValueStore store, String key, double defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 24));
            }
            return store.getDouble(key, (mask & 2) != 0 ? 0.0 : defaultValue);
        }

        public static float getFloat(KeyValueStore store, String key, float defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(NativeStringDecoder.decode(new byte[]{}, 15));
            }
            return store.getFloat(key, (mask & 2) != 0 ? 0.0F : defaultValue);
        }

        public static long getLong(KeyValueStore store, String key, long defaultValue, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 128));
            }
            return store.getLong(key, (mask & 2) != 0 ? 0L : defaultValue);
        }
    }

}
