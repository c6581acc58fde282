/*
 * Converts between a JSONObject and a ShowFlagHandler.ShowFlagParam that holds a show boolean and
 * a showCount int. The entry points cast the JsonModel and delegate to private static helpers,
 * with keys from decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class ShowFlagParser implements JsonConverter {

    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.webview.tachikoma.handler.ShowFlagHandler.ShowFlagParam) json, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.tachikoma.handler.ShowFlagHandler.ShowFlagParam) json, jsonObject);
    }

    /**
     * A null jsonObject leaves both fields unchanged. Otherwise a missing show reads as false and
     * a missing showCount reads as 0.
     */
    private static void parse(final com.kwad.components.core.webview.tachikoma.handler.ShowFlagHandler.ShowFlagParam json,
                              final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        json.show = jsonObject.optBoolean(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},9));

        json.showCount = jsonObject.optInt(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},197));
    }

    private static JSONObject toJson(final com.kwad.components.core.webview.tachikoma.handler.ShowFlagHandler.ShowFlagParam json,
                                     JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true and non-zero values are written. So show=false with showCount=0 returns the
        // input object unchanged, or an empty one when null was passed.
        if (json.show) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject,
                    app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},33), json.show);
        }
        if (json.showCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject,
                    app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},100), json.showCount);
        }

        return jsonObject;
    }
}
