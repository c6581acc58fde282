/*
 * Builds a device description string for the environment info interface. On the first
 * getInfoString call, fillInfoMap gathers ABI, memory, screen, network, language, dark-mode and
 * memory-pressure values into an ordered map. buildInfoString then joins each key and value with
 * decoded separators. The enabled flag, set through setEnabled, decides which decoded prefix
 * getPrefix returns and whether getInfoString puts a decoded header in front. The user agent is
 * looked up through WebSettings or a system property and kept in a field, and memory helpers
 * compare available memory against a capped system threshold plus a quota derived from the process
 * PSS.
 */
package com.kwad.sdk.core.env;

import app.crypt.strings.StringDecoder;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.HardwareUtils;
import com.kwad.sdk.utils.NetUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfoCollector implements EnvInfoSource {

    /**
     * Insertion-ordered, so the built string lists entries in the order fillInfoMap puts them; it
     * is filled once and reused while not empty.
     */
    private Map<String, String> infoMap = new LinkedHashMap<>();
    private String userAgent;
    /**
     * Shared across all instances and overwritten on each getLanguageCode call.
     */
    private static Locale locale;

    private boolean enabled = true;

    /**
     * Each entry adds a decoded separator, the key, a second decoded separator and the value, so
     * an empty map yields an empty builder.
     */
    private StringBuilder buildInfoString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            stringBuilder.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            stringBuilder.append(entry.getKey());
            stringBuilder.append(NativeStringDecoder.decodeString(new byte[]{}, 112));
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder;
    }

    /**
     * Takes the first locale of the system list on API 24 and later, otherwise the default locale,
     * and falls back to Chinese when none is found; only the language code is returned.
     */
    private static String getLanguageCode() {
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        if (locale == null) {
            locale = Locale.CHINESE;
        }
        return locale.getLanguage();
    }

    /**
     * Limits a value to 524288000 bytes (500 × 1024 × 1024); for example 600 MiB is cut to 500
     * MiB, while 300 MiB passes unchanged.
     */
    private static long capMemory(long memory) {
        if (memory > 524288000L) {
            return 524288000L;
        }
        return memory;
    }

    private void fillInfoMap(Context context) {
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 176), StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 209), NativeStringDecoder.decodeString(new byte[]{}, 225));
        final int arm64 = AbiUtil.isArm64(context) ? 1 : 0;
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 245), String.valueOf(arm64));
        // Shifting right by 20 divides by 1,048,576, so 8589934592 becomes 8192.
        final long totalMemoryMB = HardwareUtils.getTotalMemory(context) >> 20;
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 114), String.valueOf(totalMemoryMB));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 138), NativeStringDecoder.decodeString(new byte[]{}, 11));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 22), NativeStringDecoder.decodeString(new byte[]{}, 147));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 247), StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 20), String.valueOf(DisplayUtils.getStatusBarDip(context)));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 50), StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), getNetworkType(context));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 60), String.valueOf(getLowEndFlag(context)));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 243), String.valueOf(getDarkModeFlag(context)));
        int cpuCores = HardwareUtils.getCpuCoreCount(context);
        final int CPU_CORES_MAX = 15;
        // Stores 1 only for a core count from 1 to 14; zero, a negative count, or 15 and more give
        // 0.
        final int isRootedVal = cpuCores > 0 && cpuCores < CPU_CORES_MAX ? 1 : 0;
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 64), String.valueOf(isRootedVal));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 53), getLanguageCode());
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 0), String.valueOf(DeviceUtils.getScreenHeight(context)));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 1), String.valueOf(DeviceUtils.getScreenWidth(context)));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 163), String.valueOf(DeviceUtils.getScreenDensity(context)));
        infoMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), StringDecoder.decodeAndDecrypt(new byte[]{}, 74));
        infoMap.put(NativeStringDecoder.decodeString(new byte[]{}, 178), String.valueOf(getLowMemoryFlag(context)));
    }

    private String loadUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // A null context returns an empty string without caching it, so a later call with a
        // context still performs the lookup.
        if (context == null) {
            return "";
        }
        try {
            if (!TextUtils.isEmpty(userAgent)) {
                return userAgent;
            }

            // WebSettings.getDefaultUserAgent needs API 17, so older versions read a system
            // property instead. If either throws, the field keeps its previous value, which may
            // still be null, and that value is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } else {
                userAgent = System.getProperty(NativeStringDecoder.decodeString(new byte[]{}, 13));
            }
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
        }
        return userAgent;
    }


    /**
     * A null context yields its own decoded value; with a context but no active network, the
     * default value remains.
     */
    private static String getNetworkType(Context context) {
        if (context == null) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 175);
        }

        final String NETWORK_DEFAULT = StringDecoder.decodeAndDecrypt(new byte[]{}, 57);
        final String NETWORK_WIFI = NativeStringDecoder.decodeString(new byte[]{}, 47);
        final String NETWORK_UNKNOWN = NativeStringDecoder.decodeString(new byte[]{}, 15);

        String networkType = NETWORK_DEFAULT;
        NetworkInfo networkInfo = NetUtils.getActiveNetworkInfo(context);
        if (networkInfo != null) {
            int type = networkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    networkType = NETWORK_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile networks report the subtype name, falling back to the type name when
                    // the subtype is empty.
                    networkType = networkInfo.getSubtypeName();
                    if (TextUtils.isEmpty(networkType)) {
                        networkType = networkInfo.getTypeName();
                    }
                    break;
                default:
                    networkType = NETWORK_UNKNOWN;
                    break;
            }
        }

        return networkType;
    }

    /**
     * Returns 1 when the device is not arm64 or has at most 4096 MiB of memory; an arm64 device
     * with 6144 MiB gives 0.
     */
    private static int getLowEndFlag(Context context) {
        final int MEMORY_THRESHOLD = 4096;
        final long totalMemoryMB = HardwareUtils.getTotalMemory(context) >> 20;
        final boolean isArm64 = AbiUtil.isArm64(context);
        return !isArm64 || totalMemoryMB <= MEMORY_THRESHOLD ? 1 : 0;
    }

    private static int getDarkModeFlag(Context context) {
        try {
            final int SHIFT_BIT = 4;
            final int DARK_MODE_VALUE = 2;
            // Masking uiMode with 0x30 keeps the night bits, and shifting by 4 maps night-yes
            // (0x20) to 2; any exception yields 0.
            return (context.getResources().getConfiguration().uiMode & 0x30) >> SHIFT_BIT == DARK_MODE_VALUE ? 1 : 0;
        } catch (Throwable throwable) {
            Logger.printStackTraceOnly(throwable);
        }
        return 0;
    }

    /**
     * 判断是否处于低内存状态
     */
    private static int getLowMemoryFlag(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 12));
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        // Low memory is either the system flag or available memory at or below the capped
        // threshold plus the PSS-based quota; for example, a 200 MiB threshold and a PSS under
        // 512000 give a limit of 200 MiB + 500 MiB.
        boolean isLowMemDevice = memInfo.lowMemory || memInfo.availMem <= (capMemory(memInfo.threshold) + calcMemoryQuota(Debug.getPss()));
        return isLowMemDevice ? 1 : 0;
    }

    @Override
    public String getPrefix() {
        String result = NativeStringDecoder.decodeString(new byte[]{}, 113);
        // The enabled state picks the second decoded prefix; the disabled state keeps the first.
        if (enabled) {
            result = StringDecoder.decodeAndDecrypt(new byte[]{}, 18);
        }
        return result;
    }

    @Override
    public String getUserAgent(Context context) {
        return loadUserAgent(context);
    }

    @Override
    public String getInfoString(Context context) {
        try {
            // Collects lazily on the first call; later calls reuse the stored map.
            if (infoMap.isEmpty()) {
                fillInfoMap(context);
            }
            StringBuilder result = buildInfoString();
            // The header is inserted before the first entry only while enabled.
            if (enabled) {
                result.insert(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 112));
            }
            return result.toString();
        } catch (Throwable e) {
            Logger.w(NativeStringDecoder.decodeString(new byte[]{}, 221), NativeStringDecoder.decodeString(new byte[]{}, 187) + e.getMessage());
        }
        return "";
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Read on every getPrefix and getInfoString call, so the factory's latest setting applies.
        this.enabled = enabled;
    }

    /**
     * Debug.getPss reports kilobytes, and level is the count of whole 512000 units. Level 0
     * returns a flat 524288000; level 1 halves the PSS and level 2 or more takes a third, then the
     * result is multiplied by 1024. For example, 600000 gives 300000 × 1024 = 307200000, and
     * 1200000 gives 400000 × 1024 = 409600000.
     */
    private static long calcMemoryQuota(long pssOfBytes) {
        long dirtyMemoryQuotaBytes;
        final int MEMORY_MAX_MB = 512000;
        final int DIRTY_MEMORY_MIN_RATIO = 2;
        final int DIRTY_MEMORY_MAX_RATIO = 3;
        long level = pssOfBytes / MEMORY_MAX_MB;
        if (level == 0) {
            return 524288000L;
        } else if (level == 1) {
            dirtyMemoryQuotaBytes = pssOfBytes / DIRTY_MEMORY_MIN_RATIO;
        } else {
            dirtyMemoryQuotaBytes = pssOfBytes / DIRTY_MEMORY_MAX_RATIO;
        }
        return dirtyMemoryQuotaBytes * 1024;
    }
}
