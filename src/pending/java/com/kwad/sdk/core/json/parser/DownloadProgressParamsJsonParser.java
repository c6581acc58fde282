package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadProgressParamsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((DownloadProgressHandler.Params) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((DownloadProgressHandler.Params) model, json);
    }

    private static void parseFields(DownloadProgressHandler.Params params, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "" when the key is missing, so a parse with non-null json never leaves
        // payload null.
        params.payload = json.optString(NativeStringDecoder.decodeString(new byte[0], 223));
        // a JSON null comes back as the text "null"
        if (JSONObject.NULL.toString().equals(params.payload)) {
            // A payload that really holds the text null is also turned into "", since the check
            // compares text only.
            params.payload = "";
        }
    }

    private static JSONObject toJson(DownloadProgressHandler.Params params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both null and "" count as no payload and produce no key.
        if (params.payload != null && !params.payload.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 141), params.payload);
        }
        return json;
    }
}
