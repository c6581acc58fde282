/*
 * Finds the current process name, mainly so isMainProcess can tell whether code runs in the app's
 * main process. getCurrentProcessName tries three sources in order and moves to the next only when
 * the previous one returns an empty string: a static method reached by reflection, a file read up
 * to its first zero byte, and the running-process list matched on this process's pid. Each source
 * catches its own errors and returns an empty string instead, so if every source fails, the result
 * is an empty string.
 */
package app.asset.crypto;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 判断当前进程是否是主进程 (一般主进程包名 == 进程名)
     * @param context Application context for get current process name.
     * @return if true else false.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String currentProcess = getCurrentProcessName(context);
        // The length check keeps an empty name from ever counting as the main process.
        return packageName.equals(currentProcess) && currentProcess.length() > 0;
    }

    private static String getProcessNameByReflection(Context context) {
        Class<?> applicationClass = null;
        String processNameString = "";
        try {
            // The class is loaded without running its static initialisers, using Application's
            // class loader.
            applicationClass =
                    Class.forName(NativeStringDecoder.decodeString(new byte[]{}, 49),false, Application.class.getClassLoader());
            try {
                String methodName = StringDecoder.decodeAndDecrypt(new byte[]{}, 49);
                Method method = applicationClass.getDeclaredMethod(methodName);
                method.setAccessible(true);
                // Invoked with a null receiver, so the method must be static; a result that is not
                // a String is ignored.
                Object object = method.invoke(null);
                if (object instanceof String) {
                    processNameString = (String) object;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processNameString;
    }

    public static String getCurrentProcessName(Context context) {
        String processName = getProcessNameByReflection(context);
        if (processName.isEmpty()) {
            processName = readProcessNameFromFile();
            if (processName.isEmpty()) {
                processName = getProcessNameByMyPid(context);
            }
        }
        return processName;
    }

    public static String getProcessNameByPid(final Context context, final int pid) {

        ActivityManager am = (ActivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 36));
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        // Returns an empty string when the list is unavailable or no entry has the given pid.
        if (pids == null) return "";
        for (ActivityManager.RunningAppProcessInfo process : pids) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    // 读取文件开头直到第一个0字节（最多256字节）作为进程名
    private static String readProcessNameFromFile() {
        String filePath = StringDecoder.decodeAndDecrypt(new byte[]{}, 219);
        String processNameString = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Reading stops at a zero byte, at end of stream (-1), or once 256 bytes are stored.
            while ((b = inputStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty read falls through to return an empty string.
            if (len > 0) {
                String proc2 = new String(buffer, 0, len, NativeStringDecoder.decodeString(new byte[]{}, 202));
                return proc2;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return processNameString;
    }

    /**
     * Same list lookup as getProcessNameByPid, applied to this process's own pid.
     */
    private static String getProcessNameByMyPid(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        if (pids == null) return "";
        for (ActivityManager.RunningAppProcessInfo process : pids) {
            if (process.pid == myPid) {
                return process.processName;
            }
        }
        return "";
    }

}
