/*
 * Lazily builds one shared plugin manager and routes plugin loading, lookup and removal through a
 * PluginManager2 delegate. init assembles a loader, file manager and download updater from the
 * static Config, so setConfig must run before the first call that triggers init for its pool size,
 * retry count and async flag to apply. loadPlugin wraps each task's listener so that a failure
 * cancels the task and, on the UI thread, reschedules it while its retry budget lasts. The worker
 * pool renames its threads and records their original names, which containsThreadName lets other
 * code query.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypt.strings.codec.impl.StringDecoder;
import app.log.core.Log2;
import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.ext.PluginCallback;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.lib.PluginUpdater;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PluginManager3 {

    private static volatile PluginManager3 sInstance1;
    /**
     * Keyed by each pool thread's name before renaming; the value is always 1, so only the key set
     * carries meaning.
     */
    private static Map<String, Integer> sThreadNames = new ConcurrentHashMap<>(8);
    @Nullable
    private static Config sConfig;
    private PluginManager2 delegate;
    /**
     * Volatile so the unsynchronized checks in removePlugin and getPlugin see the flag; init sets
     * it only after delegate is assigned.
     */
    private volatile boolean mHasInit = false;

    private PluginManager3() {
    }

    private static ExecutorService createExecutor(int corePoolSize) {
        // Because the queue is unbounded, the pool never grows past corePoolSize, and with a core
        // size of 0 it still starts one worker when a task arrives. A corePoolSize above the
        // maximum of 3 makes the ThreadPoolExecutor constructor throw IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger poolNumber = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                try {
                    String name = t.getName();
                    t.setName(name + NativeStringDecoder.decodeString(new byte[]{}, 13));
                    // remembers the original name of each worker thread
                    sThreadNames.put(name, 1);
                } catch (Throwable e) {
                    // Failures while renaming or recording are only logged, and the thread is
                    // still returned so the pool keeps running tasks.
                    SolderLog.e(NativeStringDecoder.decodeString(new byte[]{}, 24), Log2.getStackTraceString(e));
                }
                return t;
            }
        });
        return executor;
    }

    public static PluginManager2 getDelegate(PluginManager3 pluginManager) {
        return pluginManager.delegate;
    }

    /**
     * Returns false instead of throwing on any error, including a null name, which
     * ConcurrentHashMap rejects with an exception.
     */
    public static boolean containsThreadName(String name) {
        try {
            if (sThreadNames != null) {
                return sThreadNames.containsKey(name);
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Synchronized and guarded by mHasInit, so concurrent first callers build only one delegate
     * and later calls return at once. Without a Config, the retry count defaults to 1, async is
     * off and the pool core size is 0.
     */
    private synchronized void init(Context context) {
        if (!mHasInit) {
            com.kwad.library.solder.lib.ext.PluginConfig config = new com.kwad.library.solder.lib.ext.PluginConfig.Builder().setName(NativeStringDecoder.decodeString(new byte[]{115, 28, 122, 27, 118, 58}, 104)).setRetryCount(sConfig != null ? sConfig.getMaxRetryCount() : 1).setDebug(false).setAsync((sConfig == null || !sConfig.isAsync()) ? false : true).setExecutor(createExecutor(sConfig != null ? sConfig.getCorePoolSize() : 0)).setCorePoolSize(sConfig != null ? sConfig.getCorePoolSize() : 0).build();
            PluginLoader loader = new PluginLoader(context);
            PluginFileManager fileManager = new PluginFileManager(context, config);
            PluginUpdater downloader = new PluginUpdaterImpl(context);
            // The listener reads getConfig() on each download, so it sees a Config set after init,
            // while pool size and retry count stay as they were when init ran.
            downloader.setUpdateListener(new PluginUpdater.UpdateListener() {
                @Override
                public final void onUpdate(PluginTask task, File file) throws PluginError.UpdateError {
                    if (PluginManager3.getConfig() != null) {
                        try {
                            PluginManager3.getConfig().onDownloaded(task.getDownloadUrl(), file);
                        } catch (Throwable th) {
                            PluginManager3.getConfig().onFailed(task.getDownloadUrl(), th);
                            // A failure in the Config callback is reported through onFailed and
                            // rethrown as an UpdateError, the error type that loadPlugin's failure
                            // handler retries after a one-second delay.
                            throw new PluginError.UpdateError(th.getMessage(), 2010);
                        }
                    }
                }
            });
            this.delegate = new PluginManager2(loader, downloader, fileManager, config, new PluginCallback());
            this.mHasInit = true;
        }
    }

    public static PluginManager3 getInstance() {
        if (sInstance1 == null) {
            synchronized (PluginManager3.class) {
                if (sInstance1 == null) {
                    sInstance1 = new PluginManager3();
                }
            }
        }
        return sInstance1;
    }

    public static Map getThreadNames() {
        return sThreadNames;
    }

    public static Config getConfig() {
        return sConfig;
    }

    /**
     * The removal runs on the config's executor, so this returns before the files are gone. If the
     * manager is uninitialised and context is null, getPluginConfig throws its RuntimeException.
     * Errors inside the task are caught so they do not end the pool thread.
     */
    public final void removePlugin(Context context, final String pluginName) {
        if (!this.mHasInit && context != null) {
            init(context);
        }
        if (getPluginConfig() != null && getPluginConfig().getExecutor() != null) {
            getPluginConfig().getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        PluginManager3.getDelegate(PluginManager3.this).getFileManager().removePlugin(pluginName);
                    } catch (Throwable th) {
                        Log2.getStackTraceString(th);
                    }
                }
            });
        }
    }

    @Nullable
    public final Plugin2 getPlugin(Context context, String pluginName) {
        if (!this.mHasInit && context != null) {
            init(context);
        }
        if (this.delegate != null) {
            return this.delegate.getLoader().getPlugin(pluginName);
        }
        return null;
    }

    /**
     * Throws until init has run, so Plugin2 instances, whose constructor calls this, can only be
     * created after a first loadPlugin, getPlugin or removePlugin call with a context.
     */
    public final com.kwad.library.solder.lib.ext.PluginConfig getPluginConfig() {
        if (this.mHasInit) {
            return this.delegate.getConfig();
        }
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
    }

    public static void setConfig(Config config) {
        sConfig = config;
    }

    /**
     * Unlike the other entry points, this calls init without a null-context check. The retry limit
     * comes from the built config, and setMaxRetries ignores non-positive values.
     */
    public final <P extends Plugin2, R extends PluginTask<P>> void loadPlugin(Context context, @NonNull final R newTask, PluginListener<P, R> listener) {
        init(context);
        newTask.setMaxRetries(this.delegate.getConfig().getRetryCount());
        newTask.setListener(new PluginListenerProxy<P, R>(listener, new PluginListener.Adapter<>()) {
            @Override
            public final void onFailed(final R failedTask, PluginError failure) {
                super.onFailed(failedTask, failure);
                SolderLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 200), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 53)).append(failure.getCode()).append(NativeStringDecoder.decodeString(new byte[]{}, 43)).append(failure.getMessage()).toString());
                // The failed run is cancelled on the delegate before retry() resets the task's
                // state and candidate list.
                PluginManager3.getDelegate(PluginManager3.this).cancelTask(failedTask);
                final boolean z = failedTask.getError() instanceof PluginError.UpdateError;
                // update failures are retried after a delay
                ThreadUtils.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        // With a retry count of 1, the first failure makes retryCount 1, which is
                        // within the limit, so the task is rescheduled. The second failure makes
                        // it 2 and the task is dropped. retry() runs even when nothing is
                        // rescheduled, so the state returns to -1 after the cancel.
                        if (failedTask.retry()) {
                            PluginManager3.getDelegate(PluginManager3.this).scheduleInstall(failedTask, 16);
                        }
                    }
                }, z ? 1000 : 0);
            }
        });
        // The task is scheduled once here; any further attempts come only from the proxy's
        // onFailed.
        this.delegate.scheduleInstall(newTask, 16);
    }

    /**
     * Supplied through setConfig. The three getters are read once in init, and the two callbacks
     * run on each completed download.
     */
    public interface Config {
        void onDownloaded(String url, File file);

        void onFailed(String url, Throwable error);

        int getCorePoolSize();

        int getMaxRetryCount();

        boolean isAsync();
    }
}
