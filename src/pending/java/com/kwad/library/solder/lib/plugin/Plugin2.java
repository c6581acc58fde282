/*
 * Base for a loadable plugin. Subclasses implement doLoad, and load marks the plugin loaded only
 * when doLoad returns without throwing, so a LoadError leaves isLoaded false and the load can be
 * tried again. The plugin's config comes from the initialised PluginManager3, so construction must
 * follow manager init.
 */
package com.kwad.library.solder.lib.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.PluginManager3;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.DownloadPolicy;

import java.io.File;

public abstract class Plugin2 {
    private final byte[] loadLock = new byte[0];
    public File pluginFile;
    public com.kwad.library.solder.lib.ext.PluginConfig pluginConfig;
    public String pluginId;
    public String mVersion;
    public String pluginName;
    public DownloadPolicy source;
    private boolean loaded = false;
    /**
     * Fixed at construction. getPluginName and toString use this value, not pluginName, which
     * setName can change.
     */
    private final String key;

    public Plugin2(String key) {
        this.key = key;
        this.pluginName = key;
        this.pluginConfig = PluginManager3.getInstance().getPluginConfig();
    }

    private void markLoaded() {
        if (!this.loaded) {
            synchronized (this.loadLock) {
                this.loaded = true;
            }
        }
    }

    public abstract void doLoad(Context context, String str) throws PluginError.LoadError;

    public final Plugin2 setSource(@NonNull DownloadPolicy downloadPolicy) {
        this.source = downloadPolicy;
        return this;
    }

    public final void setVersion(String str) {
        this.mVersion = str;
    }

    public final void setId(String str) {
        this.pluginId = str;
    }

    public final void setName(String str) {
        this.pluginName = str;
    }

    public final String getId() {
        return this.pluginId;
    }

    public final String getVersion() {
        return this.mVersion;
    }

    /**
     * Double-checked read: a true value is returned without locking, and a false value is re-read
     * under loadLock, the same lock markLoaded holds when writing.
     */
    public final boolean isLoaded() {
        boolean z = this.loaded;
        if (z) {
            return z;
        }
        synchronized (this.loadLock) {
            z = this.loaded;
        }
        return z;
    }

    public final void load(Context context, String str) throws PluginError.LoadError {
        doLoad(context, str);
        markLoaded();
    }

    @Override
    public String toString() {
        return new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 215)).append(this.key).append('\'').append('}').toString();
    }

    public final String getPluginName() {
        return this.key;
    }

    public final String getSourceUrl() {
        // Null until setSource supplies a DownloadPolicy.
        DownloadPolicy downloadPolicy = this.source;
        return downloadPolicy != null ? downloadPolicy.sourceUrl : null;
    }
}
