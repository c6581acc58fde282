/*
 * Carries three throttle limits as a JSON model. getCurrent returns the instance kept by
 * DeviceInfoUtils only when the config service enables throttling, and null otherwise. Values come
 * from the constructor or are overwritten by parseJson.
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

public final class ThrottleConfig extends BaseJsonModel implements JsonModel {

    public int maxCount;
    public int minIntervalSec;
    public int timeoutMs;

    /**
     * There is no no-argument constructor, so an instance must be built with values before
     * parseJson can fill it.
     */
    public ThrottleConfig(int maxCount, int minIntervalSec, int timeoutMs) {
        this.maxCount = maxCount;
        this.minIntervalSec = minIntervalSec;
        this.timeoutMs = timeoutMs;
    }

    public static synchronized ThrottleConfig getCurrent() {
        if (ServiceProvider.get(AdBrowseConfigService.class).isThrottleConfigEnabled()) {
            return DeviceInfoUtils.getThrottleConfig();
        }
        return null;
    }

    /**
     * A null object leaves the fields as they are. Otherwise all three are overwritten, and a
     * missing key becomes -1 rather than keeping the constructor value: parsing {} on new
     * ThrottleConfig(5, 10, 3000) leaves -1, -1, -1.
     */
    private static void parseFields(ThrottleConfig throttleConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        throttleConfig.maxCount = jSONObject.optInt(ksXA.Ill1iIL11li(new byte[]{}, 68), -1);
        throttleConfig.minIntervalSec = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 39), -1);
        throttleConfig.timeoutMs = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 34), -1);
    }

    private static JSONObject writeFields(ThrottleConfig throttleConfig, JSONObject jSONObject) {
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 32), throttleConfig.maxCount);
        JsonUtils.putValue(jSONObject, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 184), throttleConfig.minIntervalSec);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 2), throttleConfig.timeoutMs);
        return jSONObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        parseFields(this, jSONObject);
        super.afterParseJson(jSONObject);
    }

    @Override
    public final JSONObject toJson() {
        // Returns just the three written fields; no base-class hook runs on this output.
        return writeFields(this, new JSONObject());
    }
}
