/*
 * Holds the state of one plugin install: download metadata copied from a DownloadPolicy, a state
 * code guarded by a lock, a text log of state changes and errors, and a retry counter.
 * PluginManager3's failure handler cancels a failed task, calls retry and reschedules it while
 * retryCount stays within maxRetries. getCandidates lazily scans the plugin's directory for a
 * verified copy of the wanted version and caches the result until retry clears it.
 */
package com.kwad.library.solder.lib.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.ext.PluginListener;
import com.kwad.library.solder.lib.model.DownloadPolicy;
import com.kwad.library.solder.lib.model.PluginEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PluginTask<P extends Plugin2> {
    public PluginDownloader downloader;
    public PluginListener listener;
    public StringBuffer log;
    public DownloadPolicy pluginInfo;
    public P plugin;
    public String pluginName;
    public String mVersion;
    public String sourceUrl;
    public String primaryUrl;
    public String backupUrl;
    public boolean builtin;
    public String signature;
    public long size;
    public String mDownloadUrl;
    public int maxRetries;
    public Throwable error;
    public boolean finished;
    public List<PluginEntry> candidates;
    public int mState = -1;
    public int retryCount = 0;
    /**
     * Guards mState in setState, cancel and getState; isCanceled reads the field without it.
     */
    private final byte[] stateLock = new byte[0];

    /**
     * Copies the policy's fields into the task, so later reassignments of the policy's fields do
     * not reach it; a null policy throws NullPointerException. The log starts with -1, matching
     * the initial mState.
     */
    public PluginTask(DownloadPolicy downloadPolicy) {
        StringBuffer stringBuffer = new StringBuffer();
        this.log = stringBuffer;
        stringBuffer.append(-1);
        this.pluginInfo = downloadPolicy;
        this.pluginName = downloadPolicy.pluginName;
        this.mVersion = downloadPolicy.version;
        this.sourceUrl = downloadPolicy.sourceUrl;
        this.builtin = downloadPolicy.builtin;
        this.signature = downloadPolicy.signature;
        this.size = downloadPolicy.size;
        this.mDownloadUrl = downloadPolicy.downloadUrl;
    }

    // keeps only the verified copy of the wanted version, deletes all others
    private List<PluginEntry> scanVersions(String str, String str2, String str3) {
        ArrayList arrayList = new ArrayList();
        // Without a name or version nothing can match, so the scan returns an empty list without
        // deleting anything.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return arrayList;
        }
        // Requires setDownloader first; the file manager supplies the plugin's directory, whose
        // entries are treated as version names.
        File file = new File(this.downloader.getFileManager().getPathByName(str));
        if (!file.exists()) {
            return arrayList;
        }
        String[] list = file.list();
        if (list != null && list.length != 0) {
            for (String str4 : list) {
                // With version "2" and entries "1" and "2", "1" is deleted, and "2" is kept if
                // verify passes against the source URL and deleted otherwise.
                if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str2) && str2.equals(str4)) {
                    if (this.downloader.getFileManager().verify(str, str4, str3)) {
                        PluginEntry pluginEntry = new PluginEntry();
                        pluginEntry.pluginName = str;
                        pluginEntry.version = str4;
                        pluginEntry.verified = true;
                        arrayList.add(pluginEntry);
                    } else {
                        this.downloader.getFileManager().deletePlugin(str, str4);
                    }
                } else {
                    this.downloader.getFileManager().deletePlugin(str, str4);
                }
            }
            // Sorting uses PluginEntry's natural ordering.
            Collections.sort(arrayList);
        }
        return arrayList;
    }

    public final PluginTask setDownloader(PluginDownloader pluginDownloader) {
        this.downloader = pluginDownloader;
        return this;
    }

    public final void setVersion(String str) {
        this.mVersion = str;
    }

    /**
     * Non-positive values are ignored, which leaves the previous limit (0 by default, so any retry
     * would return false).
     */
    public final void setMaxRetries(int i) {
        if (i > 0) {
            this.maxRetries = i;
        }
    }

    /**
     * Null or empty text is skipped, so setError with an exception that has no message adds
     * nothing to the log.
     */
    public final PluginTask appendLog(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.log.append(NativeStringDecoder.decodeString(new byte[]{}, 40)).append(str);
        }
        return this;
    }

    public final void setPrimaryUrl(String str) {
        this.primaryUrl = str;
    }

    public final void setBackupUrl(String str) {
        this.backupUrl = str;
    }

    /**
     * The lock covers only the write; the log append runs outside it.
     */
    public final PluginTask setState(int state) {
        synchronized (this.stateLock) {
            this.mState = state;
        }
        return appendLog(String.valueOf(state));
    }

    public final void setPlugin(P p) {
        this.plugin = p;
    }

    public final void cancel() {
        synchronized (this.stateLock) {
            // The lock is reentrant, so the nested lock in setState does not block. State 0 is the
            // value isCanceled checks.
            setState(0);
        }
    }

    @Nullable
    public final String getDownloadUrl() {
        return this.mDownloadUrl;
    }

    public abstract P createPlugin(String str);

    public final int getState() {
        int i;
        synchronized (this.stateLock) {
            i = this.mState;
        }
        return i;
    }

    public final String getVersion() {
        return this.mVersion;
    }

    public final boolean isCanceled() {
        return this.mState == 0;
    }

    public final PluginTask setError(@NonNull Throwable th) {
        this.error = th;
        return appendLog(th.getLocalizedMessage());
    }

    @Override
    @NonNull
    public String toString() {
        return new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 164)).append(this.pluginName).append('\'').append('}').toString();
    }

    public final PluginDownloader getDownloader() {
        return this.downloader;
    }

    public final String getLog() {
        return this.log.toString();
    }

    @Nullable
    public final Throwable getError() {
        return this.error;
    }

    /**
     * Resets the state to -1 and clears the cached candidates so the next getCandidates rescans.
     * It returns whether the incremented count is still within maxRetries: with maxRetries 2,
     * successive calls give true, true, then false.
     */
    public final boolean retry() {
        setState(-1);
        this.candidates = null;
        int i = this.retryCount + 1;
        this.retryCount = i;
        return i <= this.maxRetries;
    }

    @Nullable
    public final String getPluginName() {
        return this.pluginName;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    @Nullable
    public final String getUrl() {
        // Prefers primaryUrl and falls back to backupUrl when the primary is null or empty, so the
        // result may be null.
        if (!TextUtils.isEmpty(this.primaryUrl)) {
            return this.primaryUrl;
        }
        return this.backupUrl;
    }

    @Nullable
    public final PluginListener getListener() {
        return this.listener;
    }

    public final boolean isBuiltin() {
        return this.builtin;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final DownloadPolicy getPluginInfo() {
        return this.pluginInfo;
    }

    public final List<PluginEntry> getCandidates() {
        // Scans once and caches the result. An empty plugin name skips the scan and returns
        // whatever is cached, which may be null.
        String pluginName = getPluginName();
        if (!TextUtils.isEmpty(pluginName) && this.candidates == null) {
            this.candidates = scanVersions(pluginName, getVersion(), getSourceUrl());
        }
        return this.candidates;
    }

    public final void setListener(PluginListener pluginListener) {
        this.listener = pluginListener;
    }
}
