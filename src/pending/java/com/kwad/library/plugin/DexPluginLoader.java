/*
 * Prepares a plugin file for use. After the inherited loading step, it creates a dex output
 * directory beside the plugin file and, on API 34 targets, marks both the file and that directory
 * read-only. It then builds a PluginClassLoader2 over the plugin, with a wrapper of the host's
 * loader as parent, and a Resources object from the plugin path. Both results are stored in fields
 * and read through the getters, which return null until doLoad gets that far.
 */
package com.kwad.library.plugin;

import app.log.core.Log2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.kwad.library.plugin.loader.HostClassLoader;
import com.kwad.library.plugin.loader.PluginClassLoader2;
import com.kwad.library.resources.ResourceInjector;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.PluginDexLoader;
import com.kwad.sdk.utils.FileUtils;

import app.crypt.strings.StringDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

public final class DexPluginLoader extends PluginDexLoader {

    private Resources resources;
    /**
     * Assigned before resources are built, so after a resource failure this field is set while
     * resources is not.
     */
    private PluginClassLoader2 pluginClassLoader;

    public DexPluginLoader(final String name) {
        super(name);
    }

    private PluginClassLoader2 createPluginClassLoader(final File outputDir, final File pluginFile)
    {
        int sdkInt = Build.VERSION.SDK_INT;
        File pluginDir;
        // Below Android O the directory is made readable and writable where possible. If either
        // permission still fails, null is passed instead of the directory.
        if (sdkInt < Build.VERSION_CODES.O) {
            boolean canRead = outputDir.canRead();
            if (!canRead) {
                outputDir.setReadable(true);
            }
            boolean canWrite = outputDir.canWrite();
            if (!canWrite) {
                outputDir.setWritable(true);
            }
            if (outputDir.canRead() && outputDir.canWrite()) {
                pluginDir = outputDir;
            } else {
                pluginDir = null;
            }
        } else {
            // From O on, BaseDexClassLoader ignores the optimized directory, so permissions are
            // not checked.
            pluginDir = outputDir;
        }
        // The cast throws ClassCastException if this class was not loaded by a BaseDexClassLoader.
        HostClassLoader parent = new HostClassLoader((BaseDexClassLoader) DexPluginLoader.class.getClassLoader());
        return new PluginClassLoader2(
                parent, pluginFile.getAbsolutePath(),
                pluginDir,
                libraryDir.getAbsolutePath(),
                source.parentFirstClasses,
                source.parentFirstPackages);
    }

    private File createOptimizedDir(final File pluginFile) throws IOException {
        // The dex directory sits next to the plugin file, under a name taken from pluginConfig.
        // forceMkdir throws IOException if the directory cannot be created.
        File outputDir = new File(pluginFile.getParentFile(), pluginConfig.getDexDirName());
        FileUtils.forceMkdir(outputDir);
        return outputDir;
    }

    @Override
    public final void doLoad(final Context context, final String srcPluginFilePath) throws PluginError.LoadError
    {
        // The inherited step runs first, and its LoadError propagates before any directory is
        // made.
        super.doLoad(context, srcPluginFilePath);
        final File pluginFile = new File(srcPluginFilePath);
        File outputDir;
        try {
            outputDir = createOptimizedDir(pluginFile);
        } catch (IOException e) {
            // Code 4002 marks a failure to create the dex directory.
            throw new PluginError.LoadError(e, 4002);
        }
        // Any failure to change permissions is swallowed, so loading goes on with the current
        // permissions.
        try {
            // android 14 以上，需要把 dex 文件设置为可读不可写
            if (Build.VERSION.SDK_INT >= 34 &&
                    context != null && context.getApplicationInfo().targetSdkVersion >= 34) {
                pluginFile.setReadOnly();
                outputDir.setReadOnly();
            }
        } catch (Throwable ignore) {
        }
        pluginClassLoader = createPluginClassLoader(outputDir, pluginFile);
        try {
            // A null context skips the version check above but fails here with
            // NullPointerException. That is reported as LoadError 4006, like any other exception.
            resources = ResourceInjector.createResources(
                    context, context.getResources(),
                    srcPluginFilePath);
        } catch (Exception e) {
            Log2.getStackTraceString(e);
            throw new PluginError.LoadError(e, 4006);
        }

        StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 59));
        sb.append(pluginClassLoader);
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        sb.append(resources);
    }

    public final Resources getResources() {
        return resources;
    }

    public final PluginClassLoader2 getPluginClassLoader() {
        return pluginClassLoader;
    }
}
