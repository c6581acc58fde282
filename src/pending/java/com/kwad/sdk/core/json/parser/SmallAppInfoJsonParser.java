/*
 * Maps SmallAppInfo, which holds a status code and six string fields, to and from an org.json
 * object. parseJson and toJson only cast the model and delegate to the static helpers, so passing
 * any other JsonModel type throws ClassCastException. Each string is read with optString and then
 * cleared if it equals "null", so no string field is null after a non-null object is parsed. The
 * writer omits a zero status and any null or empty string, which the reader then restores as its
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public  final class SmallAppInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((SmallAppInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((SmallAppInfo) jsonModel, json);
    }

    /**
     * A null object returns at once, leaving all seven fields as they were.
     */
    private static void fillFromJson(SmallAppInfo smallAppInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or the value cannot be read as a number, for
        // example "abc". A numeric string such as "3" is coerced to 3.
        smallAppInfo.status = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));

        smallAppInfo.url = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 164));
        // The same "null"-to-empty rule follows for each string field below, so a JSON null and a
        // missing key both end as "".
        if (JSONObject.NULL.toString().equals(smallAppInfo.url)) {
            smallAppInfo.url = "";
        }

        smallAppInfo.openUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 69));
        if (JSONObject.NULL.toString().equals(smallAppInfo.openUrl)) {
            smallAppInfo.openUrl = "";
        }

        smallAppInfo.appId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 194));
        if (JSONObject.NULL.toString().equals(smallAppInfo.appId)) {
            smallAppInfo.appId = "";
        }

        smallAppInfo.coverUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(smallAppInfo.coverUrl)) {
            smallAppInfo.coverUrl = "";
        }

        smallAppInfo.subtitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 241));
        if (JSONObject.NULL.toString().equals(smallAppInfo.subtitle)) {
            smallAppInfo.subtitle = "";
        }

        smallAppInfo.buttonText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(smallAppInfo.buttonText)) {
            smallAppInfo.buttonText = "";
        }
    }

    /**
     * Builds on the caller's object when one is given and adds only the non-default fields.
     */
    private static JSONObject toJsonObject(SmallAppInfo smallAppInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A missing key also parses to 0, so leaving a zero out loses nothing on a round trip.
        if (smallAppInfo.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 27), smallAppInfo.status);
        }
        if (smallAppInfo.url != null && !smallAppInfo.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 66), smallAppInfo.url);
        }
        if (smallAppInfo.openUrl != null && !smallAppInfo.openUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 129), smallAppInfo.openUrl);
        }
        if (smallAppInfo.appId != null && !smallAppInfo.appId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 145), smallAppInfo.appId);
        }
        if (smallAppInfo.coverUrl != null && !smallAppInfo.coverUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 229), smallAppInfo.coverUrl);
        }
        if (smallAppInfo.subtitle != null && !smallAppInfo.subtitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 208), smallAppInfo.subtitle);
        }
        if (smallAppInfo.buttonText != null && !smallAppInfo.buttonText.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 56), smallAppInfo.buttonText);
        }
        return json;
    }
}
