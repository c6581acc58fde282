/*
 * Installs plugin files into a private app directory laid out as base/id/version/fileName, checks
 * installed files against an expected MD5, and creates cache files. install first reuses an intact
 * installed copy. Otherwise it verifies the source file, then tries a rename and falls back to a
 * space check and a copy. Every install failure throws an InstallError with its own code. verify
 * and verifyFile share the MD5 check, which deletes a mismatched file, and isForceReinstall turns
 * off both reuse paths.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginFileStore;
import com.kwad.sdk.utils.FileDigest;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Installs plugin files into a private app directory laid out as
 * base/id/version/file, and creates cache files for them.
 */
public final class PluginFileManager implements PluginFileStore {
    /**
     * Comes from Context.getDir, which creates the directory if needed. Every install, delete and
     * name path is built under its absolute path.
     */
    private final File pluginDir;
    private final Context mContext;
    private final PluginConfig pluginConfig;
    private final File cacheDir;

    public PluginFileManager(Context appContext, PluginConfig pluginConfig) {
        mContext = appContext.getApplicationContext();
        this.pluginConfig = pluginConfig;
        pluginDir = mContext.getDir(pluginConfig.getPluginDirName(), Context.MODE_PRIVATE);
        cacheDir = mContext.getCacheDir();
    }

    /**
     * Builds the version directory without the file name, for example base/a/1 for type "a" and
     * version "1". deletePlugin therefore removes the whole version directory, not only the plugin
     * file.
     */
    private String buildPath(String type, String version) {
        return getBaseDir() + File.separator + type + File.separator + version;
    }

    @Nullable
    private String getPluginDir(Plugin2 plugin) {
        return getInstallPath(plugin.getId(), plugin.getVersion());
    }

    private static void delete(String filePath) {
        FileUtils.delete(filePath);
    }

    @NonNull
    private String getBaseDir() {
        return pluginDir.getAbsolutePath();
    }

    /**
     * Deletes the directory of the given plugin version.
     */
    @Override
    public void deletePlugin(String type, String version) {
        File file = new File(buildPath(type, version));
        if (!file.exists()) {
            return;
        }
        FileUtils.deleteFile(file);
    }

    @Override
    public String getInstallPath(String type, String version) {
        // Builds the full file path. Type "a" and version "1" give base/a/1/fileName, where
        // fileName comes from pluginConfig.
        return getBaseDir() + File.separator + type + File.separator + version + File.separator + pluginConfig.getPluginFileName();
    }

    /**
     * Moves or copies the plugin's source file to its install path after checking its MD5.
     */
    @Override
    public String install(Plugin2 plugin) throws PluginError.InstallError {
        // The destination is getInstallPath(id, version). It is checked for emptiness first so
        // that no File is built from an empty path (error 3006).
        String destFile = getPluginDir(plugin);
        if (TextUtils.isEmpty(destFile)) {
            throw new PluginError.InstallError(NativeStringDecoder.decodeString(new byte[]{}, 41), 3006);
        }

        // status messages are built but not logged
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 151)).append(plugin.getId())
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 162)).append(destFile);

        File destPluginFile = new File(destFile);
        // With force reinstall on, an existing file is never reused and is always overwritten by
        // the steps below. A file that fails verification is deleted inside verifyFile, and
        // installation goes on.
        if (destPluginFile.exists() && !pluginConfig.isForceReinstall()) {
            // already installed and intact
            if (verifyFile(destPluginFile.getAbsolutePath(), plugin.getSourceUrl(), true)) {
                return destFile;
            }
        }
        // The plugin name is used as the source file path.
        String sourcePluginFilePath = plugin.getPluginName();
        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 169)).append(plugin.getId())
                .append(NativeStringDecoder.decodeString(new byte[]{}, 122))
                .append(sourcePluginFilePath);

        File sourcePluginFile = new File(sourcePluginFilePath);
        if (!(sourcePluginFile.exists())) {
            throw new PluginError.InstallError(StringDecoder.decodeAndDecrypt(new byte[]{}, 1), 3001);
        }

        new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 157)).append(plugin.getId());

        // Passing true to verifyFile means a source that does not match is deleted before error
        // 3003 is thrown.
        if (!verifyFile(sourcePluginFilePath, plugin.getSourceUrl(), true)) {
            new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 62)).append(plugin.getSourceUrl())
                    .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 226)).append(sourcePluginFilePath);
            throw new PluginError.InstallError(NativeStringDecoder.decodeString(new byte[]{}, 120) + plugin.getSourceUrl() + NativeStringDecoder.decodeString(new byte[]{}, 164) + sourcePluginFilePath, 3003);
        }

        // A rename is tried first because it moves the file without copying. It can fail, for
        // example across filesystems, and then the copy path below runs.
        if (sourcePluginFile.renameTo(destPluginFile)) {
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 16)).append(plugin.getId());
            return destFile;
        }

        // rename failed: copy the source file to destFile instead
        try {
            // Space is checked only before copying, since a successful rename needs no extra
            // space. Error 3005 wraps the IOException.
            checkFreeSpace();
        } catch (Throwable e) {
            SolderLogger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 250), e);
            throw new PluginError.InstallError(e, 3005);
        }

        try {
            // The source is deleted only after a successful copy, so the end state matches the
            // rename path. A failure in either step gives error 3004.
            FileUtils.copyFile(sourcePluginFile, destPluginFile);
            FileUtils.deleteFile(sourcePluginFile);
            return destFile;
        } catch (Throwable e) {
            SolderLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 19), e);
            throw new PluginError.InstallError(e, 3004);
        }
    }

    @Override
    public void deleteByName(String filePath) {
        File file = new File(getPathByName(filePath));

        if (!file.exists()) {
            return;
        }

        FileUtils.deleteFile(file);
    }

    @Override
    public String getPathByName(@NonNull String filename) {
        return getBaseDir() + File.separator + filename;
    }

    @Override
    public File createCacheFile(String key, boolean md5File) throws IOException {
        // A null key, or a key whose MD5 cannot be computed, yields null rather than an exception.
        if (key == null) {
            return null;
        }

        String filename = com.kwad.library.solder.lib.util.Md5Util.getMD5(key);
        if (filename == null) {
            return null;
        }

        File cacheFile;
        // In MD5 mode the name MD5(key)+suffix is stable, so the same key always maps to the same
        // file and an existing file is reused. The method returns null only if createNewFile
        // reports that it did not create the file.
        if (md5File) {
            StringBuilder sb = new StringBuilder();
            sb.append(filename);
            if (pluginConfig.getFileSuffix() != null) {
                sb.append(pluginConfig.getFileSuffix());
            }

            cacheFile = new File(cacheDir, sb.toString());
            if (!cacheFile.exists()) {
                if (!cacheFile.createNewFile()) {
                    return null;
                }
            }
        } else {
            // Otherwise the timestamp makes the prefix unique per call. If the suffix is null,
            // File.createTempFile uses ".tmp".
            cacheFile = File.createTempFile(filename + System.currentTimeMillis(), pluginConfig.getFileSuffix(), cacheDir);
        }

        return cacheFile;
    }

    /**
     * Throws if the plugin directory has too little free space.
     *
     * @throws IOException if less than 10,000,000 bytes are free
     */
    @Override
    public void checkFreeSpace() throws IOException {
        // The threshold is 10,000,000 bytes, about 9.5 MiB, measured on the partition that holds
        // the plugin directory.
        if (pluginDir.getFreeSpace() < 10000000L) {
            throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 212));
        }
    }

    @Override
    public boolean verify(String pluginType, String version, String systemMd5) {
        // Returning false under force reinstall makes the stored copy always count as invalid.
        if (pluginConfig.isForceReinstall()) {
            return false;
        }

        String apkPath = getInstallPath(pluginType, version);
        return verifyFile(apkPath, systemMd5, true);
    }


    /**
     * Returns false if the file is missing or its MD5 differs from the expected value. When delete
     * is true, a mismatched file is also removed.
     */
    private boolean verifyFile(String apkPath, String systemMd5, boolean delete) {
        if (!FileUtils.isFileExist(apkPath)) {
            return false;
        }

        // no expected MD5: nothing to compare
        if (TextUtils.isEmpty(systemMd5)) {
            // An empty or null expected MD5 means existence alone is enough.
            return true;
        }

        String fileMd5 = FileDigest.getFileMd5(apkPath);
        if (!TextUtils.equals(systemMd5, fileMd5)) {
            // message is built but not logged
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 233)).append(systemMd5)
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 91))
                    .append(apkPath);
            if (delete) {
                delete(apkPath);
            }
            return false;
        }
        return true;
    }
}
