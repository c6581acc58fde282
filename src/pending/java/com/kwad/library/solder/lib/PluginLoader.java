/*
 * Loads plugins for tasks handed over by a manager and reports each stage through the manager's
 * callback while moving the task's numeric state. install first reuses a plugin already loaded in
 * memory, then a local entry matching the requested version, and otherwise asks the downloader to
 * fetch one. Once the task is in state 2, 3 or 4 it calls installPlugin, which reuses an extracted
 * copy or extracts the file, loads it and caches it per plugin id. On success the callbacks arrive
 * in the order onStart, onInstallStart, onInstalled, onLoaded; onFailed (state 6) or onCanceled
 * (state 0) end a run early.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.core.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.plugin.Installer;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.lib.model.DownloadPolicy;
import com.kwad.library.solder.lib.model.PluginEntry;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.NetUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the manager's Installer role; the loaded-plugin cache is the only state kept across
 * tasks, so one instance serves every plugin id.
 */
public final class PluginLoader implements Installer {
    private final Context mContext;
    /**
     * Maps plugin id to plugin; only plugins reporting isLoaded are added, and a later load of the
     * same id replaces the entry.
     */
    private final ConcurrentHashMap<String, Plugin2> loadedPlugins = new ConcurrentHashMap<>();

    public PluginLoader(Context context) {
        // The application context is stored, so the reference held for the loader's lifetime is
        // tied to the process rather than to a single component.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Skips null or not-yet-loaded plugins, so the cache never receives an entry that
     * getLoadedPlugin would reject at once.
     */
    private synchronized void cachePlugin(String str, Plugin2 plugin2) {
        if (plugin2 != null && plugin2.isLoaded()) {
            this.loadedPlugins.put(str, plugin2);
        }
    }

    private static void notifyInstalled(PluginTask pluginTask) {
        // Log message is built but never emitted
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 57)).append(pluginTask.getState());
        // State 8 marks the install step done; install still moves the task on to 5 afterwards
        // through notifyLoaded.
        pluginTask.setState(8);
        pluginTask.getManager().getCallback().onInstalled(pluginTask);
    }

    private static void notifyLoaded(PluginTask pluginTask, Plugin2 plugin2) {
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 172)).append(pluginTask.getState());
        // State 5 is the final success state, set both on a cache hit and after installPlugin
        // returns.
        pluginTask.setState(5);
        pluginTask.getManager().getCallback().onLoaded(pluginTask, plugin2);
    }

    private static void notifyPrepared(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 19)).append(pluginTask.getState());
        // State 7 is set at the start of installPlugin, before the source file is checked.
        pluginTask.setState(7);
        pluginTask.getManager().getCallback().onInstallStart(pluginTask);
    }

    private static void notifyReset(PluginTask pluginTask) {
        new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 194)).append(pluginTask.getState());
        // State 0 resets the task when a cancel is seen, either before the download step or just
        // before installPlugin.
        pluginTask.setState(0);
        pluginTask.getManager().getCallback().onCanceled(pluginTask);
    }

    private static void notifyStarted(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 209)).append(pluginTask.getState());
        // Unlike the other notifiers this leaves the state unchanged, so onStart sees whatever
        // state the task already had.
        pluginTask.getManager().getCallback().onStart(pluginTask);
    }

    @Override // com.kwad.library.solder.lib.plugin.Installer
    public final synchronized Plugin2 getLoadedPlugin(String str) {
        Plugin2 plugin2 = this.loadedPlugins.get(str);
        if (plugin2 != null && !plugin2.isLoaded()) {
            return null;
        }
        return plugin2;
    }

    @Override // com.kwad.library.solder.lib.plugin.Installer
    public final void install(@NonNull PluginTask pluginTask) {
        StringBuilder sb = new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 167));
        sb.append(pluginTask.getPluginId());
        pluginTask.setStage(NativeStringDecoder.decode(new byte[]{}, 214));
        notifyStarted(pluginTask);
        // Cancel is checked only here and just before installPlugin, so a cancel made during the
        // download step is seen at the second check.
        if (pluginTask.isCanceled()) {
            notifyReset(pluginTask);
            return;
        }
        // A plugin already loaded for this id ends the task at state 5 without touching files or
        // the network, whatever version the task asked for.
        Plugin2 plugin2 = this.loadedPlugins.get(pluginTask.getPluginId());
        if (plugin2 != null && plugin2.isLoaded()) {
            pluginTask.setPlugin(plugin2);
            StringBuilder sb2 = new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 227));
            sb2.append(pluginTask.getPluginId());
            sb2.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
            sb2.append(plugin2.getFilePath());
            notifyLoaded(pluginTask, plugin2);
            return;
        }
        DownloadPolicy policy = pluginTask.getDownloadPolicy();
        // Without a download policy the task fails with code 2006 even if a matching local entry
        // exists, since this check comes before the entries are examined.
        if (policy == null) {
            notifyFailed(pluginTask, new PluginError.LoadError(NativeStringDecoder.decode(new byte[]{}, 137), 2006));
            return;
        }
        List<PluginEntry> entries = pluginTask.getLocalEntries();
        PluginEntry pluginEntry = null;
        if (entries != null && !entries.isEmpty()) {
            // Keep the entry matching the requested version, remove the others
            for (PluginEntry pluginEntry2 : entries) {
                if (pluginTask.getVersion().equals(pluginEntry2.version)) {
                    pluginEntry = pluginEntry2;
                } else {
                    pluginTask.getManager().getFileStore().removePlugin(pluginTask.getPluginId(), pluginEntry2.version);
                }
            }
        }
        if (pluginEntry == null) {
            // Fails with 2007 when Wi-Fi is off and either downloads are Wi-Fi only or this is a
            // retry under a Wi-Fi-only-retry policy. Example: onlyWifiDownload false,
            // onlyWifiRetry true, on mobile data: retry count 0 proceeds, retry count 1 fails.
            if (!NetUtils.isWifiConnected(this.mContext) && (policy.onlyWifiDownload || (policy.onlyWifiRetry && pluginTask.getRetryCount() > 0))) {
                notifyFailed(pluginTask, new PluginError.NotWifiDownloadError(StringDecoder.decodeAndDecrypt(new byte[]{}, 184), 2007));
                return;
            }
            try {
                // A false result ends install here with no callback from this method; a thrown
                // error becomes an UpdateError with code 2006.
                if (!pluginTask.getManager().getDownloader().download(pluginTask)) {
                    return;
                }
            } catch (Throwable th) {
                notifyFailed(pluginTask, new PluginError.UpdateError(th, 2006));
                return;
            }
        } else {
            String installPath = pluginTask.getManager().getFileStore().getInstallPath(pluginEntry.pluginId, pluginEntry.version);
            StringBuilder sb4 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
            sb4.append(installPath);
            // Both paths point at the installed copy, and state 2 lets the check below pass
            // without any download.
            pluginTask.setDownloadedPath(installPath);
            pluginTask.setFilePath(installPath);
            pluginTask.setState(2);
            pluginTask.setVersion(pluginEntry.version);
        }
        // Only states 2, 3 and 4 go on to install; any other state after a download that returned
        // true fails with code 2002.
        if (pluginTask.getState() == 2 || pluginTask.getState() == 3 || pluginTask.getState() == 4) {
            String filePath = pluginTask.getFilePath();
            StringBuilder sb5 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 221));
            sb5.append(pluginTask.getPluginId());
            sb5.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 18));
            sb5.append(filePath);
            // A null or empty file path fails with code 2009 before any install work.
            if (TextUtils.isEmpty(filePath)) {
                notifyFailed(pluginTask, new PluginError.LoadError(StringDecoder.decodeAndDecrypt(new byte[]{}, 145), 2009));
            } else if (pluginTask.isCanceled()) {
                notifyReset(pluginTask);
            } else {
                try {
                    // installPlugin sends onInstallStart and onInstalled itself; notifyLoaded
                    // below then moves the task to state 5.
                    Plugin2 installedPlugin = installPlugin(pluginTask);
                    pluginTask.setPlugin(installedPlugin);
                    byte[] encoded = new byte[41];
                    encoded[0] = 98;
                    encoded[1] = 65;
                    encoded[2] = 78;
                    encoded[3] = 103;
                    encoded[4] = 67;
                    encoded[5] = 83;
                    encoded[6] = 70;
                    encoded[7] = 118;
                    encoded[8] = 69;
                    encoded[9] = 99;
                    encoded[10] = 43;
                    encoded[11] = 73;
                    encoded[12] = 106;
                    encoded[13] = 100;
                    encoded[14] = 70;
                    encoded[15] = 111;
                    encoded[16] = 85;
                    encoded[17] = 50;
                    encoded[18] = 120;
                    encoded[19] = 116;
                    encoded[20] = 109;
                    encoded[21] = 88;
                    encoded[22] = 121;
                    encoded[23] = 88;
                    encoded[24] = 82;
                    encoded[25] = 103;
                    encoded[26] = 79;
                    encoded[27] = 55;
                    encoded[28] = 119;
                    encoded[29] = 85;
                    encoded[30] = 98;
                    encoded[31] = 105;
                    encoded[32] = 113;
                    encoded[33] = 48;
                    encoded[34] = 70;
                    encoded[35] = 97;
                    encoded[36] = 84;
                    encoded[37] = 47;
                    encoded[38] = 49;
                    encoded[39] = 47;
                    encoded[40] = 10;
                    StringBuilder sb6 = new StringBuilder(StringDecoder.decodeAndDecrypt(encoded, 16));
                    sb6.append(pluginTask.getPluginId());
                    sb6.append(NativeStringDecoder.decode(new byte[]{}, 109));
                    sb6.append(filePath);
                    notifyLoaded(pluginTask, installedPlugin);
                } catch (PluginError.LoadError e) {
                    notifyFailed(pluginTask, e);
                } catch (PluginError.InstallError e2) {
                    notifyFailed(pluginTask, e2);
                } catch (Throwable th2) {
                    String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 104);
                    StringBuilder sb7 = new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 12));
                    sb7.append(filePath);
                    SolderLogger.error(tag, sb7.toString(), th2);
                    StringBuilder sb8 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
                    sb8.append(th2.getMessage());
                    notifyFailed(pluginTask, new PluginError.InstallError(sb8.toString(), 4004));
                }
            }
        } else {
            notifyFailed(pluginTask, new PluginError.InstallError(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), 2002));
        }
    }

    /**
     * The error is stored on the task and state 6 is set before the callback runs, so the callback
     * can read both from the task.
     */
    private static void notifyFailed(PluginTask pluginTask, PluginError pluginError) {
        new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 247)).append(pluginTask.getState());
        pluginTask.setState(6);
        pluginTask.setError(pluginError);
        pluginTask.getManager().getCallback().onFailed(pluginTask, pluginError);
    }

    private Plugin2 installPlugin(PluginTask pluginTask) throws PluginError.InstallError, PluginError.LoadError {
        notifyPrepared(pluginTask);
        // The plugin is built from the task's file path, which is the downloaded file or, for a
        // local entry, the install path.
        Plugin2 newPlugin = pluginTask.newPlugin(pluginTask.getFilePath());
        Plugin2 plugin = newPlugin.withDownloadPolicy(pluginTask.getDownloadPolicy());
        String path = plugin.getFilePath();
        File file = new File(path);
        StringBuilder sb = new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 172));
        sb.append(pluginTask.getPluginId());
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
        sb.append(path);
        PluginDownloader manager = pluginTask.getManager();
        // A missing source file fails with code 3001 before any cache or store lookup.
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecoder.decodeAndDecrypt(new byte[]{}, 181), 3001);
        }
        String pluginId = pluginTask.getPluginId();
        String version = pluginTask.getVersion();
        // If a plugin for this id was loaded in the meantime it is returned as is, and the plugin
        // built above is dropped.
        Plugin2 loadedPlugin = getLoadedPlugin(pluginId);
        if (loadedPlugin != null) {
            StringBuilder sb2 = new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 73));
            sb2.append(version);
            notifyInstalled(pluginTask);
            return loadedPlugin;
        }
        plugin.setPluginId(pluginId);
        plugin.setVersion(version);
        // Reuse an already extracted copy when it is still present
        if (manager.getFileStore().isInstalled(pluginId, version, pluginTask.getChecksum())) {
            String installPath = manager.getFileStore().getInstallPath(pluginId, version);
            if (FileUtils.isFileExist(installPath)) {
                StringBuilder sb3 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 152));
                sb3.append(pluginId);
                plugin.setInstallPath(installPath);
                plugin.load(this.mContext, installPath);
                cachePlugin(pluginId, plugin);
                notifyInstalled(pluginTask);
                return plugin;
            }
        }
        StringBuilder sb4 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
        sb4.append(pluginId);
        // The plugin is loaded from the extracted path before caching, since cachePlugin ignores a
        // plugin that is not loaded.
        String extractedPath = manager.getFileStore().extractPlugin(plugin);
        plugin.setInstallPath(extractedPath);
        plugin.load(this.mContext, extractedPath);
        cachePlugin(pluginId, plugin);
        // Only a source file ending in the configured download suffix is deleted, and only after
        // the load has succeeded; other source files are kept.
        if (path.endsWith(manager.getConfig().getDownloadFileSuffix())) {
            FileUtils.delete(path);
        }
        notifyInstalled(pluginTask);
        return plugin;
    }
}
