/*
 * Stand-in for Tencent Mars xlog (com.tencent.mars.xlog), which no registry serves (the real one is native).
 * Writes plain-text lines, uncompressed, to <logdir>/<nameprefix>_<yyyyMMdd>.xlog, and to android.util.Log
 * while the console log is open. Async mode buffers until a flush; sync mode flushes each line. Files older
 * than the max alive time are deleted when the appender opens. Only the members that the app calls.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_ALL = 0;

    public static final int AppednerModeAsync = 0;
    private static final int APPENDER_MODE_SYNC = 1;

    public static final int ZLIB_MODE = 0;

    private static final char[] LEVEL_LETTERS = {'V', 'D', 'I', 'W', 'E', 'F'};

    /** The settings the app fills in before it opens the appender. */
    public static class XLogConfig {
        public int level = LEVEL_ALL;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public int compressmode = ZLIB_MODE;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private long maxAliveSeconds;
    private boolean consoleLogOpen;
    private int level = LEVEL_ALL;
    private boolean syncMode;
    private Writer writer;

    public Xlog() {
    }

    public synchronized void setMaxAliveTime(long instance, long aliveSeconds) {
        this.maxAliveSeconds = aliveSeconds;
    }

    synchronized void setConsoleLogOpen(boolean open) {
        this.consoleLogOpen = open;
    }

    synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        closeWriter();
        this.level = level;
        this.syncMode = mode == APPENDER_MODE_SYNC;
        if (logDir == null || logDir.isEmpty()) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            android.util.Log.w("Xlog", "cannot create " + dir);
            return;
        }
        deleteExpired(dir);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(dir, (namePrefix == null ? "" : namePrefix) + "_" + day + ".xlog");
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.w("Xlog", "cannot open " + file, e);
        }
    }

    synchronized void appenderClose() {
        closeWriter();
    }

    synchronized void appenderFlush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                android.util.Log.w("Xlog", "flush failed", e);
            }
        }
    }

    synchronized void write(int priority, String tag, String msg) {
        int xlogLevel = Math.max(0, Math.min(priority - android.util.Log.VERBOSE, LEVEL_LETTERS.length - 1));
        if (xlogLevel < level) {
            return;
        }
        if (consoleLogOpen) {
            android.util.Log.println(priority, tag == null ? "" : tag, msg == null ? "" : msg);
        }
        if (writer == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write("[" + LEVEL_LETTERS[xlogLevel] + "][" + time + "][" + tag + "] " + msg + "\n");
            if (syncMode) {
                writer.flush();
            }
        } catch (IOException e) {
            android.util.Log.w("Xlog", "write failed", e);
        }
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                android.util.Log.w("Xlog", "close failed", e);
            }
            writer = null;
        }
    }

    private void deleteExpired(File dir) {
        if (maxAliveSeconds <= 0) {
            return;
        }
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000L;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".xlog"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.lastModified() < oldest && !f.delete()) {
                android.util.Log.w("Xlog", "cannot delete " + f);
            }
        }
    }
}
