/*
 * Converts a widget ad info model, holding an icon, five download and app-action labels and an
 * integer type, to and from JSON. Parsing reads each label with a fallback text decoded at
 * runtime, so an absent key yields that default label rather than an empty string; the icon has no
 * fallback and maps JSON null to empty. Building writes the labels every time, but the icon only
 * when non-empty and the type only when nonzero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WidgetAdInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseWidgetAdInfo((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildWidgetAdInfoJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jsonObject);
    }

    private static void parseWidgetAdInfo(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jsonObject) {
        JSONObject source = jsonObject;
        // With a null object the model keeps its current values.
        if (source != null) {
            AdStyleInfo.PlayDetailInfo.WidgetAdInfo info = widgetAdInfo;
            info.widgetAdIcon = source.optString(StringDecoder.decodeAndDecrypt(new byte[0], 4));
            // optString returns the text "null" for JSON null values
            if (JSONObject.NULL.toString().equals(info.widgetAdIcon)) {
                info.widgetAdIcon = "";
            }
            // The fallback applies only when the key is absent; a present value, even an empty
            // string, replaces it.
            info.downloadStartLabel = source.optString(StringDecoder.decodeAndDecrypt(new byte[0], 57), new String(NativeStringDecoder.decodeString(new byte[0], 120)));
            info.downloadOngoingLabel = source.optString(StringDecoder.decodeAndDecrypt(new byte[0], 140), new String(NativeStringDecoder.decodeString(new byte[0], 17)));
            info.downloadResumeLabel = source.optString(StringDecoder.decodeAndDecrypt(new byte[0], 254), new String(NativeStringDecoder.decodeString(new byte[0], 171)));
            info.installAppLabel = source.optString(StringDecoder.decodeAndDecrypt(new byte[0], 167), new String(StringDecoder.decodeAndDecrypt(new byte[0], 139)));
            info.openAppLabel = source.optString(NativeStringDecoder.decodeString(new byte[0], 126), new String(StringDecoder.decodeAndDecrypt(new byte[0], 55)));
            // optInt yields 0 for a missing or non-numeric type.
            info.type = source.optInt(NativeStringDecoder.decodeString(new byte[0], 235));
        }
    }

    private static JSONObject buildWidgetAdInfoJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The icon is written only when non-null and non-empty, matching the empty string parsing
        // produces for a missing key.
        if (!(widgetAdInfo.widgetAdIcon == null || widgetAdInfo.widgetAdIcon.equals(""))) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 76), widgetAdInfo.widgetAdIcon);
        }
        // Labels are written with no null or empty check, unlike the icon above and the type
        // below.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 241), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 3), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 245), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 19), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 8), widgetAdInfo.openAppLabel);
        // A zero type is dropped, matching the 0 that parsing returns for a missing key.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 1), widgetAdInfo.type);
        }
        return jsonObject;
    }
}
