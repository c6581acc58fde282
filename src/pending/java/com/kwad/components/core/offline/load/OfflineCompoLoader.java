/*
 * Loads an offline component, either from this class's own class loader or from a plugin fetched
 * through SolderPlugins, then creates it by class name and hands it to the subclass. init is the
 * entry point. When the loader is disabled, init removes the plugin. Otherwise it stamps startTime
 * and calls startLoad, which builds a DownloadPolicy from the subclass getters and registers a
 * listener whose callbacks report each install and update stage. Both paths end in
 * instantiateCompo, which calls onCompoLoaded on success. startTime and errorMessage are shared by
 * every stage: each report carries getDuration(), and most also carry errorMessage.
 */
package com.kwad.components.core.offline.load;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.offline.report.InstallReporter;
import com.kwad.components.core.offline.report.LoadReporter;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.library.plugin.DexPluginLoader;
import com.kwad.library.solder.api.SolderPlugins;
import com.kwad.library.solder.lib.PluginManager3;
import com.kwad.library.solder.lib.config.DownloadPolicy;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.service.ServiceProvider;

/**
 * 注意，此处泛型仅起参考作用，实际上范型在dex方式加载下无法确定类型
 * 因此实例化中使用了ClassLoader.loadClass方式，因此不使用T的拷贝构造
 */
public abstract class OfflineCompoLoader<T extends IOfflineCompo<?>> {
    /**
     * Set by onPreInstall, depending on task.isUpgrade(), or by onCanceled, and passed along with
     * most reports. onLoaded compares it to derive useDex. Until one of those callbacks runs,
     * reports carry the initial value.
     */
    private String errorMessage = "";
    /**
     * Set by init just before the first report. getDuration subtracts it from elapsedRealtime, so
     * before init it is 0 and durations equal the time since boot.
     */
    private long startTime;

    /**
     * Receives the created component. useDex is false on the local path; otherwise it is the value
     * onLoaded derives. This runs inside instantiateCompo's try, so anything it throws is reported
     * with code 4005 and logged, not propagated.
     */
    public abstract void onCompoLoaded(Context context, boolean useDex, T component);

    public abstract String getTag();

    public abstract boolean isEnabled();

    public abstract String getSceneId();

    /**
     * Name, version, host URL and key are copied into the DownloadPolicy by createPluginConfig. If
     * any of them is empty, an error is reported with code 6001, but loading still goes on.
     */
    public abstract String getPluginName();

    public abstract String getPluginVersion();

    public abstract String getHostUrl();

    public abstract String getPluginKey();

    public abstract String getPluginExtra();

    /**
     * Must name a class reachable from the chosen class loader that has a public no-argument
     * constructor, because instantiateCompo builds it with loadClass(...).newInstance().
     */
    public abstract String getCompoClassName();

    public final void init(Context context) {
        try {
            if (!isEnabled()) {
                try {
                    Logger.d(getTag(), NativeStringDecoder.decode(new byte[]{}, 90));
                    // Disabling also removes the plugin. The inner catch keeps a removal failure
                    // from reaching the outer catch and being reported as an SDK exception.
                    SolderPlugins.removePlugin(context, getPluginName());
                } catch (Throwable ignored) {
                    // 禁用时清理失败不影响流程
                }
                return;
            }
            // Stamped before reportInitStart, so that report's duration is near zero and later
            // stages measure from here. Example: init at 1000 ms and the plugin loaded at 1450 ms
            // gives a reported 450.
            startTime = SystemClock.elapsedRealtime();
            LoadReporter.reportInitStart(getSceneId(), getDuration());
            Logger.d(getTag(), StringDecoder.decode(new byte[]{}, 125));
            startLoad(context);
        } catch (Throwable th) {
            // Exceptions thrown synchronously during init, including from startLoad, are reported
            // rather than rethrown, so the caller is never interrupted.
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    private void reportElapsed() {
        Logger.d(getTag(), StringDecoder.decode(new byte[]{}, 134) + getDuration());
        LoadReporter.reportInstantiate(getSceneId(), getDuration());
    }

    private long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    private void startLoad(Context context) {
        // With the local flag set, no download happens. The component class comes from this
        // class's own loader, and useDex is passed as false.
        if (com.kwad.components.core.ComponentsConfig.loadLocally) {
            Logger.d(getTag(), StringDecoder.decode(new byte[]{}, 163));
            instantiateCompo(context, false, getClass().getClassLoader());
            return;
        }
        final DownloadPolicy buildConfigDownloadBean = createPluginConfig();
        Logger.d(getTag(), StringDecoder.decode(new byte[]{}, 235) + buildConfigDownloadBean);
        // Only onLoaded goes on to instantiateCompo. Failure or cancellation ends the load without
        // calling onCompoLoaded.
        SolderPlugins.loadPlugin(context, buildConfigDownloadBean, new PluginListener2.Adapter<PluginTask, DexPluginLoader>() {
            // onPreInstall 时记录，onPostInstall 时用于计算耗时
            public long installStartTime;

            @Override
            public final void onPreUpdate(PluginTask task) {
                super.onPreUpdate(task);
                Logger.d(OfflineCompoLoader.this.getTag(), StringDecoder.decode(new byte[]{}, 232));
                LoadReporter.reportPreUpdate(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.errorMessage);
            }

            @Override
            public final void onLoaded(PluginTask task, DexPluginLoader dexPluginLoader) {
                super.onLoaded(task, dexPluginLoader);
                Logger.d(OfflineCompoLoader.this.getTag(), NativeStringDecoder.decode(new byte[]{}, 192));
                LoadReporter.reportPluginLoaded(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.errorMessage);
                // useDex is true unless errorMessage, as last set by onPreInstall or onCanceled,
                // equals the constant decoded here. The plugin's class loader is used either way.
                boolean useDex = !StringDecoder.decode(new byte[]{}, 32).equals(OfflineCompoLoader.this.errorMessage);
                OfflineCompoLoader.this.instantiateCompo(context, useDex, dexPluginLoader.getPluginClassLoader());
            }

            @Override
            public final void onPostUpdate(PluginTask task) {
                super.onPostUpdate(task);
                Logger.d(OfflineCompoLoader.this.getTag(), NativeStringDecoder.decode(new byte[]{}, 112));
                LoadReporter.reportPostUpdate(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.errorMessage);
            }

            @Override
            public final void onCanceled(PluginTask task) {
                super.onCanceled(task);
                Logger.d(OfflineCompoLoader.this.getTag(), StringDecoder.decode(new byte[]{}, 227));
                OfflineCompoLoader.this.errorMessage = NativeStringDecoder.decode(new byte[]{}, 155);
                // The load mode here comes from the task's own manager config, whereas
                // reportLoaded reads it from the PluginManager3 singleton.
                LoadReporter.reportCanceled(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), task.getManager().getPluginConfig().getLoadMode());
            }

            @Override
            public final void onPostInstall(PluginTask task) {
                super.onPostInstall(task);
                Logger.d(OfflineCompoLoader.this.getTag(), NativeStringDecoder.decode(new byte[]{}, 137));
                // Measures from installStartTime, which is stamped in onPreInstall. If that
                // callback did not run first, the field is still 0 and the span becomes the time
                // since boot.
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.installStartTime;
                InstallReporter.reportInstallFinish(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), elapsedRealtime, OfflineCompoLoader.this.errorMessage);
            }

            @Override
            public final void onPreInstall(PluginTask task) {
                super.onPreInstall(task);
                this.installStartTime = SystemClock.elapsedRealtime();
                OfflineCompoLoader.this.errorMessage = task.isUpgrade() ? StringDecoder.decode(new byte[]{}, 64) : NativeStringDecoder.decode(new byte[]{}, 192);
                Logger.d(OfflineCompoLoader.this.getTag(), StringDecoder.decode(new byte[]{}, 88));
                InstallReporter.reportInstallStart(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.errorMessage);
            }

            @Override
            public final void onFailed(PluginTask pluginTask, PluginError pluginError) {
                super.onFailed(pluginTask, pluginError);
                // An install error is also reported only when the task's state is 1. The load
                // error below is reported for every failure, with the error's message appended to
                // a fixed prefix.
                if (pluginTask.getState() == 1) {
                    InstallReporter.reportInstallError(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), pluginError.getCode(), OfflineCompoLoader.this.errorMessage, pluginError.getMessage());
                }
                LoadReporter.reportError(OfflineCompoLoader.this.getSceneId(), OfflineCompoLoader.this.getDuration(), pluginError.getCode(), NativeStringDecoder.decode(new byte[]{}, 245) + pluginError.getMessage(), OfflineCompoLoader.this.errorMessage);
                Logger.d(OfflineCompoLoader.this.getTag(), NativeStringDecoder.decode(new byte[]{}, 130) + pluginError);
            }
        });
    }

    /**
     * Reports success timing together with the global load mode. It relies on startTime from init,
     * so calling it earlier yields the time since boot.
     */
    public final void reportLoaded() {
        Logger.d(getTag(), NativeStringDecoder.decode(new byte[]{}, 246) + getDuration());
        int configValue = PluginManager3.getInstance().getPluginConfig().getLoadMode();
        LoadReporter.reportLoadState(getSceneId(), getDuration(), configValue);
    }

    public final void reportFailure(int code) {
        Logger.d(getTag(), StringDecoder.decode(new byte[]{}, 230) + getDuration());
        // Always uses code 5001, with the caller's code appended to the message text.
        LoadReporter.reportError(getSceneId(), getDuration(), 5001, NativeStringDecoder.decode(new byte[]{}, 229) + code, this.errorMessage);
    }

    private DownloadPolicy createPluginConfig() {
        DownloadPolicy downloadPolicy = new DownloadPolicy();
        downloadPolicy.pluginName = getPluginName();
        // The policy is always enabled and never forces an update. The host URL is passed through
        // IdcManager.resolveUrl before it is stored.
        downloadPolicy.enable = true;
        downloadPolicy.forceUpdate = false;
        downloadPolicy.downloadUrl = IdcManager.getInstance().resolveUrl(getHostUrl());
        downloadPolicy.version = getPluginVersion();
        downloadPolicy.pluginKey = getPluginKey();
        // When the flag is off, extra and useExtra keep whatever defaults DownloadPolicy gives
        // them.
        if (com.kwad.components.core.ComponentsConfig.extraConfigEnabled) {
            downloadPolicy.extra = getPluginExtra();
            downloadPolicy.useExtra = true;
        }
        // The policy is returned whether or not this check fails, so SolderPlugins receives it as
        // built.
        if (TextUtils.isEmpty(getPluginKey()) || TextUtils.isEmpty(getPluginName()) || TextUtils.isEmpty(getPluginVersion()) || TextUtils.isEmpty(getHostUrl())) {
            LoadReporter.reportError(getSceneId(), getDuration(), 6001, StringDecoder.decode(new byte[]{}, 75), this.errorMessage);
        }
        return downloadPolicy;
    }

    private void instantiateCompo(Context context, boolean useDex, ClassLoader classLoader) {
        reportElapsed();
        String compoClassName = getCompoClassName();
        try {
            // A missing class, a missing public no-argument constructor or a failing constructor
            // throws here and lands in the catch below.
            T compo = (T) classLoader.loadClass(compoClassName).newInstance();
            Logger.d(getTag(), NativeStringDecoder.decode(new byte[]{}, 56) + compo.getClass().getName() + StringDecoder.decode(new byte[]{}, 66) + useDex + NativeStringDecoder.decode(new byte[]{}, 252) + classLoader);
            onCompoLoaded(context, useDex, compo);
        } catch (Throwable th) {
            // Any failure in the try block is reported with code 4005 and logged with the class
            // name. Nothing is rethrown.
            LoadReporter.reportError(getSceneId(), getDuration(), 4005, NativeStringDecoder.decode(new byte[]{}, 93), this.errorMessage);
            Logger.e(getTag(), NativeStringDecoder.decode(new byte[]{}, 195) + compoClassName, th);
        }
    }
}
