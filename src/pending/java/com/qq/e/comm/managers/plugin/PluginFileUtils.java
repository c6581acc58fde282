/*
 * Lays out and maintains plugin files on disk: a base directory and a plugin directory from
 * context.getDir, named per process, plus fixed files inside the base directory, and helpers to
 * copy, move, read and write them. updateSdkVersionFile compares a version file in the base
 * directory with SDKStatus.getSDKVersion. On a mismatch it rewrites the file and calls
 * clearOldPlugins, which empties the plugin directory and one subdirectory of the base directory
 * unless a marker file is present. Both directory names are fixed at class load, so they carry a
 * process digest only if ProcessNameUtils had already cached the process name by then.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.decode.impl.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PluginFileUtils {
    /**
     * Evaluated once during class initialisation; if the process name is not cached yet, both
     * names stay without a suffix for the life of the class.
     */
    public static String baseDirName = ProcessNameUtils.appendProcessSuffix(NativeStringDecoder.decodeString(new byte[]{}, 144));
    public static String pluginDirName = ProcessNameUtils.appendProcessSuffix(StringDecoder.decodeAndDecrypt(new byte[]{}, 103));

    public static boolean copyStreamToFile(InputStream is, File out) throws Throwable {
        FileOutputStream os = null;
        // Null arguments return false at once, and a non-null stream is left open in that case.
        if (is == null || out == null) {
            return false;
        }
        try {
            File file = out.getParentFile();
            // When the missing parent directory cannot be created, the failure is logged, the
            // input is closed and false is returned.
            if (file != null && !file.exists() && !file.mkdirs()) {
                GDTLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 37) + file.getAbsolutePath());
                os = null;
                closeQuietly(is);
                closeQuietly(os);
                return false;
            }
            // The result of setWritable is ignored; if the file is still not writable, opening the
            // output stream throws and the catch below handles it.
            if (!out.canWrite()) {
                out.setWritable(true);
            }
            os = new FileOutputStream(out);
            // Copies in 16 KiB chunks; the first read returning zero or less ends the copy, closes
            // both streams and reports success.
            byte[] bArr = new byte[16384];
            while (true) {
                int len = is.read(bArr);
                if (len > 0) {
                    os.write(bArr, 0, len);
                } else {
                    closeQuietly(is);
                    closeQuietly(os);
                    return true;
                }
            }
        } catch (Throwable th) {
            try {
                // Any failure is logged and rethrown, and the finally block still closes both
                // streams.
                GDTLogger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 253), th);
                throw th;
            } finally {
                closeQuietly(is);
                closeQuietly(os);
            }
        }
    }

    /**
     * A null argument is ignored and exceptions from close are swallowed, so callers can pass
     * streams that never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e2) {
            }
        }
    }

    public static void clearOldPlugins(Context context) {
        try {
            File baseDir = getBaseDir(context);
            // If the marker file exists in the base directory, cleanup is skipped entirely.
            if (!new File(baseDir, StringDecoder.decodeAndDecrypt(new byte[]{}, 32)).exists()) {
                // Passing false removes only the contents, so the directory returned by getDir
                // stays in place.
                deleteRecursively(getPluginDir(context), false);
                deleteRecursively(new File(baseDir, StringDecoder.decodeAndDecrypt(new byte[]{}, 244)), false);
            }
        } catch (Throwable th) {
            GDTLogger.w(th.getMessage(), th);
        }
    }

    /**
     * The top directory is removed only when self is true, while nested directories are always
     * removed. Delete failures are ignored, and if listFiles returns null nothing is deleted at
     * all, not even the directory itself.
     */
    public static void deleteRecursively(File dir, boolean self) {
        if (dir != null && dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        deleteRecursively(file, true);
                    } else {
                        file.delete();
                    }
                }
                if (self) {
                    dir.delete();
                }
            }
        }
    }

    public static String getConfigName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 166);
    }

    public static File getBaseDir(Context context) {
        // Mode 0 is MODE_PRIVATE, so the directory is private to the app.
        return context.getDir(baseDirName, 0);
    }

    public static File getCacheFile(Context context) {
        return new File(getBaseDir(context), NativeStringDecoder.decodeString(new byte[]{}, 20));
    }

    public static File getIndexFile(Context context) {
        return new File(getBaseDir(context), StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
    }

    public static File getLockFile(Context context) {
        return new File(getBaseDir(context), NativeStringDecoder.decodeString(new byte[]{}, 44));
    }

    public static File getPluginDir(Context context) {
        return context.getDir(pluginDirName, 0);
    }

    public static File getStateFile(Context context) {
        return new File(getBaseDir(context), NativeStringDecoder.decodeString(new byte[]{}, 58));
    }

    public static String getTempFileName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 134);
    }

    public static File getTempFile(Context context) {
        return new File(getBaseDir(context), StringDecoder.decodeAndDecrypt(new byte[]{}, 81));
    }

    /**
     * Lines are joined with no separator, so for example a file holding "a\nb" yields "ab". A
     * missing file returns null rather than throwing.
     */
    public static String readFileContent(File file) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StringDecoder.decodeAndDecrypt(new byte[]{}, 158)));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            return sb.toString();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e5) {
                }
            }
        }
    }

    public static boolean moveFile(File src, File dest, Context context, boolean setReadOnly) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        // A rename is tried first; only if it fails is the content copied, and after a copy the
        // source file is left in place.
        if (src.renameTo(dest)) {
            if (setReadOnly) {
                return setReadOnlyIfNeeded(dest, context);
            }
            return true;
        }
        try {
            // copyStreamToFile closes the input stream itself, and any exception it throws makes
            // the move return false.
            boolean copyStreamToFile = copyStreamToFile(new FileInputStream(src), dest);
            if (setReadOnly) {
                // With setReadOnly set, success needs both the copy and the read-only step to
                // succeed.
                if (copyStreamToFile && setReadOnlyIfNeeded(dest, context)) {
                    return true;
                }
                return false;
            }
            return copyStreamToFile;
        } catch (Throwable th) {
            return false;
        }
    }

    // Only marks the file read-only when both the device and the app target API 34 or higher.
    public static boolean setReadOnlyIfNeeded(File file, Context context) {
        // On older devices, on older target SDKs or with a null context this is a no-op that
        // reports success.
        if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null
                && context.getApplicationInfo().targetSdkVersion >= 34) {
            return file.setReadOnly();
        }
        return true;
    }

    public static void updateSdkVersionFile(Context context) {
        try {
            File file = new File(getBaseDir(context), StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
            // A missing version file reads as null, which does not equal a non-null SDK version,
            // so the first run writes the file and clears old plugins.
            if (TextUtils.equals(readFileContent(file), SDKStatus.getSDKVersion())) {
                return;
            }
            writeStringToFile(SDKStatus.getSDKVersion(), file);
            // The version file is written before the cleanup runs; clearOldPlugins catches its own
            // failures.
            clearOldPlugins(context);
        } catch (Throwable th) {
            GDTLogger.w(th.getMessage(), th);
        }
    }

    public static void writeStringToFile(String str, File file) throws IOException {
        if (file == null) {
            throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 152));
        }
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            // The result of mkdirs is ignored; a parent that could not be created makes the
            // FileOutputStream constructor throw.
            parentFile.mkdirs();
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            // The charset name is decoded at runtime; write errors propagate to the caller after
            // the writer is closed.
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), StringDecoder.decodeAndDecrypt(new byte[]{}, 48));
            outputStreamWriter.write(str);
        } finally {
            closeQuietly(outputStreamWriter);
        }
    }
}
