/*
 * Holds two counters as a JSON model. getCurrent returns the instance kept by DeviceInfoUtils only
 * when the browse-config service reports this config enabled.
 */
package com.kwad.sdk.stats.model;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import androidx.annotation.Nullable;

import com.jni.strings.ksXA;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ServiceConfig extends BaseJsonModel implements JsonModel {

    /**
     * -1 means unknown; parseJson also writes -1 for a missing key, so a parsed object and a fresh
     * one agree.
     */
    public int startupCount = -1;
    public int sessionCount = -1;

    /**
     * Returns null whenever the service reports this config disabled, so callers must check for
     * null. Being synchronized on the class, concurrent callers take turns.
     */
    public static synchronized ServiceConfig getCurrent() {
        if (ServiceProvider.get(AdBrowseConfigService.class).isServiceConfigEnabled()) {
            return DeviceInfoUtils.getServiceConfig();
        }
        return null;
    }

    private void parseFields(ServiceConfig serviceConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        serviceConfig.startupCount = jSONObject.optInt(ksXA.Ill1iIL11li(new byte[]{}, 35), -1);
        serviceConfig.sessionCount = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 81), -1);
        super.afterToJson(jSONObject);
    }

    private static JSONObject writeFields(ServiceConfig serviceConfig, JSONObject jSONObject) {
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 234), serviceConfig.startupCount);
        JsonUtils.putValue(jSONObject, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 73), serviceConfig.sessionCount);
        return jSONObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        parseFields(this, jSONObject);
        super.afterParseJson(jSONObject);
    }

    @Override
    public final JSONObject toJson() {
        // The output holds the two counters, then the base class's afterToJson hook runs on it.
        JSONObject writeFields = writeFields(this, new JSONObject());
        super.afterToJson(writeFields);
        return writeFields;
    }
}
