/*
 * Loads classes from a plugin dex path, mostly child-first. Some names use the standard
 * parent-first delegation of BaseDexClassLoader: those listed exactly, and those starting with a
 * listed prefix plus a decoded suffix. Every other name is looked up in this loader's
 * already-loaded classes, then in the plugin dex, and finally in the host loader. Native libraries
 * are searched in the plugin's library path first, and then in the host loader when that loader is
 * a BaseDexClassLoader.
 */
package com.kwad.library.plugin.loader;

import app.crypt.strings.StringDecoder;
import app.log.core.Log2;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class PluginClassLoader2 extends BaseDexClassLoader {
    /**
     * Same loader that is handed to super as the parent; it is kept here so findLibrary can test
     * whether it is a BaseDexClassLoader.
     */
    private final ClassLoader parentLoader;
    /**
     * Either list may be null, and then loadClass skips that rule.
     */
    private final List<String> exactClassNames;
    private final List<String> packagePrefixes;

    public PluginClassLoader2(ClassLoader hostLoader, String dexPath,
                              @Nullable File optimizedDirectory, String librarySearchPath,
                              List<String> exactClassNames, List<String> packagePrefixes) {
        super(dexPath, optimizedDirectory, librarySearchPath, hostLoader);

        this.parentLoader = hostLoader;
        this.exactClassNames = exactClassNames;
        this.packagePrefixes = packagePrefixes;
        // Climbs the parent chain from the host loader to its topmost loader and logs that
        // loader's class name. The loop ends only through the return, and a null hostLoader would
        // throw on the first getParent call.
        ClassLoader classLoader = hostLoader;
        while (true) {
            ClassLoader parent = classLoader.getParent();
            if (parent != null) {
                classLoader = classLoader.getParent();
            } else {
                Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(new byte[]{}, 213),
                        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 169))
                                .append(classLoader.getClass().getName())
                                .toString());
                return;
            }
        }
    }

    @Override
    public final String findLibrary(String name) {
        String findLibrary = super.findLibrary(name);
        // A non-empty plugin result is returned as is. An empty or null result falls back to the
        // parent only when the parent is a BaseDexClassLoader; otherwise it is returned unchanged.
        if (!TextUtils.isEmpty(findLibrary) || !(this.parentLoader instanceof BaseDexClassLoader)) {
            return findLibrary;

        }
        StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 142));
        sb.append(name);
        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 63));
        return ((BaseDexClassLoader) this.parentLoader).findLibrary(name);
    }

    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        List<String> list = this.exactClassNames;
        if (list != null && list.contains(name)) {
            Log2.fatalWithTag(NativeStringDecoder.decodeString(new byte[]{}, 135),
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 215)).append(name).append(NativeStringDecoder.decodeString(new byte[]{}, 144)).toString());
            // Listed classes use the inherited parent-first lookup, so the host's copy wins when
            // both define the class.
            return super.loadClass(name, resolve);

        } else if (this.packagePrefixes != null) {
            Iterator<String> it = packagePrefixes.iterator();
            while (it.hasNext()) {
                // Each prefix has the decoded suffix appended before matching, and the first hit
                // returns.
                if (name.startsWith(it.next() + NativeStringDecoder.decodeString(new byte[]{}, 154))) {
                    return super.loadClass(name, resolve);

                }
            }
        }
        // Child-first path: an already loaded class is reused, so this loader never defines the
        // same name twice.
        Class<?> findLoadedClass = findLoadedClass(name);
        if (findLoadedClass != null) {
            return findLoadedClass;
        }
        try {
            return findClass(name);
        } catch (ClassNotFoundException e) {
            try {
                // getParent returns the host loader that was passed to the constructor.
                return getParent().loadClass(name);
            } catch (ClassNotFoundException e2) {
                // Throwable.addSuppressed exists only from API 19 on, so older devices get just
                // the parent's exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    e2.addSuppressed(e);
                }
                throw e2;
            }
        }
    }
}
