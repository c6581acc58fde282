/*
 * Converts a scene event builder model, with its method name, scene name, ad source, enabled and
 * reported flags and ad count, to and from JSON. parseJson casts the model and reads every field,
 * mapping a JSON null string to empty; toJson writes only fields that differ from their defaults
 * (non-empty strings, true flags, nonzero count) into the given or a new object. Leaving defaults
 * out works because optString, optBoolean and optInt return an empty string, false and 0 for
 * missing keys.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.actions.SceneEventBuilder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialEventInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseCommercialEvent((SceneEventBuilder) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCommercialEventJson((SceneEventBuilder) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model unchanged; every field is read independently, so their order
     * carries no meaning.
     */
    private static void parseCommercialEvent(SceneEventBuilder sceneEventBuilder, JSONObject jsonObject) {
        if (jsonObject != null) {
            SceneEventBuilder builder = sceneEventBuilder;
            builder.methodName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 81));
            // optString returns the text "null" for JSON null values
            if (JSONObject.NULL.toString().equals(builder.methodName)) {
                builder.methodName = "";
            }
            // optBoolean accepts a boolean or the string "true" or "false" in any case; anything
            // else, or a missing key, gives false.
            builder.enabled = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 193));
            // optInt coerces numbers and numeric strings, so 3.7 or "3.7" both give 3, while any
            // other value gives 0.
            builder.adNum = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 110));
            builder.reported = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 15));
            builder.sceneName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 16));
            if (JSONObject.NULL.toString().equals(builder.sceneName)) {
                builder.sceneName = "";
            }
            builder.adSource = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 232));
            if (JSONObject.NULL.toString().equals(builder.adSource)) {
                builder.adSource = "";
            }
        }
    }

    private static JSONObject buildCommercialEventJson(SceneEventBuilder sceneEventBuilder, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!(sceneEventBuilder.methodName == null || sceneEventBuilder.methodName.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 210), sceneEventBuilder.methodName);
        }
        // A false flag is left out and parsing reads the missing key back as false; the reported
        // flag below follows the same rule.
        if (sceneEventBuilder.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 205), sceneEventBuilder.enabled);
        }
        // A count of 0 is omitted and reads back as 0.
        if (sceneEventBuilder.adNum != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 54), sceneEventBuilder.adNum);
        }
        if (sceneEventBuilder.reported) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 99), sceneEventBuilder.reported);
        }
        if (!(sceneEventBuilder.sceneName == null || sceneEventBuilder.sceneName.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 147), sceneEventBuilder.sceneName);
        }
        if (!(sceneEventBuilder.adSource == null || sceneEventBuilder.adSource.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 180), sceneEventBuilder.adSource);
        }
        return jsonObject;
    }
}
