/*
 * Converts the single boolean needPresenter of LaunchHandler.ViewData to and from a JSONObject.
 * parseJson and toJson cast the generic model and delegate to the private readFields and
 * writeFields, so passing any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardFlagJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel viewData, JSONObject json) {
        readFields((com.kwad.components.ad.reward.jshandler.LaunchHandler.ViewData) viewData, json);
    }

    @Override
    public final JSONObject toJson(JsonModel viewData, JSONObject json) {
        return writeFields((com.kwad.components.ad.reward.jshandler.LaunchHandler.ViewData) viewData, json);
    }

    private static void readFields(com.kwad.components.ad.reward.jshandler.LaunchHandler.ViewData viewData, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean yields false when the key is absent or not a boolean, so a missing flag
        // clears needPresenter.
        viewData.needPresenter = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 180));
    }

    private static JSONObject writeFields(com.kwad.components.ad.reward.jshandler.LaunchHandler.ViewData viewData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        boolean needPresenter = viewData.needPresenter;
        // Only true is written. False is left out, and false is also the value an absent key reads
        // back as.
        if (needPresenter) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 221), needPresenter);
        }
        return json;
    }
}
