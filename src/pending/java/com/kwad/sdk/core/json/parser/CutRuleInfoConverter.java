/*
 * Maps a cut rule's three int layout values to and from a JSONObject, with parseJson and toJson
 * casting the model and delegating to private static helpers that read with optInt and write only
 * non-zero values.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the layout values of a cut rule from and to JSON.
 */
public final class CutRuleInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.CutRuleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((AdInfo.CutRuleInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json != null) {
            // optInt yields 0 for a missing key or for a value that can't be read as a number,
            // such as a string of letters.
            cutRuleInfo.picHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 152));
            cutRuleInfo.viewTopMargin = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 205));
            cutRuleInfo.safeAreaHeight = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
        }
    }

    private static JSONObject toJsonObject(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is omitted, so a value of 0 adds no key, while a negative value
        // such as -4 is still written.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 146), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 195), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 179), cutRuleInfo.safeAreaHeight);
        }
        return json;
    }
}
