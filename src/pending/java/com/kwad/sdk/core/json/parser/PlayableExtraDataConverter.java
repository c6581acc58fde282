/*
 * Carries a single string field of PlayableJsInfo between the model and a JSONObject through the
 * JsonConverter methods. readFields reads the value, turning a missing key or JSON null into "".
 * writeFields adds the value only when it is non-empty. The read key and the write key each come
 * from their own runtime decoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableJsInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class PlayableExtraDataConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // Any model other than PlayableJsInfo makes the cast throw ClassCastException.
        readFields((PlayableJsInfo) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeFields((PlayableJsInfo) model, jsonobject);
    }

    private static void readFields(PlayableJsInfo playableJsInfo, JSONObject jSONObject) {
        // A null source returns early, so the field keeps its previous value.
        if (jSONObject == null) {
            return;
        }
        playableJsInfo.playableExtraData = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 76));
        // The text of JSONObject.NULL is what optString returns for a JSON null value, so this
        // check turns it into "".
        if (JSONObject.NULL.toString().equals(playableJsInfo.playableExtraData)) {
            playableJsInfo.playableExtraData = "";
        }
    }

    private static JSONObject writeFields(PlayableJsInfo playableJsInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = playableJsInfo.playableExtraData;
        // null and "" are both skipped, so after reading null input no key is written.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 225), playableJsInfo.playableExtraData);
        }
        return jSONObject;
    }
}
