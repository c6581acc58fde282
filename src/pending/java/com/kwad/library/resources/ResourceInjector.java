/*
 * Builds a Resources object for an APK path and caches it, so each path is built once per process
 * unless a build fails. createResources is the entry point and holds a static lock while it reads
 * and fills resourcesCache. buildResources makes a fresh AssetManager through reflection and adds
 * four kinds of path: the APK, the host's package resource path, extra paths read from
 * ApplicationInfo, and matching shared library files. selectResources then compares the host
 * Resources runtime class name against a chain of checks and hands the AssetManager to one nested
 * loader. Each loader tries a reflective constructor, falls back to FallbackResourcesLoader, and
 * finally uses the public Resources constructor.
 */
package com.kwad.library.resources;

import app.crypt.strings.runtime.decoder.StringDecoder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.SolderLogger;
import com.kwad.sdk.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射新建{@link Resources},{@link AssetManager}资源容器.
 */
public final class ResourceInjector {
    /**
     * Keyed by APK path and filled only inside createResources under the lock; entries are never
     * removed, so later calls for the same path get the same instance.
     */
    private static Map<String, Resources> resourcesCache = new HashMap<>();
    /**
     * Static monitor shared by all callers; it guards both the lookup and the insert in
     * resourcesCache.
     */
    private static final Object lock = new Object();

    /**
     * 依据资源文件路径创建{@link Resources}.
     *
     * @param application 上下文
     * @param resource    资源
     * @param apkPath     资源文件路径
     * @return {@link Resources} 实例
     */
    @NonNull
    public static Resources createResources(Context application, Resources resource, String apkPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The lookup, the build and the insert all run inside one lock, so two threads asking for
        // the same path at once cannot both build it, and the second waits and then reads the
        // cached entry.
        synchronized (ResourceInjector.lock) {
            Resources res = resourcesCache.get(apkPath);
            if (res == null) {
                res = buildResources(application, resource, apkPath);
                // A null build result becomes a RuntimeException with the path appended, so
                // callers never get null, as @NonNull promises. Nothing is cached on failure, so
                // the next call for that path tries again.
                if (res == null) {
                    throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 176) + apkPath);
                }
                // Only successful builds reach this put, and the returned instance is the one
                // later calls will share.
                resourcesCache.put(apkPath, res);
            }
            return res;
        }
    }

    /**
     * 通过反射把文件路径交给{@link AssetManager},按系统版本选择调用方式
     *
     * @param assetManager {@linkplain AssetManager}
     * @param resPath      文件路径
     * @return 固定为0
     */
    private static int registerPath(AssetManager assetManager, String resPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // On API 24 (N) and later one reflective method name is used and on earlier releases
        // another. If either call throws anything, including an Error, the catch retries with a
        // third name. Exceptions from that third call are outside any try here, so they reach the
        // caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ReflectUtils.invoke(assetManager,
                        NativeStringDecoder.decodeString(new byte[]{}, 39),
                        resPath
                );
            } else {
                ReflectUtils.invoke(assetManager,
                        NativeStringDecoder.decodeString(new byte[]{}, 63),
                        resPath
                );
            }
        } catch (Throwable ignore) {
            ReflectUtils.invoke(assetManager,
                    NativeStringDecoder.decodeString(new byte[]{}, 3),
                    resPath
            );
        }
        // The result is always 0 and the call site in buildResources does not use it.
        return 0;
    }

    /**
     * 根据资源文件路径创建{@link Resources}.
     *
     * @param application 上下文
     * @param resource    资源
     * @param apkPath     资源文件
     * @return {@link Resources}
     */
    private static Resources buildResources(Context application, Resources resource, String apkPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A new AssetManager holds no paths yet, so the APK and host resources are visible only
        // because the calls below add them.
        final AssetManager assetManager = (AssetManager) ReflectUtils.createInstance(AssetManager.class);
        // 插件资源路径
        ReflectUtils.invoke(assetManager, NativeStringDecoder.decodeString(new byte[]{}, 212), apkPath);

        // 宿主程序资源路径
        if (application != null) {
            // The host's package resource path is the APK the installed app runs from; it is added
            // so the new AssetManager can also see host resources.
            String applicationSourceDir = application.getPackageResourcePath();
            // Uses callMethod instead of invoke, and no catch surrounds it, so its reflective
            // exceptions propagate out of buildResources and createResources.
            ReflectUtils.callMethod(assetManager, NativeStringDecoder.decodeString(new byte[]{}, 117), applicationSourceDir);
        } else {
            // Without a context the host path is skipped and only a log line is written, and the
            // build continues.
            SolderLogger.info(StringDecoder.decodeAndDecrypt(new byte[]{}, 163), NativeStringDecoder.decodeString(new byte[]{}, 237));
        }

        // The two steps below have separate catches, so a failure in the first does not skip the
        // second, and neither failure stops the build. They call application.getApplicationInfo(),
        // so this branch needs a non-null context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApplicationInfo applicationInfo = application.getApplicationInfo();
            try {
                // The field is read by reflection and used only when it is an array. For example,
                // a String[] of {"a.apk","b.apk"} registers a.apk and then b.apk, while null or a
                // non-array value is ignored.
                Object fieldValue = ReflectUtils.getField(applicationInfo, NativeStringDecoder.decodeString(new byte[]{}, 191));
                if (fieldValue != null && fieldValue.getClass().isArray()) {
                    Object[] paths = (Object[]) fieldValue;
                    if (paths.length > 0) {
                        for (Object path : paths) {
                            // Elements that are not Strings, including nulls, are skipped without
                            // error.
                            if (path instanceof String) {
                                // The catch is outside the loop, so if registering one path
                                // throws, the paths after it in the array are not registered.
                                registerPathOrFallback(assetManager, (String) path);
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            // 把宿主程序依赖的共享库也添加进去
            try {
                // sharedLibraryFiles is a public ApplicationInfo field and may be null when the
                // app declares no shared libraries, hence the null and length check.
                String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
                if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
                    for (String sharedLibraryFile : sharedLibraryFiles) {
                        if (sharedLibraryFile == null) {
                            continue;
                        }
                        // Only entries whose name ends with the decoded suffix are registered.
                        // Null entries and any other files are passed over.
                        if (!sharedLibraryFile.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 210))) {
                            continue;
                        }
                        // A throw here leaves the loop through the outer catch, so later shared
                        // libraries are not added.
                        registerPath(assetManager, sharedLibraryFile);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        // resource must be non-null. Its metrics and configuration are used only by the last
        // branch of selectResources; the nested loaders read them from the host's own Resources
        // instead.
        return selectResources(application, assetManager, resource.getDisplayMetrics(), resource.getConfiguration());
    }

    /**
     * 通过反射把路径交给{@link AssetManager},首选方法失败时改用备选方法
     *
     * @param assetManager {@link AssetManager}
     * @param apk          路径
     */
    private static void registerPathOrFallback(AssetManager assetManager, String apk)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The first method name is tried, and any Throwable from it leads to the second name.
        // Exceptions from the second call reach the caller.
        try {
            ReflectUtils.invoke(assetManager, StringDecoder.decodeAndDecrypt(new byte[]{}, 211), apk);
        } catch (Throwable ex) {
            ReflectUtils.invoke(assetManager, StringDecoder.decodeAndDecrypt(new byte[]{}, 97), apk);
        }
    }

    /**
     * 选取特定类型的{@link Resources}的具体实例.
     *
     * @param application    上下文
     * @param assetManager   {@linkplain AssetManager}
     * @param metrics        {@link DisplayMetrics}
     * @param configuration  {@link Configuration}
     * @return {@link Resources} 实例
     */
    private static Resources selectResources(Context application,
                                             AssetManager assetManager,
                                             DisplayMetrics metrics,
                                             Configuration configuration) {
        // Host resources come from the context, not from the Resources argument passed into
        // buildResources, so the context must be non-null here.
        Resources hostResources = application.getResources();

        // 按宿主Resources的具体类型选择创建方式
        if (isKind1Resources(hostResources)) {
            return SimpleResourcesLoader.create(hostResources, assetManager);
        } else if (isKind2Resources(hostResources)) {
            return StandardResourcesLoader.create(hostResources, assetManager);
        } else if (isKind3Resources(hostResources)) {
            return PlainResourcesLoader.create(hostResources, assetManager);
        } else if (isKind4Resources(hostResources)) {
            return ContextResourcesLoader.create(application, hostResources, assetManager);
        } else if (isKind5Resources(hostResources)) {
            return ExtendedResourcesLoader.create(hostResources, assetManager);
        } else if (isKind6Resources(hostResources)) {
            return FallbackResourcesLoader.create(hostResources, assetManager);
        } else {
            // Framework constructor that wraps the new AssetManager with the metrics and
            // configuration passed in.
            return new Resources(assetManager, metrics, configuration);
        }
    }

    /**
     * 是否类型1的{@link Resources}.
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind1Resources(Resources resource) {
        // An exact match on getClass().getName(), so a subclass of the named class does not match.
        // The same holds for the checks below.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 115).equals(resource.getClass().getName());
    }

    /**
     * 是否类型2的{@link Resources}.
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind2Resources(Resources resource) {
        return NativeStringDecoder.decodeString(new byte[]{}, 36).equals(resource.getClass().getName());
    }

    /**
     * 是否类型3的{@link Resources}.
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind3Resources(Resources resource) {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 157).equals(resource.getClass().getName());
    }

    /**
     * 是否类型4的{@link Resources}.
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind4Resources(Resources resource) {
        return NativeStringDecoder.decodeString(new byte[]{}, 143).equals(resource.getClass().getName());
    }

    /**
     * 是否类型5的{@link Resources}.
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind5Resources(Resources resource) {
        return NativeStringDecoder.decodeString(new byte[]{}, 129).equals(resource.getClass().getName());
    }

    /**
     * 类型6: 具体类型不是指定类时为真,用于兜底加载
     *
     * @param resource 运行时{@link Resources}具体实例
     * @return true, 是
     */
    private static boolean isKind6Resources(Resources resource) {
        // The negation makes this true for any runtime class except the one named, so it acts as a
        // catch-all before the last branch.
        return !StringDecoder.decodeAndDecrypt(new byte[]{}, 50).equals(resource.getClass().getName());
    }


    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class SimpleResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Resources hostResources, AssetManager assetManager) {
            // Three stages: a reflective build, then FallbackResourcesLoader, then the framework
            // constructor. Unlike the other loaders, this one drops both exceptions without
            // printing them. Only Exception is caught, so an Error still propagates.
            Resources ret;
            try {
                ret = loadReflective(hostResources, assetManager);
            } catch (Exception ex) {
                try {
                    ret = FallbackResourcesLoader.create(hostResources, assetManager);
                } catch (Exception nex) {
                    ret = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                }
            }
            return ret;
        }

        /**
         * 反射型加载具体资源对象
         */
        private static Resources loadReflective(Resources hostRes, AssetManager assetManager) {
            // The class name is passed with the same three arguments the Resources constructor
            // takes. A null result is turned into an exception, so create moves on to its
            // fallback.
            final Resources resources = (Resources) ReflectUtils.constructResourcesByClassName(
                    NativeStringDecoder.decodeString(new byte[]{}, 23),
                    assetManager, hostRes.getDisplayMetrics(), hostRes.getConfiguration());
            if (null == resources) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
            }
            return resources;
        }
    }


    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class StandardResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Resources hostResources, AssetManager assetManager) {
            Resources ret;
            try {
                // Same three stages as SimpleResourcesLoader, but each exception's stack trace is
                // printed before the next stage runs.
                ret = loadReflective(hostResources, assetManager);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    ret = FallbackResourcesLoader.create(hostResources, assetManager);
                } catch (Exception nex) {
                    nex.printStackTrace();
                    ret = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                }
            }
            return ret;
        }

        /**
         * 反射型加载具体资源对象
         */
        private static Resources loadReflective(Resources hostRes, AssetManager assetManager) {
            // Builds by class name with the new AssetManager and the host's metrics and
            // configuration. A null result becomes an exception so create falls back.
            final Resources resources = (Resources) ReflectUtils.constructResourcesByClassName(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 60),
                    assetManager,
                    hostRes.getDisplayMetrics(),
                    hostRes.getConfiguration());
            if (null == resources) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 137));
            }
            return resources;
        }
    }


    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class PlainResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Resources hostResources, AssetManager assetManager) {
            Resources ret;
            try {
                // Same fallback order as the other loaders; stack traces are printed at each
                // stage.
                ret = loadReflective(hostResources, assetManager);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    ret = FallbackResourcesLoader.create(hostResources, assetManager);
                } catch (Exception nex) {
                    nex.printStackTrace();
                    ret = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                }
            }
            return ret;
        }

        /**
         * 反射型加载具体资源对象
         */
        private static Resources loadReflective(Resources hostRes, AssetManager assetManager) {
            // Builds by the decoded class name. A null result is turned into an exception that
            // create catches.
            final Resources resources = (Resources) ReflectUtils.constructResourcesByClassName(
                    NativeStringDecoder.decodeString(new byte[]{}, 247),
                    assetManager, hostRes.getDisplayMetrics(), hostRes.getConfiguration());
            if (null == resources) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 93));
            }
            return resources;
        }
    }


    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class ContextResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param application   上下文
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Context application, Resources hostResources, AssetManager assetManager) {
            Resources ret;
            try {
                // Only an exception from building the instance leads to the fallbacks. The two
                // patch steps inside loadAndPatch catch their own errors.
                ret = loadAndPatch(application, hostResources, assetManager);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    ret = FallbackResourcesLoader.create(hostResources, assetManager);
                } catch (Exception nex) {
                    nex.printStackTrace();
                    ret = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                }
            }
            return ret;
        }

        /**
         * 反射加载并补丁具体资源对象
         */
        private static Resources loadAndPatch(Context application, Resources hostRes, AssetManager assetManager) {
            // Only this step can make loadAndPatch throw; a null result becomes a RuntimeException
            // that create handles.
            final Resources resources = (Resources) ReflectUtils.constructResourcesByClassName(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 230),
                    assetManager,
                    hostRes.getDisplayMetrics(),
                    hostRes.getConfiguration());
            if (null == resources) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 119));
            }
            // The new instance gets the host package name through a reflective call. A failure is
            // only logged, and the unpatched instance is still returned.
            try {
                ReflectUtils.invoke(resources, NativeStringDecoder.decodeString(new byte[]{}, 191), application.getPackageName());
            } catch (Exception ex) {
                SolderLogger.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), StringDecoder.decodeAndDecrypt(new byte[]{}, 1), ex);
            }
            // A field value is read from the host instance and written into a field of the new
            // instance by reflection. If either step fails, only a log line is written and the
            // instance is returned without the copied value.
            try {
                // 从宿主实例取出字段值,设置到新实例上
                Object fieldValue = ReflectUtils.getFieldValue(hostRes, NativeStringDecoder.decodeString(new byte[]{}, 170));
                ReflectUtils.setField(resources, StringDecoder.decodeAndDecrypt(new byte[]{}, 166), fieldValue);
            } catch (Exception ex) {
                SolderLogger.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), StringDecoder.decodeAndDecrypt(new byte[]{}, 27), ex);
            }
            return resources;
        }
    }

    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class ExtendedResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Resources hostResources, AssetManager assetManager) {
            Resources ret;
            try {
                // Same fallback order as the other loaders, and exceptions are printed before each
                // fallback.
                ret = loadReflective(hostResources, assetManager);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    ret = FallbackResourcesLoader.create(hostResources, assetManager);
                } catch (Exception nex) {
                    nex.printStackTrace();
                    ret = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                }
            }
            return ret;
        }

        /**
         * 反射型加载具体资源对象
         */
        private static Resources loadReflective(Resources hostRes, AssetManager assetManager) {
            // Builds by class name with the host's metrics and configuration. A null result is
            // turned into an exception so that create falls back.
            final Resources resources = (Resources) ReflectUtils.constructResourcesByClassName(
                    NativeStringDecoder.decodeString(new byte[]{}, 247),
                    assetManager,
                    hostRes.getDisplayMetrics(),
                    hostRes.getConfiguration());
            if (null == resources) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
            }
            return resources;
        }
    }


    /**
     * {@link Resources}具体实例加载类.
     */
    public static final class FallbackResourcesLoader {

        /**
         * 创建对应类型的{@link Resources}的实例.
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}子类
         */
        public static Resources create(Resources hostResources, AssetManager assetManager) {
            // Every sibling loader calls this as its second stage, after its own reflective build
            // fails.
            return createWithConstructor(hostResources, assetManager);
        }

        /**
         * 构造器加载{@link Resources}具体实例
         *
         * @param hostResources 运行时{@link Resources}具体实例
         * @param assetManager  {@link AssetManager}实例
         * @return {@link Resources}实例
         */
        private static Resources createWithConstructor(Resources hostResources, AssetManager assetManager) {
            try {
                // Uses the host's own runtime class, so on success the result has the same
                // concrete type as the host Resources.
                final Resources res = (Resources) ReflectUtils.constructResources(hostResources.getClass(),
                        assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
                // The null case is thrown only so the catch below can handle it the same way as a
                // failed construction.
                if (null == res) {
                    throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
                }
                return res;
            } catch (Exception ex) {
                // Any Exception from the construction, including the null case, gives a plain
                // Resources built from the same metrics and configuration.
                return new Resources(assetManager, hostResources.getDisplayMetrics(),
                        hostResources.getConfiguration());
            }
        }
    }
}
