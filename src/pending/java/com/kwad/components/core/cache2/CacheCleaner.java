/*
 * Deletes stale files from a folder under the app's data directory, ten seconds after
 * scheduleCleanup is called. Only files whose names match a decoded prefix and suffix are
 * considered. A file is removed only when it is older than both the scheduling time and the newest
 * matching file, so the most recently modified match is kept. The single instance is held in a
 * nested holder class.
 */
package com.kwad.components.core.cache2;

import app.crypt.strings.codec.runtime.StringDecoder;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.TimeUnit;

/**
 * 缓存清理器
 */
public final class CacheCleaner {

    public static final class InstanceHolder {
        /**
         * Class initialization of the holder creates the instance once, on first access, without
         * explicit locking.
         */
        private static final CacheCleaner INSTANCE = new CacheCleaner();

        public static CacheCleaner getInstance() {
            return INSTANCE;
        }
    }

    private static File getCacheDir(Context context) {
        // The folder name is decoded at runtime and resolved against the application's data
        // directory, not its cache directory.
        return new File(context.getApplicationInfo().dataDir,
                StringDecoder.decode(new byte[]{}, 253));
    }

    public static CacheCleaner getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 延迟10秒后清理过期的缓存文件
     *
     * @param context Context
     */
    public final void scheduleCleanup(Context context) {
        // Taken when the task is scheduled, not when it runs, so files written during the 10 s
        // delay are newer than it and survive.
        final long startTime = System.currentTimeMillis();
        // 延迟10s执行
        TaskExecutor.schedule(new Runnable() {
            @Override
            public final void run() {
                try {
                    deleteExpiredFiles(context, startTime);
                } catch (Throwable t) {
                    // Any failure while listing or deleting is only logged, so nothing is thrown
                    // on the executor thread.
                    Logger.printStackTraceOnly(t);
                }
            }
        }, 10L, TimeUnit.SECONDS);
    }

    /**
     * Private, so the only instance is the one made by InstanceHolder.
     */
    private CacheCleaner() {

    }

    private void deleteExpiredFiles(Context context, long referenceTime) {
        final File[] files = getCacheDir(context).listFiles(
                new FileFilter() {
                    @Override
                    public final boolean accept(File file) {
                        final String name = file.getName();
                        return name.startsWith(StringDecoder.decode(new byte[]{}, 30)) && name.endsWith(NativeStringDecoder.decode(new byte[]{}, 78));
                    }
                }
        );
        // files为null表示为非目录或者底层出现IO错误；length为0表示空目录
        if (files != null && files.length > 0) {
            // 比较修改时间，选择最近的一次作为参考
            long latestModified = 0;
            for (File file : files) {
                // Starts from 0, the value lastModified reports when the time is unknown.
                latestModified = Math.max(latestModified, file.lastModified());
            }
            // 取当前时间与最近修改时间的较小值作为基准
            referenceTime = Math.min(referenceTime, latestModified);
            for (File file : files) {
                // The existence check skips files that vanished after listing; the result of
                // delete is ignored.
                if (file.exists() && file.lastModified() < referenceTime) {
                    file.delete();
                }
            }
        }
    }
}
