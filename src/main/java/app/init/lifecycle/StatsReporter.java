/*
 * Sends analytics events through EventReporter and runs a background POST. reportStage records
 * launch stages in strictly rising order, timing each one from the first accepted stage and
 * attaching the CPU ABI, a device identifier and the elapsed time. Every report path goes through
 * reportMap into sendReport, which copies the parameters, logs the event name and hands both to
 * EventReporter. requestAsync posts to a URL on TaskExecutor and passes the outcome to a
 * ResultCallback. The stage level and start time are static state shared by reportStage and
 * getStartTimeMillis.
 */
package app.init.lifecycle;

import app.asset.crypto.LaunchTimer;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.crypt.strings.codec.impl.StringDecoder;
import app.http.ApiClient;
import app.http.LoadRequest;
import app.message.TaskExecutor;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;
import com.torvinix.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stats Reporter(Event Reporter Wrapper)
 * 统计上报
 */
public final class StatsReporter {

    /**
     * 当前上报的级别
     */
    private static int reportLevel = -1;
    /**
     * Set on the first accepted reportStage call and never reset, so it stays 0 until a stage is
     * reported.
     */
    private static long startTimeMillis;

    private StatsReporter() {
    }

    /**
     * 按级别上报阶段事件，同时带上自首次调用以来的耗时
     *
     * @param reportLevel 从 1 开始
     */
    public static void reportStage(int reportLevel) {
        // Levels must strictly rise: with the stored level at 2, calls with 1 or 2 are ignored and
        // 3 proceeds. The stored level starts at -1, so the first call with 0 or above is
        // accepted.
        if (reportLevel <= StatsReporter.reportLevel) {
            //只允许递增上报
            return;
        }
        // The level is stored before a prefix is chosen, so a call with 4 sends nothing yet still
        // blocks later calls with 1 to 4.
        StatsReporter.reportLevel = reportLevel;
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
        String eventPrefix = "";
        switch (StatsReporter.reportLevel) {
            case 1:
                eventPrefix = StringDecoder.decodeAndDecrypt(new byte[]{}, 84);
                break;
            case 2:
                eventPrefix = StringDecoder.decodeAndDecrypt(new byte[]{}, 226);
                break;
            case 3:
                eventPrefix = StringDecoder.decodeAndDecrypt(new byte[]{}, 95);
                break;
            default:
                eventPrefix = "";
        }
        // Levels outside 1 to 3 leave the prefix empty, so no event is sent.
        if (eventPrefix.length() > 0) {
            ArrayMap<String, String> parameters = new ArrayMap<>(1);
            String cpuAbi = Build.CPU_ABI;
            parameters.put(NativeStringDecoder.decodeString(new byte[]{}, 139), cpuAbi);
            String channel = DeviceInfo.getSafeDeviceId();
            parameters.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 250), channel);
            long processTime = System.currentTimeMillis() - startTimeMillis;
            // 上限 10 分钟，负值记为 -1，其余按 100ms 取整
            if (processTime > 600000L) {
                processTime = 600000L;
            } else if (processTime < 0L) {
                processTime = -1L;
            } else {
                // Integer division truncates: 12,345 ms gives 12,300, and 99 ms gives 0.
                processTime = (processTime / 100) * 100;
            }
            parameters.put(NativeStringDecoder.decodeString(new byte[]{}, 38), processTime + "");
            // When the prefix equals one particular decoded value, a second event with the same
            // parameters is sent before the stage event.
            if (eventPrefix.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 120))) {
                reportMap(NativeStringDecoder.decodeString(new byte[]{}, 19), parameters);
            }
            reportMap(eventPrefix, parameters);
            if (TextUtils.equals(eventPrefix, StringDecoder.decodeAndDecrypt(new byte[]{}, 218))) {
                final String key = StringDecoder.decodeAndDecrypt(new byte[]{}, 124);
                // The extra event, carrying LaunchTimer's time since first launch, is sent only
                // while the stored int under key reads 0; an int of 1 is written under a decoded
                // key before that report goes out.
                if (MmkvPrefs.getInt(key, 0) == 0) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 217), LaunchTimer.shared().millisSinceFirstLaunch() + "");
                    MmkvPrefs.putInt(NativeStringDecoder.decodeString(new byte[]{}, 210), 1);
                    reportMap(StringDecoder.decodeAndDecrypt(new byte[]{}, 229), paramsMap);
                }
            }
        }
    }

    /**
     * 复制参数后上报事件
     */
    public static void sendReport(String eventName, Map<String, String> parameters, boolean isStatistics) {
        // The parameters are copied into a fresh map before being handed on, and a null map yields
        // an empty one.
        Map<String, Object> paramsCopy = new HashMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                paramsCopy.put(key, parameters.get(key));
            }
        }

        //上报
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), NativeStringDecoder.decodeString(new byte[]{}, 51) + eventName);

        EventReporter.onEventMap(eventName, paramsCopy);
    }

    /**
     * 上报key，value
     */
    public static void reportKeyValue(String key, String value) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put(key, value);
        // The key doubles as the event name, giving an event with a single entry.
        reportMap(key, map);
    }

    /**
     * 名字直接作为key，也作为value
     */
    public static void reportName(String key) {
        // For example, reportName("x") sends event "x" with the single entry x=x.
        reportKeyValue(key, key);
    }

    /**
     * 上报Map
     */
    public static void reportMap(String key, Map<String, String> map) {
        sendReport(key, map, false);
    }

    /**
     * 异步请求
     */
    public static void requestAsync(final String url, final ResultCallback callback) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 129), NativeStringDecoder.decodeString(new byte[]{}, 53) + url);
        // The POST runs on TaskExecutor so the caller returns at once; the callback is invoked
        // from inside that task.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ApiClient client = new ApiClient();
                LoadRequest result = client.postBody(url, "");
                // Only a getTimeout() of 200 passes getUrl() to the callback; any other value
                // gives it an empty string. A null callback is skipped on both branches.
                if (result.getTimeout() == 200) {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 242), StringDecoder.decodeAndDecrypt(new byte[]{}, 97) + result.getUrl());
                    if (callback != null) {
                        callback.onResult(result.getUrl());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 201), StringDecoder.decodeAndDecrypt(new byte[]{}, 107));
                }
            }
        });
    }

    public static long getStartTimeMillis() {
        return startTimeMillis;
    }

    public interface ResultCallback {
        void onResult(String urls);
    }
}
