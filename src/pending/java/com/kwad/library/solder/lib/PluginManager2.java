/*
 * Runs plugin install or download work for tasks on the configured executor and acts as the host
 * that actions and the loader query for the installer, downloader, file store, config and
 * callback. submitTask keeps one live task per plugin id: it cancels the previous handle, attaches
 * itself to the task, submits runAction and records the new handle. cancelTask cancels and clears
 * the entry, and the task map is created lazily behind synchronized accessors.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.core.StringDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.solder.lib.plugin.Installer;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginDownloader2;
import com.kwad.library.solder.lib.plugin.PluginFileStore;
import com.kwad.library.solder.lib.ext.PluginCallback;
import com.kwad.library.solder.lib.ext.PluginConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class PluginManager2 implements PluginDownloader {
    private final Installer installer;
    private final PluginDownloader2 downloader;
    private final PluginFileStore fileStore;
    private final PluginConfig config;
    private final PluginCallback callback;
    /**
     * Plugin id to latest handle; null until first accessed, and a cancelled id maps to null
     * rather than being removed.
     */
    private Map<String, TaskHandle> pluginTasks;

    public PluginManager2(Installer installer, PluginDownloader2 downloader, PluginFileStore fileStore,
            PluginConfig config, PluginCallback callback) {
        this.installer = installer;
        this.downloader = downloader;
        this.fileStore = fileStore;
        this.config = config;
        this.callback = callback;
    }

    private TaskHandle submitTask(@NonNull final com.kwad.library.solder.lib.plugin.PluginTask task, @NonNull final PluginAction action) {
        // Cancelling first flags the old request, so its install sees isCanceled and reports
        // onCanceled instead of loading.
        final TaskHandle existTask = getTask(task.getPluginId());
        if (existTask != null) {
            existTask.cancel();
        }
        task.setManager(this);
        // The task is submitted before its handle is stored; runAction runs on the executor thread
        // and the future's result is the same task object.
        final Future<com.kwad.library.solder.lib.plugin.PluginTask> future = config.getExecutor().submit(
                new Callable<com.kwad.library.solder.lib.plugin.PluginTask>() {
                    @Override
                    public final com.kwad.library.solder.lib.plugin.PluginTask call() throws Exception {
                        return runAction(task, action);
                    }
                });
        final TaskHandle taskHandle = new TaskHandle(task, future);
        putTask(task.getPluginId(), taskHandle);
        return taskHandle;
    }

    public final com.kwad.library.solder.lib.plugin.PluginTask runAction(@NonNull com.kwad.library.solder.lib.plugin.PluginTask task,
                                                                         @NonNull PluginAction action) {
        // Lets runAction be called directly, without submitTask, while keeping any manager already
        // set.
        if (task.getManager() == null) {
            task.setManager(this);
        }
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 24)).append(task.getPluginId())
                .append(StringDecoder.decodeAndDecrypt(new byte[]{},
                        241)).append(task.getInfo());
        action.execute(task);
        return task;
    }

    public final void cancelTask(@NonNull com.kwad.library.solder.lib.plugin.PluginTask task) {
        TaskHandle existTask = getTask(task.getPluginId());
        if (existTask != null) {
            existTask.cancel();
        }
        // Stores null so later lookups for this id return no handle; HashMap accepts null values.
        putTask(task.getPluginId(), null);
    }

    @Override
    public final PluginConfig getConfig() {
        return this.config;
    }

    @Override
    public final Installer getInstaller() {
        return this.installer;
    }

    @Override
    public final PluginDownloader2 getDownloader() {
        return this.downloader;
    }

    @Override
    public final PluginFileStore getFileStore() {
        return this.fileStore;
    }

    @Override
    public final PluginCallback getCallback() {
        return this.callback;
    }

    public final TaskHandle scheduleInstall(@NonNull com.kwad.library.solder.lib.plugin.PluginTask task, @NonNull int i) {
        // 16 is not 1, so create returns an InstallAction and the task goes through the
        // installer's install.
        return submitTask(task, PluginAction.create(this, 16));
    }

    public abstract static class PluginAction {
        public final PluginDownloader host;

        public PluginAction(PluginDownloader mDownloader) {
            this.host = mDownloader;
        }

        /**
         * Only 1 selects the download action; every other value, including 0 and negatives,
         * selects install.
         */
        public static PluginAction create(PluginDownloader downloader, int i) {
            if (i != 1) {
                return new InstallAction(downloader);
            }
            return new DownloadAction(downloader);
        }

        public abstract void execute(com.kwad.library.solder.lib.plugin.PluginTask task);

        public static final class InstallAction extends PluginAction {
            public InstallAction(PluginDownloader downloader) {
                super(downloader);
            }

            @Override
            public final void execute(com.kwad.library.solder.lib.plugin.PluginTask task) {
                host.getInstaller().install(task);
            }
        }

        public static final class DownloadAction extends PluginAction {
            public DownloadAction(PluginDownloader downloader) {
                super(downloader);
            }

            @Override
            public final void execute(com.kwad.library.solder.lib.plugin.PluginTask task) {
                host.getDownloader().download(task);
            }
        }
    }

    public static final class TaskHandle {
        private final com.kwad.library.solder.lib.plugin.PluginTask request;
        private final Future<com.kwad.library.solder.lib.plugin.PluginTask> future;

        public TaskHandle(com.kwad.library.solder.lib.plugin.PluginTask t,
                          Future<com.kwad.library.solder.lib.plugin.PluginTask> f) {
            this.request = t;
            this.future = f;
        }

        /**
         * Flags the task canceled first, then cancels the future with interruption; a running
         * install only acts on the flag at its cancel checks.
         */
        public final void cancel() {
            request.cancel();
            future.cancel(true);
        }
    }

    @Nullable
    private synchronized TaskHandle getTask(String str) {
        TaskHandle task;

        pluginTasks = ensureMap(pluginTasks);
        if (str != null) {
            task = pluginTasks.get(str);
        } else {
            task = null;
        }
        return task;
    }

    private synchronized void putTask(String str, TaskHandle taskHandle) {
        pluginTasks = ensureMap(pluginTasks);
        // A null id is ignored, so a task without an id is never tracked.
        if (str != null) {
            pluginTasks.put(str, taskHandle);
        }
    }

    private static Map<String, TaskHandle> ensureMap(Map<String, TaskHandle> map) {
        // Replaces null or the shared immutable empty map with a fresh HashMap so put never
        // reaches an immutable map; the synchronized callers guard this plain HashMap.
        if (map == null || map == Collections.<String, TaskHandle>emptyMap()) {
            return new HashMap<>();
        }
        return map;
    }
}
