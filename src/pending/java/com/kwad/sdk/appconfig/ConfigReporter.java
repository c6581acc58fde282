/*
 * Reads a section of the app config on a background task and parses it into ConfigParams. When
 * enableFlag is 1, it uses reflection to load a class named by that config, call a static factory
 * method on it and read two string values from the returned object. The result goes to
 * CommercialLogger as an SdkInfo with a 0.01 sample rate. Nothing is reported when the section is
 * missing, parsing throws, the flag is not 1, or the class cannot be loaded.
 */
package com.kwad.sdk.appconfig;

import app.crypt.strings.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.function.Function4;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ReflectUtils;

import org.json.JSONObject;

public class ConfigReporter {

    @KsJson
    public static class ConfigParams extends CommercialInfo {
        public int enableFlag;
        public String factoryMethodName;
        public String infoMethodName;
        public String sdkClassName;
        public String versionClassName;
        public String versionMethodName;
    }

    @KsJson
    public static class SdkInfo extends CommercialInfo {
        public String extraInfo;
        public int classFound;
        public String sdkVersion;
    }

    public static void startLoad() {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                ConfigReporter.doLoad();
            }
        });
    }

    private static void fetchAndReport() {
        // The function given to getAppConfigData picks a nested object out of the config data. A
        // null result ends the method without reporting.
        JSONObject jSONObject = ConfigHelper.getConfigData().getAppConfigData(null, new Function4() {
            private static JSONObject extractData(JSONObject jSONObject) {
                return jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 120));
            }

            @Override
            public final Object apply(Object obj) {
                return extractData((JSONObject) obj);
            }
        });
        if (jSONObject != null) {
            ConfigParams configParams = new ConfigParams();
            try {
                // Any parse failure ends the method silently.
                configParams.parseJson(jSONObject);
            } catch (Throwable th) {
                return;
            }
            if (configParams.enableFlag == 1) {
                SdkInfo resolveSdkInfo = resolveSdkInfo(ServiceProvider.getContext().getClassLoader(), configParams);
                if (resolveSdkInfo != null) {
                    // The log call gets a 0.01 sample rate along with the category, type and log
                    // level.
                    CommercialLogger.report(CommercialEvent.create().setCategory(StringDecoder.decodeAndDecrypt(new byte[]{}, 77)).setSampleRate(0.01d).setType(NativeStringDecoder.decodeString(new byte[]{}, 139), StringDecoder.decodeAndDecrypt(new byte[]{}, 217)).setInfo(resolveSdkInfo).setLogLevel(com.kwai.adclient.kscommerciallogger.model.a.bbG));
                }
            }
        }
    }

    @Nullable
    private static SdkInfo resolveSdkInfo(ClassLoader classLoader, ConfigParams configParams) {
        Class<?> sdkClass = ReflectUtils.forName(configParams.sdkClassName, classLoader);
        if (sdkClass == null) {
            return null;
        }
        SdkInfo sdkInfo = new SdkInfo();
        // classFound checks versionClassName through ReflectUtils.classExists, without the class
        // loader used for sdkClass.
        sdkInfo.classFound = ReflectUtils.classExists(configParams.versionClassName) ? 1 : 0;
        // The factory result is the target for both method calls. The results are cast to String,
        // so those methods are expected to return strings or null.
        Object callStaticMethod = ReflectUtils.callStaticMethod(sdkClass, configParams.factoryMethodName);
        sdkInfo.sdkVersion = (String) ReflectUtils.callMethod(callStaticMethod, configParams.versionMethodName);
        sdkInfo.extraInfo = (String) ReflectUtils.callMethod(callStaticMethod, configParams.infoMethodName);
        return sdkInfo;
    }

    /**
     * Runs the load on the caller's thread, while startLoad runs it through TaskExecutor instead.
     */
    public static void doLoad() {
        fetchAndReport();
    }
}
