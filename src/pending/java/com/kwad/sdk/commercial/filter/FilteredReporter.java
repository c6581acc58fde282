/*
 * Sends commercial log events about ad templates, dropping any log whose message contains a
 * keyword from a remotely supplied filter config. Each public method fills a CommercialLog of one
 * log type and passes it through report, which runs the keyword check and then wraps the log in a
 * CommercialEvent with a sample rate before handing it to CommercialLogger. Only reportDetail
 * takes the strong path, which uses a separate event id and full sampling. reportInfo skips both
 * the filter and CommercialLog and sends its own event. Each public method catches any Throwable
 * and forwards it to ServiceProvider, so callers never see a reporting failure.
 */
package com.kwad.sdk.commercial.filter;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.info.EventParamsBuilder;
import com.kwad.sdk.core.ModelCreator;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.utils.JsonUtils;

import java.util.List;

public final class FilteredReporter {

    /**
     * Holds the last parsed filter config. It is replaced only when the service returns a
     * non-empty string, so an empty config string leaves the previous parse in effect.
     */
    private static FilterConfig cachedConfig;

    @KsJson
    public static class FilterConfig extends com.kwad.sdk.core.response.base.BaseResponseModel {
        // field name serves as the JSON key
        public List<String> atO;
    }

    /**
     * Fetches the config string from AdBrowseConfigService on every call and parses it with
     * JsonUtils, with the ModelCreator supplying a fresh FilterConfig to fill. The result is
     * cached in cachedConfig, and the cached value is returned.
     */
    private static FilterConfig loadConfig() {
        String configJson = ServiceProvider.get(AdBrowseConfigService.class).getReportFilterConfig();
        if (!TextUtils.isEmpty(configJson)) {
            cachedConfig = JsonUtils.fromJson(configJson, new ModelCreator<FilterConfig>() {
                @Override
                public final FilterConfig createInstance() {
                    return new FilterConfig();
                }
            });
        }
        return cachedConfig;
    }

    /**
     * Returns true only when str is non-empty, a config with a non-null keyword list is available,
     * and some non-empty keyword is a substring of str. For example, keywords ["", "timeout"] with
     * message "load timeout" gives true, and the message "ok" gives false.
     */
    private static boolean shouldFilter(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        FilterConfig filterConfig = loadConfig();
        if (filterConfig == null) {
            return false;
        }
        List<String> keywords = filterConfig.atO;
        if (keywords == null) {
            return false;
        }
        for (String keyword : keywords) {
            // Empty keywords are skipped because every string contains "", which would drop every
            // message.
            if (!TextUtils.isEmpty(keyword) && str.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a log of type 1 carrying the content type, the message and the template, and sends it
     * on the non-strong path.
     */
    public static void reportEventOne(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialLog log = CommercialLog.create()
                    .setLogType(1)
                    .setElementType(contentType)
                    .setMessage(content)
                    .withTemplate(adTemplate);
            report(adTemplate, log);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Same as reportEventOne, but with log type 4.
     */
    public static void reportEventFour(AdTemplate adTemplate, int contentType, String content) {
        try {
            CommercialLog log = CommercialLog.create()
                    .setLogType(4)
                    .setElementType(contentType)
                    .setMessage(content)
                    .withTemplate(adTemplate);
            report(adTemplate, log);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Non-strong path: after filtering, the log is sent at a sample rate of 0.001.
     */
    private static void report(AdTemplate adTemplate, CommercialLog log) {
        report(adTemplate, false, log);
    }

    private static void report(AdTemplate adTemplate, boolean strong, CommercialLog log) {
        // Only the message is checked, and a filtered log creates no event at all.
        if (shouldFilter(log.message)) {
            return;
        }

        CommercialEvent event = CommercialEvent.create()
                .setEventId(strong ? NativeStringDecoder.decodeString(new byte[]{}, 215) : StringDecoder.decodeAndDecrypt(new byte[]{}, 250))
                .setSampleRate(strong ? 1.00 : 0.001) // 强上报 100%，否则千分之一
                .setParams(EventParams.fromTemplate(adTemplate))
                .setTags(NativeStringDecoder.decodeString(new byte[]{}, 98), NativeStringDecoder.decodeString(new byte[]{}, 95))
                .setInfo(log);
        CommercialLogger.report(event);
    }

    /**
     * Log type 2 adds actionType as the action code and actionResult as the result code.
     */
    public static void reportAction(AdTemplate adTemplate, int contentType, String content, int actionType, int actionResult) {
        try {
            CommercialLog log = CommercialLog.create()
                    .setLogType(2)
                    .setElementType(contentType)
                    .setMessage(content)
                    .setResultCode(actionResult)
                    .setActionCode(actionType)
                    .withTemplate(adTemplate);
            report(adTemplate, log);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Log type 3 with the action name, the action index, related data and a result code. This is
     * the only caller of the strong path, yet extraJson still goes through the keyword filter.
     */
    public static void reportDetail(AdTemplate template, int element, String extraJson, String actionName, int actionIndex, String relatedData, int resultCode) {
        try {
            CommercialLog log = CommercialLog.create()
                    .setLogType(3)
                    .setElementType(element)
                    .setMessage(extraJson)
                    .setActionName(actionName)
                    .setActionCode(actionIndex)
                    .setRelatedData(relatedData)
                    .setResultCode(resultCode)
                    .withTemplate(template);
            report(template, true, log);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Unlike the other methods, this bypasses shouldFilter and sends the four data strings in an
     * EventParamsBuilder bound to the template, at full sampling.
     */
    public static void reportInfo(AdTemplate adTemplate, String serverData, String interfaceData, String sdkData, String apiData) {
        try {
            EventParamsBuilder paramsBuilder = EventParamsBuilder.create()
                    .setServerData(serverData)
                    .setInterfaceData(interfaceData)
                    .setSdkData(sdkData)
                    .setApiData(apiData)
                    .bindTemplate(adTemplate);
            CommercialEvent event = CommercialEvent.create()
                    .setEventId(NativeStringDecoder.decodeString(new byte[]{}, 182))
                    .setSampleRate(1.0) // 100% 采样
                    .setParams(EventParams.fromTemplate(adTemplate))
                    .setTags(NativeStringDecoder.decodeString(new byte[]{}, 99), NativeStringDecoder.decodeString(new byte[]{}, 165))
                    .setInfo(paramsBuilder);
            CommercialLogger.report(event);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
