/*
 * Turns a configuration string into a crash-monitor config on a background task and passes its
 * monitor settings to the block report sender. initMonitor schedules the work through
 * TaskExecutor, and the task calls parseConfig, logs the result and calls
 * BlockReportSender.sendReport. parseConfig falls back to a default config with a block threshold
 * of 5 when the string is empty or cannot be parsed, so a bad string never stops the send. The
 * static hasInit flag makes later tasks return early once one task has finished.
 */
package com.kwad.sdk.crash.online.monitor;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.online.monitor.block.BlockReportSender;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorConfig;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import org.json.JSONObject;

public final class CrashMonitor {
    /**
     * Read and written only inside the background tasks; volatile makes a write by one task
     * visible to tasks that run later.
     */
    private static volatile boolean hasInit = false;

    public static void initMonitor(final String str) {
        TaskExecutor.execute(new Task() {
            @Override // com.kwad.sdk.utils.Task
            public final void doTask() {
                // A task that runs after a completed one does nothing, so repeated initMonitor
                // calls send the report only once.
                if (CrashMonitor.hasInit) {
                    return;
                }
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 175), NativeStringDecoder.decodeString(new byte[]{}, 134) + str);
                CrashMonitorConfig parseConfig = CrashMonitor.parseConfig(str);
                Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 184), parseConfig.toJson().toString());
                BlockReportSender.sendReport(parseConfig.monitorConfig);
                // Set only after sendReport returns, so if logging or sending throws, the flag
                // stays false and a later initMonitor call runs the whole task again.
                CrashMonitor.hasInit = true;
            }
        });
    }

    /**
     * Every MonitorConfig field other than blockThreshold keeps its default, e.g. switchFlags 0,
     * so isAllDisabled() returns true for this fallback.
     */
    private static CrashMonitorConfig createDefaultConfig() {
        CrashMonitorConfig crashMonitorConfig = new CrashMonitorConfig();
        MonitorConfig monitorConfig = new MonitorConfig();
        crashMonitorConfig.monitorConfig = monitorConfig;
        monitorConfig.blockThreshold = 5;
        return crashMonitorConfig;
    }

    public static CrashMonitorConfig parseConfig(String str) {
        // Both null and "" skip JSON parsing and go straight to the default config.
        if (TextUtils.isEmpty(str)) {
            return createDefaultConfig();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            CrashMonitorConfig crashMonitorConfig = new CrashMonitorConfig();
            crashMonitorConfig.parseJson(jSONObject);
            return crashMonitorConfig;
        } catch (Exception e) {
            Logger.w(NativeStringDecoder.decodeString(new byte[]{}, 80), e);
            return createDefaultConfig();
        }
    }
}
