/*
 * Finds and caches the name of the current process, and builds per-process variants of a base name
 * by adding a digest of that cached name. getProcessName is the only method that fills the shared
 * volatile cache, and it does so on the first lookup that succeeds. On Android P and later it asks
 * Application for the name; on older versions it scans the running processes for the current pid.
 * appendProcessSuffix only reads the cache, so it returns the base name unchanged until
 * getProcessName has stored a non-empty value. Both methods lock on the class.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.decode.impl.StringDecoder;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

import java.util.Iterator;
import java.util.List;

public final class ProcessNameUtils {
    /**
     * Written only by getProcessName and read by appendProcessSuffix; it stays null until a lookup
     * succeeds, so callers must not expect a value before then.
     */
    public static volatile String cachedProcessName;

    // Appends a digest of the cached process name to the given name, if one is known.
    public static synchronized String appendProcessSuffix(String baseName) {
        String processName;
        synchronized (ProcessNameUtils.class) {
            if (TextUtils.isEmpty(baseName)) {
                processName = baseName;
            } else {
                String processName2 = cachedProcessName;
                if (TextUtils.isEmpty(processName2)) {
                    processName = baseName;
                } else {
                    // If the cached name ends with the decoded suffix, the base name and the
                    // digest are joined directly; otherwise the decoded separator is placed
                    // between them.
                    boolean endsWith = processName2.endsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseName);
                    sb.append(endsWith ? "" : NativeStringDecoder.decodeString(new byte[]{93}, 129));
                    // The digest is taken over the whole cached process name, not over the base
                    // name.
                    sb.append(DigestUtil.stringDigest(processName2));
                    processName = sb.toString();
                }
            }
        }
        return processName;
    }

    public static synchronized String getProcessName(Context context) {
        String str;
        synchronized (ProcessNameUtils.class) {
            if (!TextUtils.isEmpty(cachedProcessName)) {
                str = cachedProcessName;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Whatever Application returns is cached as is; an empty result keeps the cache
                // check failing, so the next call looks the name up again.
                cachedProcessName = Application.getProcessName();
                str = cachedProcessName;
            } else {
                int myPid = Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                // A null list returns null and caches nothing, so a later call retries the lookup.
                if (runningAppProcesses == null) {
                    str = null;
                } else {
                    Iterator<ActivityManager.RunningAppProcessInfo> it2 = runningAppProcesses.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            str = null;
                            break;
                        }
                        // An exception on one entry is swallowed and the scan moves on; if no
                        // entry has myPid, the result is null and the cache stays empty.
                        try {
                            ActivityManager.RunningAppProcessInfo next = it2.next();
                            if (next.pid == myPid) {
                                cachedProcessName = next.processName;
                                str = cachedProcessName;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return str;
    }
}
