/*
 * Pairs a plugin file with its info file, which holds a version and a signature. load reads and
 * splits the info file, checks the plugin file against the signature through SignatureVerifier,
 * and only then stores the signature and version; on newer Android builds it can also make the
 * plugin read-only. verify moves both files to target locations unless they already sit there.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.codec.text.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public class PluginInfo {
    public final File pluginFile;
    public final File infoFile;

    /**
     * Raw info-file text, set by load even when the later checks fail.
     */
    public String content;
    public String signature;
    public int version;

    public PluginInfo(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }

    public boolean verify(File targetPluginFile, File targetInfoFile, Context context) {
        if (targetPluginFile != null) {
            if (targetInfoFile == null) {
                return false;
            } else {
                // The plugin file is moved first; if that fails, the && short-circuits and the
                // info file stays where it is.
                return (targetPluginFile.equals(this.pluginFile) || PluginFileUtils.moveFile(this.pluginFile, targetPluginFile, context, true)) && (targetInfoFile.equals(this.infoFile) || PluginFileUtils.moveFile(this.infoFile, targetInfoFile, context, false));
            }
        } else {
            return false;
        }
    }

    /**
     * e.g. "12" gives 12, while "abc" or null makes parseInt throw and gives defaultValue.
     */
    public final int parseIntOr(String text, int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(text);
        } catch (Throwable e) {
            result = defaultValue;
        }

        return result;
    }

    public String getSignature() {
        return this.signature;
    }

    public int getVersion() {
        return this.version;
    }

    public String getContent() {
        return this.content;
    }

    public boolean load(Context context, boolean makeReadOnly) {
        try {
            if(this.infoFile.exists() && this.pluginFile.exists()) {
                this.content = PluginFileUtils.readFileContent(this.infoFile);
                if(TextUtils.isEmpty(this.content)) {
                    return false;
                } else {
                    String[] parts = this.content.split(StringDecoder.decodeAndDecrypt(new byte[0], 125));
                    // The content must split into exactly two parts, the version text first and
                    // the signature second.
                    if(parts.length != 2) {
                        return false;
                    } else {
                        String fileSignature = parts[1];
                        // An unparsable version becomes 0 instead of failing the load.
                        int fileVersion = this.parseIntOr(parts[0], 0);
                        if(!SignatureVerifier.getInstance().verifyFile(fileSignature, this.pluginFile)) {
                            return false;
                        } else {
                            this.signature = fileSignature;
                            this.version = fileVersion;
                            boolean result;
                            // The read-only step only runs on API 34 or higher, for an app
                            // targeting 34 or higher, with makeReadOnly set; otherwise a verified
                            // pair counts as loaded.
                            if(Build.VERSION.SDK_INT < 34 || context == null || context.getApplicationInfo() == null || context.getApplicationInfo().targetSdkVersion < 34 || !makeReadOnly) {
                                result = true;
                            } else if(!this.pluginFile.canWrite() && !this.pluginFile.canExecute()) {
                                result = this.pluginFile.canRead();
                            } else {
                                result = this.pluginFile.setReadOnly();
                            }

                            return result;
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (Throwable e) {
            // Any exception while reading or verifying counts as a failed load.
            return false;
        }
    }
}
