/*
 * Supplies the device IMEI through an MMKV-backed cache. getImei reads the stored value and, only
 * when it is empty, resolves a fresh one from TelephonyManager and stores it. Resolution gives up
 * with an empty string on Android 10 and above, with a null context, or when the runtime
 * permission check fails on Android 6 and above. cachedImei mirrors the last value loaded or
 * saved.
 */
package app.core.tracking.device;

import app.base.AppContext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

public final class DeviceIdProvider {

    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private static String cachedImei = "";

    private DeviceIdProvider() {}

    /**
     * Applies the checks in order and reaches readImei only when all of them pass; each refusal
     * returns an empty string.
     */
    private final String resolveImei(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上不读取 IMEI
            app.user.session.SessionStore.INSTANCE.getApi().logWarning(
                    app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            199
                    )
            );
            return "";
        }

        if (context == null) return "";

        // Runtime permission checks exist only from Android 6, so earlier versions go straight to
        // readImei.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int res = context.checkSelfPermission(
                    app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            109
                    )
            );
            // Any result other than 0, which is PackageManager.PERMISSION_GRANTED, counts as
            // denied.
            if (res != 0) {
                app.user.session.SessionStore.INSTANCE.getApi().logWarning(
                        app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                                new byte[]{},
                                218
                        )
                );
                return "";
            }
        }

        return readImei(context);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private final String readImei(Context context) {
        if (context == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            13
                    )
            );
            // A missing service becomes an exception so that it takes the same catch-and-log path
            // as any other failure.
            if (tm == null) {
                throw new NullPointerException(
                        app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                                new byte[]{},
                                173
                        )
                );
            }

            String imei = tm.getImei();
            // Falls back to the MEID when the IMEI is empty; the result can still be null, and
            // getImei stores null as empty.
            if (TextUtils.isEmpty(imei)) imei = tm.getMeid();
            return imei;

        } catch (Exception e) {
            // Both Exceptions and Errors are logged by message and then fall through to the
            // empty-string return.
            app.user.session.SessionStore.INSTANCE.getApi().logError(e.getMessage());
        } catch (Error e) {
            app.user.session.SessionStore.INSTANCE.getApi().logError(e.getMessage());
        }
        return "";
    }

    /**
     * Reads the stored IMEI, defaulting to empty, and refreshes cachedImei as a side effect.
     */
    private final String loadCachedImei() {
        String imei = app.user.session.SessionStore.INSTANCE.getMmkv()
                .getString(
                        app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                                new byte[]{},
                                103
                        ), ""
                );
        // Guarantees a non-null result, so getImei can call length() safely.
        if (imei == null) imei = "";
        cachedImei = imei;
        return imei;
    }

    /**
     * An empty value is stored as well, so getImei will try resolution again on its next call.
     */
    private final void saveCachedImei(String imei) {
        app.user.session.SessionStore.INSTANCE.getMmkv()
                .putString(
                        app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(
                                new byte[]{},
                                111
                        ), imei
                );
        cachedImei = imei;
    }

    /**
     * Returns what a second loadCachedImei reads back from storage, not the resolved value
     * directly; for example, a first call on Android 10 stores an empty string and returns an
     * empty string.
     */
    public final String getImei() {
        // 缓存为空时才重新获取并写入缓存
        if (loadCachedImei().length() == 0) {
            // Resolves with the application context; a null result is stored as an empty string.
            String resolved = resolveImei(AppContext.INSTANCE.getApplication());
            saveCachedImei(resolved == null ? "" : resolved);
        }
        // 返回缓存中的值
        return loadCachedImei();
    }
}
