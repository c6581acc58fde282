/*
 * Wraps the Umeng analytics and game SDKs: initialize must run once with a Context to configure
 * them, and the tracking methods then merge device fields and timing values into parameter maps
 * sent through MobclickAgent. The track methods build duration maps from startTime, which
 * initialize sets, and from the process start time held by StatsReporter. They pass these maps to
 * logEvent, which merges the device fields again via buildEventParams. Events are dropped while
 * SdkManager has no Context. Errors go out separately through ServiceRegistry.client when that
 * client is set, and crash reporting is hooked up by reflection at the end of initialization.
 */
package com.talmetec.umeng;

import app.asset.crypto.AndroidUtils;
import app.asset.crypto.LogUtil;
import app.crash.callback.CrashLogCallback;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.init.lifecycle.StatsReporter;
import app.registry.services.ServiceRegistry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.welbetra.DeviceInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UmengAnalytics {
    /**
     * Set on the first initialize call and never reset, so every later call returns at once.
     */
    private static boolean initialized;

    public static final String LOG_TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 184);
    private static String channel = "";
    /**
     * Milliseconds timestamp taken in initialize and read by buildDurationParams; it stays 0 until
     * initialize runs.
     */
    private static long startTime;


    /**
     * 构建通用参数（包含基础参数 + 自定义参数）
     * @param params 自定义参数（会覆盖基础参数中的同名key）
     * @return 合并后的参数集合
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> params) {
        // Device ID and region are added only when TextUtils.isEmpty is false, meaning neither
        // null nor empty; fingerprint and app version are always added, even when null, which
        // HashMap accepts.
        HashMap<String, Object> eventVal = new HashMap<>();

        // 添加基础参数
        eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 248), DeviceInfo.getDeviceFingerprint());
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
            eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 218), DeviceInfo.getStoredDeviceId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredRegion())) {
            eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 130), DeviceInfo.getStoredRegion());
        }
        eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 242), DeviceInfo.getAppVersion());

        // 添加自定义参数（会覆盖基础参数中的同名key）
        if (params != null) {
            for (String key : params.keySet()) {
                eventVal.put(key, params.get(key));
            }
        }

        return eventVal;
    }

    /**
     * 构建包含时长信息的基础参数
     * @param eventName 事件名称
     * @param duration 传入的时长（秒）
     * @return 包含时长信息的参数集合
     */
    private static HashMap<String, Object> buildDurationParams(String eventName, int duration) {
        // 构建基础参数
        HashMap<String, Object> eventVal = buildCommonParams(null);

        // 计算并调整时长
        int stayDuration = (int) (System.currentTimeMillis() - startTime);
        // The elapsed value is milliseconds narrowed to int, clamped to 0 if the clock reads
        // earlier than startTime.
        if (stayDuration < 0) {
            stayDuration = 0;
        }
        eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), stayDuration);

        // 处理用户使用时长（未传入时按启动时间计算，上限40秒）
        if (duration == 0) {
            // Only a zero duration triggers this fallback, measured in seconds since the
            // StatsReporter start time; the int cast binds before the division, so 95000 ms
            // elapsed gives 95, which the cap below reduces to 40.
            duration = (int) (System.currentTimeMillis() - StatsReporter.getStartTimeMillis()) / 1000;
        }
        // A duration above 40 is stored as 40, both as an int and as a String, plus one extra
        // fixed entry; exactly 40 takes the else branch, and negative values from callers pass
        // through unchanged.
        if (duration > 40) {
            eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 152), 40);
            eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 161), 40 + "");
            eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 232));
        } else {
            eventVal.put(NativeStringDecoder.decodeString(new byte[]{}, 211), duration);
            eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 154), duration + "");
        }

        return eventVal;
    }

    private static void initCrashSdk() {
        try {
            // A class and a public static method taking an ICrashClient are found by reflection,
            // and a new CrashLogCallback is registered through it; invoke gets a null receiver, so
            // the method must be static.
            CrashLogCallback crashLogCallback = new CrashLogCallback();
            Class<?> clz = Class.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
            Method method = clz.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 8), ICrashClient.class);
            method.invoke(null, crashLogCallback);
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 7), StringDecoder.decodeAndDecrypt(new byte[]{}, 135));
        } catch (Throwable e) {
             e.printStackTrace();
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 54), StringDecoder.decodeAndDecrypt(new byte[]{}, 28) + e);
        }
    }

    /**
     * 构建基础参数集合
     * @param params 自定义参数（会覆盖基础参数中的同名key）
     * @return 合并后的参数集合
     */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> params) {
        // Carries the same DeviceInfo values as buildEventParams but accepts only String values
        // from the caller; buildDurationParams passes null, so only the base fields are set there.
        HashMap<String, Object> eventVal = new HashMap<>();

        // 添加基础参数
        eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 52), DeviceInfo.getDeviceFingerprint());
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
            eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 119), DeviceInfo.getStoredDeviceId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredRegion())) {
            eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 66), DeviceInfo.getStoredRegion());
        }
        eventVal.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), DeviceInfo.getAppVersion());

        // 添加自定义参数
        if (params != null) {
            for (String key : params.keySet()) {
                eventVal.put(key, params.get(key));
            }
        }

        return eventVal;
    }

    /**
     * 记录自定义事件
     * @param eventId 事件ID
     * @param params 事件参数
     */
    public static void logEvent(String eventId, Map<String, Object> params) {
        Log.i(NativeStringDecoder.decodeString(new byte[]{}, 235), NativeStringDecoder.decodeString(new byte[]{}, 37) + eventId + NativeStringDecoder.decodeString(new byte[]{}, 99) + params);
        Context context = SdkManager.getInstance().getContext();
        // Without a Context from SdkManager the event is neither sent nor kept; only the log line
        // above is written.
        if (context != null) {
            // A non-null map goes through buildEventParams, so the base device fields are added
            // again and caller keys override them; a null map sends the event ID alone.
            if(params != null) {
                MobclickAgent.onEventObject(context, eventId, buildEventParams(params));
            }else{
                MobclickAgent.onEvent(context, eventId);
            }
        }
    }

    public static String stripInvalidChars(String input) {
        try {
            Pattern p = Pattern.compile(StringDecoder.decodeAndDecrypt(new byte[]{90,81,81,114,88,66,85,71,84,116,88,89,106,101,65,108,81,70,89,97,48,88,113,47,78,119,61,61,10}, 95));
            StringBuilder sb = new StringBuilder();
            char[] ca = input.toCharArray();
            // 只保留与正则匹配的字符
            for (char c : ca) {
                // Each character is matched alone against the whole pattern, so only
                // single-character matches survive, in their original order.
                Matcher m = p.matcher(String.valueOf(c));
                if (m.matches())
                    sb.append(c);
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 11), StringDecoder.decodeAndDecrypt(new byte[]{}, 187) + e);
            return input;
        }
    }

    public static void trackEvent(String eventName) {
        // Only for one specific event name is the stored channel refreshed from the current Wi-Fi
        // SSID.
        if (NativeStringDecoder.decodeString(new byte[]{}, 141).equals(eventName)) {
            channel = DeviceInfo.getWifiSsid();
        }

        // 构建包含时长信息的参数并记录事件
        HashMap<String, Object> params = buildDurationParams(eventName, 0);
        logEvent(eventName, params);
    }

    /**
     * A duration of 0 falls back to seconds since the StatsReporter start time, the same as
     * trackEvent.
     */
    public static void trackEventWithDuration(String eventStr, int duration) {
        // 构建包含时长信息的参数并记录事件
        HashMap<String, Object> params = buildDurationParams(eventStr, duration);
        logEvent(eventStr, params);
    }

    public static void reportError(String error) {
        Log.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 43), StringDecoder.decodeAndDecrypt(new byte[]{}, 202) + error);
        // When ServiceRegistry.client is null nothing is sent; only the debug log above is
        // written.
        if (ServiceRegistry.client != null) {
            HashMap<String, Object> ip = new HashMap<>();
            ip.put(NativeStringDecoder.decodeString(new byte[]{}, 116), error);
            ip.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 19), StringDecoder.decodeAndDecrypt(new byte[]{}, 200));
            ServiceRegistry.client.sendEvent(NativeStringDecoder.decodeString(new byte[]{}, 38), ip);
        }
    }

    public static void trackEventWithExtras(String eventName, Map<String, Object> extraParams) {
        // 构建基础参数并记录事件
        HashMap<String, Object> params = buildDurationParams(eventName, 0);
        // 添加额外参数
        if (extraParams != null) {
            // Extras are added after the duration map is built, so they overwrite any same-named
            // duration or base entries.
            params.putAll(extraParams);
        }
        logEvent(eventName, params);
    }




    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before any SDK call, so if a later step throws, a second call still
        // returns early.
        initialized = true;
        // Reference point for the stay duration that buildDurationParams adds to tracked events.
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);

        // The app key and channel ID are read as meta-data values through AndroidUtils before
        // UMConfigure.init needs them.
        String umengAppKey = AndroidUtils.getMetaData(context, NativeStringDecoder.decodeString(new byte[]{}, 119));
        String channelId = AndroidUtils.getMetaData(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 83));
        String oaid = DeviceInfo.getOaid();
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 212), NativeStringDecoder.decodeString(new byte[]{}, 160) + oaid);
        UMConfigure.init(context, umengAppKey, oaid, UMConfigure.DEVICE_TYPE_PHONE, channelId);
        // SDK logging is enabled only when the stored counter equals 1; a counter of 2, for
        // example, turns it off.
        boolean isFirstStart = DeviceInfo.getStoredCounter() == 1;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), StringDecoder.decodeAndDecrypt(new byte[]{}, 232) + isFirstStart);
        UMConfigure.setLogEnabled(isFirstStart);
        UMConfigure.setProcessEvent(true);
        // LEGACY_MANUAL mode means pages are recorded only through explicit page calls, not
        // collected automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Crash hooking runs last, after the SDKs are configured; its failures are swallowed
        // inside initCrashSdk.
        initCrashSdk();
    }


}
