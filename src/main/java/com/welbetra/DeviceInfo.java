package com.welbetra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.asset.crypto.HashUtil;
import app.init.lifecycle.SdkManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.UUID;

/**
 * The SDK's device and app facts: build values, ids kept in the SDK's own store, and the SDK's
 * properties (app id, channel, signing key, server host...), read from its store with the caller's
 * default where none was put.
 */
public final class DeviceInfo {
    private static final String PREFS = "welbetra_device";
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static int launchCount = -1;

    private DeviceInfo() {
    }

    private static Context context() {
        return SdkManager.getInstance().getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String stored(String key) {
        return prefs().getString(key, "");
    }

    // ---- the SDK's properties ----

    public static String readProperty(String key, String defaultValue) {
        String v = System.getProperty("welbetra." + key);
        if (v == null) v = prefs().getString("prop." + key, null);
        return v != null ? v : defaultValue;
    }

    public static void putJsonValue(String key, String value) {
        prefs().edit().putString("prop." + key, value).apply();
    }

    public static String getAppId() {
        return readProperty("appId", "");
    }

    public static String getAlternateAppId() {
        return readProperty("alternateAppId", getAppId());
    }

    public static int getIdMode() {
        return Integer.parseInt(readProperty("idMode", "0"));
    }

    public static String getChannelName() {
        return readProperty("channel", "");
    }

    public static String getSignKey() {
        return readProperty("signKey", "");
    }

    public static String getSignSecret() {
        return readProperty("signSecret", "");
    }

    public static String getAssetSeed() {
        return readProperty("assetSeed", getPackageName());
    }

    // ---- app ----

    public static String getPackageName() {
        return context().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo pi = packageInfo();
        return pi != null && pi.versionName != null ? pi.versionName : "";
    }

    public static String getAppVersion() {
        PackageInfo pi = packageInfo();
        return pi != null ? String.valueOf(pi.getLongVersionCode()) : "";
    }

    public static String getStoragePath() {
        File dir = context().getExternalFilesDir(null);
        return (dir != null ? dir : context().getFilesDir()).getAbsolutePath();
    }

    // ---- build ----

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getDeviceFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    public static String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getDeviceSignature() {
        return HashUtil.digest(Build.BRAND + Build.MODEL + Build.HARDWARE + Build.FINGERPRINT);
    }

    public static boolean checkEnvironment() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    // ---- ids ----

    public static String getAndroidId() {
        return getContextDeviceId(context());
    }

    public static String getContextDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The id this SDK made for the install, kept in its store. */
    public static synchronized String getOrCreateStoredId() {
        String id = stored("uuid");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("uuid", id).apply();
        }
        return id;
    }

    public static String getDeviceId() {
        return getOrCreateStoredId();
    }

    public static String getCommonDeviceId() {
        return getOrCreateStoredId();
    }

    public static String getDeviceIdentifier() {
        return getOrCreateStoredId();
    }

    public static String getClientId() {
        return getOrCreateStoredId();
    }

    public static String getOaid() {
        return stored("oaid");
    }

    public static String getCachedAdId() {
        return getOaid();
    }

    public static String getIdentifierStatus() {
        return getOaid().isEmpty() ? "0" : "1";
    }

    public static String getPrimaryDeviceId() {
        String oaid = getOaid();
        return oaid.isEmpty() ? getOrCreateStoredId() : oaid;
    }

    public static String getSecondaryDeviceId() {
        return getAndroidId();
    }

    public static String getFallbackDeviceId() {
        return getAndroidId();
    }

    public static String getSafeDeviceId() {
        String id = getPrimaryDeviceId();
        return id != null ? id : "";
    }

    public static String getHardwareId() {
        return HashUtil.digest(getHardware() + getBuildId() + getDeviceModel());
    }

    public static String getDeviceIdHash() {
        return HashUtil.digest(getDeviceId());
    }

    public static String getUserId() {
        return stored("uid");
    }

    public static String getStoredUid() {
        return stored("uid");
    }

    public static String getStoredId() {
        return stored("id");
    }

    public static String getStoredDeviceId() {
        return stored("deviceId");
    }

    public static String getStoredName() {
        return stored("name");
    }

    public static String getStoredRegion() {
        return stored("region");
    }

    public static String getStoredChannel() {
        String c = stored("channel");
        return c.isEmpty() ? getChannelName() : c;
    }

    /** How many times the app has started, this start included (1 on the first start). */
    public static synchronized int getStoredCounter() {
        if (launchCount < 0) {
            launchCount = prefs().getInt("launches", 0) + 1;
            prefs().edit().putInt("launches", launchCount).apply();
        }
        return launchCount;
    }

    // ---- state of the device ----

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenSize() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static boolean isTabletDevice() {
        return (context().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nc == null) return "none";
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        return "other";
    }

    public static String getWifiSsid() {
        WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info != null ? info.getSSID() : null;
    }

    public static String getSafeSsid() {
        String ssid = getWifiSsid();
        return ssid != null ? ssid : "";
    }

    public static int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        return bm != null ? bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
    }

    public static int getMusicVolume() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return am != null ? am.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    // ---- actions ----

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static boolean openUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Activity activity = activityRef.get();
        Context ctx = activity != null ? activity : context();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the store page of the given package. */
    public static boolean shareViaApps(String packageName) {
        return openUrl("market://details?id=" + packageName);
    }

    // ---- hex ----

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
