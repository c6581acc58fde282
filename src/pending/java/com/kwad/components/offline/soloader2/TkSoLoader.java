/*
 * Fetches and loads a plugin through PluginManager, picking its settings by CPU ABI (arm64 or not)
 * and by whether the lite variant is enabled in config. load builds a DownloadPolicy from a remote
 * URL (the configured one, or a built-in default), a downloader name, a download URL, a version
 * and an extraMap of descriptor entries, then passes it to PluginManager.loadPlugin with a
 * listener. The listener forwards start, failure and load events to the caller's SoLoadListener
 * and reports download progress through TkLoggerReporter. Three pieces of static state are shared
 * across calls: a loading flag that blocks re-entry, a cached lite choice, and the download start
 * time used to time the download.
 */
package com.kwad.components.offline.soloader2;

import app.crypt.strings.codec.core.StringDecoder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.dex.DexPlugin;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.api.PluginRequest;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.model.DownloadPolicy;
import com.kwad.library.solder.lib.task.PluginTask2;
import com.kwad.library.solder.manager.PluginManager;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.ConfigItems;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.FormatUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载tk相关so
 */
public final class TkSoLoader {
    /**
     * Elapsed-realtime timestamp in milliseconds, written when a download starts and read when it
     * finishes to compute its duration; it is shared static state, so it holds one value at a
     * time.
     */
    private static long downloadStartTime;
    /**
     * Guards load against re-entry; it is set before any work starts and cleared only in the
     * failure handler, so after a success further load calls return at once.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * The abiKey and versionKey pairs are used only when lite is off (Legacy) or only when it is
     * on (Lite); soTypeKey, soPathKey and sourceKey are filled in both modes.
     */
    private static final String abiKeyLegacy = FormatUtils.format(
            NativeStringDecoder.decodeString(new byte[]{}, 31),
            NativeStringDecoder.decodeString(new byte[]{}, 188)
    );
    private static final String abiKeyLite = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(new byte[]{}, 110),
            StringDecoder.decodeAndDecrypt(new byte[]{}, 114)
    );
    private static final String versionKeyLegacy = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(new byte[]{}, 238),
            NativeStringDecoder.decodeString(new byte[]{}, 121)
    );
    private static final String versionKeyLite = FormatUtils.format(
            NativeStringDecoder.decodeString(new byte[]{}, 9),
            StringDecoder.decodeAndDecrypt(new byte[]{}, 187)
    );
    private static final String soTypeKey = FormatUtils.format(
            NativeStringDecoder.decodeString(new byte[]{}, 28),
            StringDecoder.decodeAndDecrypt(new byte[]{}, 20)
    );
    private static final String soPathKey = FormatUtils.format(
            NativeStringDecoder.decodeString(new byte[]{}, 116),
            StringDecoder.decodeAndDecrypt(new byte[]{}, 24)
    );
    private static final String sourceKey = FormatUtils.format(
            NativeStringDecoder.decodeString(new byte[]{}, 222),
            NativeStringDecoder.decodeString(new byte[]{}, 234)
    );
    /**
     * Null until useTkLite first runs; after that it fixes the lite choice for the life of the
     * process, even if config changes later.
     */
    private static Boolean useTkLiteCache = null;

    /**
     * Builds a download policy from the ABI and the lite choice, then starts an asynchronous
     * plugin load whose outcome reaches soLoadListener through the adapter below.
     */
    public static void load(Context context, @NonNull SoLoadListener soLoadListener) {
        // The flag is read and then set as two separate steps, and a busy call returns without
        // notifying the listener.
        if (loading.get()) {
            return;
        }
        loading.set(true);
        String remoteUrl;
        String downloaderName;
        String downloadUrl;
        HashMap<String, String> extraMap = new HashMap<>();

        // Read once, so every branch below and the version choice agree on lite or legacy
        // settings.
        final boolean useLite = useTkLite();
        // The arm64 branch and the else branch fill the same fields and the same set of extraMap
        // keys; only the values differ per ABI and mode.
        if (AbiUtil.isArm64(context)) {
            remoteUrl = ConfigHelper.getArm64SoUrl();
            // A configured URL takes priority; the built-in default is used only when config
            // returns null or an empty string.
            if (TextUtils.isEmpty(remoteUrl)) {
                if (useLite) {
                    remoteUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 131);
                } else {
                    remoteUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 181);
                }
            }
            if (useLite) {
                downloaderName = StringDecoder.decodeAndDecrypt(new byte[]{}, 11);
            } else {
                downloaderName = StringDecoder.decodeAndDecrypt(new byte[]{}, 182);
            }
            if (useLite) {
                downloadUrl = StringDecoder.decodeAndDecrypt(new byte[]{80, 108, 116, 114, 65, 106, 119, 49, 69, 52, 68, 68, 108, 112, 48, 48, 72, 84, 90, 107, 119, 88, 67, 77, 72, 107, 113, 51, 107, 49, 68, 120, 53, 49, 111, 54, 102, 90, 81, 68, 112, 98, 115, 61, 10}, 23);
            } else {
                downloadUrl = StringDecoder.decodeAndDecrypt(new byte[]{105, 55, 79, 65, 116, 73, 83, 77, 113, 68, 81, 108, 76, 51, 118, 97, 112, 57, 109, 67, 100, 74, 66, 117, 114, 102, 49, 88, 73, 114, 78, 74, 88, 101, 50, 79, 122, 121, 97, 121, 70, 65, 52, 61, 10}, 31);
            }
            // Only one of the two key pairs is written, so the map carries either the lite or the
            // legacy ABI and version entries, never both.
            if (useLite) {
                extraMap.put(abiKeyLite, NativeStringDecoder.decodeString(new byte[]{}, 158));
                extraMap.put(versionKeyLite, StringDecoder.decodeAndDecrypt(new byte[]{}, 241));
            } else {
                extraMap.put(abiKeyLegacy, StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
                extraMap.put(versionKeyLegacy, StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
            }
            extraMap.put(soTypeKey, NativeStringDecoder.decodeString(new byte[]{}, 246));
            extraMap.put(soPathKey, StringDecoder.decodeAndDecrypt(new byte[]{}, 118));
            extraMap.put(sourceKey, StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
        } else {
            // Any ABI that AbiUtil does not report as arm64 takes this branch, with the same
            // fallback rule for an empty configured URL.
            remoteUrl = ConfigHelper.getArm32SoUrl();
            if (TextUtils.isEmpty(remoteUrl)) {
                if (useLite) {
                    remoteUrl = NativeStringDecoder.decodeString(new byte[]{}, 9);
                } else {
                    remoteUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 49);
                }
            }
            if (useLite) {
                downloaderName = StringDecoder.decodeAndDecrypt(new byte[]{}, 85);
            } else {
                downloaderName = NativeStringDecoder.decodeString(new byte[]{}, 119);
            }
            if (useLite) {
                downloadUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 230);
            } else {
                downloadUrl = NativeStringDecoder.decodeString(new byte[]{}, 118);
            }
            if (useLite) {
                extraMap.put(abiKeyLite, NativeStringDecoder.decodeString(new byte[]{}, 56));
                extraMap.put(versionKeyLite, NativeStringDecoder.decodeString(new byte[]{}, 2));
            } else {
                extraMap.put(abiKeyLegacy, StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
                extraMap.put(versionKeyLegacy, StringDecoder.decodeAndDecrypt(new byte[]{}, 54));
            }
            extraMap.put(soTypeKey, NativeStringDecoder.decodeString(new byte[]{}, 144));
            extraMap.put(soPathKey, StringDecoder.decodeAndDecrypt(new byte[]{}, 223));
            extraMap.put(sourceKey, NativeStringDecoder.decodeString(new byte[]{}, 0));
        }

        // Assembled only after both branches have set remoteUrl, downloaderName, downloadUrl and
        // extraMap, so every field below has a value whichever path was taken.
        DownloadPolicy downloadPolicy = new DownloadPolicy();
        // The chosen URL, configured or default, passes through IdcManager's convertUrl before it
        // is stored.
        downloadPolicy.remoteUrl = IdcManager.getInstance().convertUrl(remoteUrl);
        downloadPolicy.enable = true;
        downloadPolicy.downloaderName = downloaderName;
        if (useLite) {
            downloadPolicy.version = StringDecoder.decodeAndDecrypt(new byte[]{}, 35);
        } else {
            downloadPolicy.version = StringDecoder.decodeAndDecrypt(new byte[]{}, 185);
        }
        // forceUpdate stays false in both modes; the version string changes with the lite choice.
        downloadPolicy.forceUpdate = false;
        downloadPolicy.downloadUrl = downloadUrl;
        downloadPolicy.extraMap = extraMap;
        // Looks up an existing plugin so the new load can reuse its class loader.
        DexPlugin plugin = PluginManager.getPlugin(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), NativeStringDecoder.decodeString(new byte[]{}, 88) + plugin);
        // instanceof is false for null, so the class loader is set only when the lookup returned a
        // DexPlugin.
        if (plugin instanceof DexPlugin) {
            downloadPolicy.pluginClassLoader = plugin.getPluginClassLoader();
        }

        // The public overrides at the bottom cast each PluginRequest to PluginTask2 and delegate
        // to the private handlers, so every request the manager passes here has to be a
        // PluginTask2.
        PluginManager.loadPlugin(context, downloadPolicy, new PluginListener2.Adapter() {
            // Tells the caller an update is starting, records the start time, then reports state 0
            // with the retry count and the downloader's thread pool core size.
            private void handleStart(PluginTask2 pluginTask) {
                super.onStart(pluginTask);
                soLoadListener.onPreUpdate();
                // Must run before handleDownloaded reads the value; for example, a start at 10000
                // ms and a download at 12500 ms gives a downloadTime of 2500 ms.
                setDownloadStartTime(SystemClock.elapsedRealtime());

                String state0Data = new TKDownloadMsg()
                        .setDownloadState(0)
                        .setRetryCount(pluginTask.getRetryCount())
                        .setThreadPoolCoreSize(pluginTask.getDownloader().getConfig().getThreadPoolCoreSize())
                        .toJson();
                TkLoggerReporter.get().reportTKSODownload(NativeStringDecoder.decodeString(new byte[]{}, 232), state0Data);
            }

            private void handleDownloaded(PluginTask2 pluginTask) {
                super.onDownloaded(pluginTask);
                // The state 1 report is sent only when the task's state equals 4; other states
                // still reach super.onDownloaded but are not reported.
                if (pluginTask.getState() == 4) {
                    long downloadTime = SystemClock.elapsedRealtime() - getDownloadStartTime();

                    String state1Data = new TKDownloadMsg()
                            .setRetryCount(pluginTask.getRetryCount())
                            .setDownloadTime(downloadTime)
                            .setDownloadState(1)
                            .setThreadPoolCoreSize(pluginTask.getDownloader().getConfig().getThreadPoolCoreSize())
                            .toJson();
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decodeAndDecrypt(new byte[]{}, 96), state1Data);
                }
            }

            // Clears the loading flag first so that a later load call can retry, then hands the
            // error code and the error itself to the caller.
            private void handleFailed(PluginTask2 pluginTask, PluginError pluginError) {
                loading.set(false);
                soLoadListener.onFailed(pluginError.getCode(), pluginError);
                // The state 2 report is sent only when the task's state equals 1, and it carries
                // the error code as a string in place of a duration.
                if (pluginTask.getState() == 1) {
                    String state2Data = new TKDownloadMsg()
                            .setRetryCount(pluginTask.getRetryCount())
                            .setErrorReason(String.valueOf(pluginError.getCode()))
                            .setDownloadState(2)
                            .toJson();
                    TkLoggerReporter.get().reportTKSODownload(NativeStringDecoder.decodeString(new byte[]{}, 65), state2Data);
                }
            }

            // Calls only the caller's onLoaded; the loading flag stays set and the Plugin2
            // argument is not passed on.
            private void notifyLoaded() {
                soLoadListener.onLoaded();
            }

            private void handleFinish(PluginTask2 pluginTask) {
                super.onFinish(pluginTask);
            }

            // The overrides below take the manager's callbacks and route them to the handlers
            // above, so the adapter's defaults run only where a handler calls super.
            @Override
            public final void onStart(PluginRequest request) {
                handleStart((PluginTask2) request);
            }

            @Override
            public final void onDownloaded(PluginRequest request) {
                handleDownloaded((PluginTask2) request);
            }

            @Override
            public final void onFailed(PluginRequest request, PluginError pluginError) {
                handleFailed((PluginTask2) request, pluginError);
            }

            @Override
            public final void onLoaded(PluginRequest request, Plugin2 plugin) {
                notifyLoaded();
            }

            @Override
            public final void onFinish(PluginRequest request) {
                handleFinish((PluginTask2) request);
            }
        });
    }

    /**
     * Lite is used unless the disableTkLite config item is true; the result is computed on the
     * first call and cached in useTkLiteCache.
     */
    public static boolean useTkLite() {
        if (useTkLiteCache == null) {
            useTkLiteCache = !ConfigHelper.getBooleanConfig(ConfigItems.disableTkLite);
        }
        return useTkLiteCache;
    }

    /**
     * Returns 0 until setDownloadStartTime has been called.
     */
    public static long getDownloadStartTime() {
        return downloadStartTime;
    }

    /**
     * Returns the value it stores.
     */
    public static long setDownloadStartTime(long downloadStartTime) {
        TkSoLoader.downloadStartTime = downloadStartTime;
        return downloadStartTime;
    }
}
