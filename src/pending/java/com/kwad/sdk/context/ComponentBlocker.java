/*
 * Decides whether a use of a Context should be intercepted, using a block list of class names and
 * class/method pairs read once from app config data. loadAppConfig installs an empty BlockConfig
 * on a background task and then fills it from one child object of the app config; any failure is
 * swallowed, so the config stays empty. shouldBlock returns true only when both lists are
 * non-empty, the context's runtime class is listed, and some frame on the current thread's stack
 * matches a method rule. The config lives in one static field shared by every caller.
 */
package com.kwad.sdk.context;

import app.crypt.strings.decoder.impl.StringDecoder;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.JsonModel;
import com.kwad.sdk.function.Function;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 对context的使用进行拦截
 * 在context的某些使用时机可以根据堆栈帧进行具体的拦截校验
 * <p>
 * 通过App配置下发类名列表，以及方法名列表
 */
public final class ComponentBlocker {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static BlockConfig config;

    public static void loadAppConfig() {
        // getAndSet lets only the first call, even among concurrent ones, start a load; later
        // calls return at once, even if that first load failed.
        if (initialized.getAndSet(true)) {
            return;
        }

        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                // The empty config is installed before the fetch, so parseJson fills the same
                // object that readers see; if the fetch throws, it stays empty.
                setConfig(new BlockConfig());

                try {
                    JSONObject jsonObject = ServiceProvider.get(AdBrowseConfigService.class)
                            .getAppConfigData(null, new Function() {
                                private JSONObject unwrap(JSONObject json) {
                                    if (json != null) {
                                        // The function hands back only one child object of the app
                                        // config, or null when no config data is passed in.
                                        return json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 40));
                                    }
                                    return null;
                                }

                                @Override
                                public final Object apply(Object o) {
                                    return unwrap((JSONObject) o);
                                }
                            });
                    // Parses in place into the shared config rather than building a new one.
                    getConfig().parseJson(jsonObject);
                } catch (Throwable e) {
                }
            }
        });
    }

    public static BlockConfig getConfig() {
        return config;
    }

    public static BlockConfig setConfig(BlockConfig config) {
        ComponentBlocker.config = config;
        return config;
    }

    public static boolean shouldBlock(Context context) {
        // Until the background task in loadAppConfig has run, nothing is blocked.
        if (config == null) {
            return false;
        }

        if (StringUtils.isEmpty(config.classNames)
                || StringUtils.isEmpty(config.methodRules)) {
            return false;
        }

        // 一层层套用，看是否需要拦截
        if (!isClassBlocked(context, config)) {
            // The class check runs first, so the stack is walked only for listed context classes.
            return false;
        }

        // The trace includes this method's own frames and every caller, so a rule matches a method
        // anywhere in the call chain; for example, a rule for class A, method b matches whenever
        // A.b is on the stack.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (isMethodBlocked(element, config)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isClassBlocked(Context context, BlockConfig config) {
        String contextClassName = context.getClass().getName();
        // Iterates over a copy of the list taken at this moment, not the config's live list.
        List<String> classNames = new CopyOnWriteArrayList<>(config.classNames);
        for (String blockedClassName : classNames) {
            // Exact match on the fully qualified runtime class name, so subclasses of a listed
            // class are not matched.
            if (StringUtils.isEqual(blockedClassName, contextClassName)) {
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 11), NativeStringDecoder.decode(new byte[]{}, 224));
                return true;
            }
        }
        return false;
    }

    private static boolean isMethodBlocked(StackTraceElement element, BlockConfig config) {
        String elementClassName = element.getClassName();
        String elementMethodName = element.getMethodName();
        List<BlockConfig.MethodRule> rules = new CopyOnWriteArrayList<>(config.methodRules);
        for (BlockConfig.MethodRule rule : rules) {
            String ruleClassName = rule.className;
            String ruleMethodName = rule.methodName;
            // Only names are compared, so every overload of a method with that name matches.
            if (StringUtils.isEqual(ruleClassName, elementClassName)
                    && StringUtils.isEqual(ruleMethodName, elementMethodName)) {
                Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), NativeStringDecoder.decode(new byte[]{}, 249));
                return true;
            }
        }
        return false;
    }

    @KsJson
    public static class BlockConfig extends JsonModel {
        public List<String> classNames;
        public List<MethodRule> methodRules;

        @KsJson
        public static class MethodRule extends JsonModel {
            public String className;
            public String methodName;
        }
    }
}
