/*
 * Stand-in for Tencent Mars xlog's Log facade (com.tencent.mars.xlog), which no registry serves (the real
 * one is native). Lines go to the Xlog set with setLogImp, which writes them to a file; with none set they
 * go to android.util.Log. Only the members that the app calls.
 */
package com.tencent.mars.xlog;

public final class Log {
    private static Xlog logImp;

    private Log() {
    }

    public static synchronized void setLogImp(Xlog imp) {
        logImp = imp;
    }

    private static synchronized Xlog imp() {
        return logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        Xlog imp = imp();
        if (imp != null) {
            imp.setConsoleLogOpen(open);
        }
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        Xlog imp = imp();
        if (imp != null) {
            imp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderClose() {
        Xlog imp = imp();
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void appenderFlushSync(boolean isSync) {
        Xlog imp = imp();
        if (imp != null) {
            imp.appenderFlush();
        }
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        Xlog imp = imp();
        if (imp != null) {
            imp.write(priority, tag, msg);
        } else {
            android.util.Log.println(priority, tag == null ? "" : tag, msg == null ? "" : msg);
        }
    }
}
