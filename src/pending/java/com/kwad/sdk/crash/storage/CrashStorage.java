/*
 * Resolves the directories where crash data is kept. getRootDir uses the custom path set by init
 * if present; otherwise it builds a fixed-named child of the app data directory, taking a context
 * from init, ServiceProvider or ReflectUtils, and creates it when missing. The temp, report and
 * dump getters return fixed-named children of that root. init should run first so its context and
 * path take effect.
 */
package com.kwad.sdk.crash.storage;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.io.File;

public final class CrashStorage {
    private static Context appContext;
    private static String customDir;

    /**
     * Returns null when no custom path is set and no context can be found.
     */
    public static File getRootDir() {
        File dir = null;
        if (!TextUtils.isEmpty(customDir)) {
            dir = new File(customDir);
        } else {
            Context context = appContext != null ? appContext : ServiceProvider.getContext();
            if (context == null) {
                try {
                    context = ReflectUtils.getContext();
                } catch (Throwable ignored) {}
            }
            if (context != null) {
                dir = new File(getDataDir(context), StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
            }
        }
        if (dir != null && !dir.exists()) {
            // mkdir creates only the last path component, so this relies on the parent already
            // existing.
            dir.mkdir();
        }
        return dir;
    }

    public static File getTempDir() {
        // The child getters do not create their directory; ensureDir can do that. If the root is
        // null, File builds the child as a relative path.
        return new File(getRootDir(), StringDecoder.decodeAndDecrypt(new byte[]{}, 223));
    }

    public static File getReportDir() {
        return new File(getRootDir(), NativeStringDecoder.decodeString(new byte[]{}, 17));
    }

    public static File getDumpDir() {
        return new File(getRootDir(), NativeStringDecoder.decodeString(new byte[]{}, 131));
    }

    /**
     * On Android 10 and above this uses the app's external files directory; on API 24 to 28 it
     * uses getDataDir; lower versions take the fallback below.
     */
    private static File getDataDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(context.getExternalFilesDir(null).getAbsolutePath());
        }
        File dataDir = Build.VERSION.SDK_INT >= 24 ? context.getDataDir() : null;
        if (dataDir == null) {
            // Fall back to a path built from the system data directory, then to a fixed prefix
            dataDir = new File(Environment.getDataDirectory().getPath() +
                    NativeStringDecoder.decodeString(new byte[]{}, 133)
                    + context.getPackageName());
            if (!dataDir.exists()) {
                dataDir = new File(NativeStringDecoder.decodeString(new byte[]{}, 194) + context.getPackageName());
            }
        }
        return dataDir;
    }

    public static void init(@NonNull Context context, @Nullable String dir) {
        // The stored context is used by getRootDir only when no custom path is set.
        appContext = context;
        customDir = dir;
        // The resolved path replaces the directory passed in
        customDir = FileUtils.resolvePath(context, NativeStringDecoder.decodeString(new byte[]{}, 91));
    }

    /**
     * True when the directory already exists or mkdirs creates it along with any missing parents;
     * false for null or a failed creation.
     */
    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() || dir.mkdirs();
    }
}
