/*
 * Converts the int visibility field of a ViewVisibilityHandler.ViewVisibilityParams to and from
 * JSON.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.kwad.components.core.webview.jshandler.ViewVisibilityHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ViewVisibilityJsonHandler implements JsonConverter {
    @Override
    public final void parseParams(JsonModel jsonModel, JSONObject jSONObject) {
        fillVisibility((ViewVisibilityHandler.ViewVisibilityParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toVisibilityJson((ViewVisibilityHandler.ViewVisibilityParams) jsonModel, jSONObject);
    }

    /**
     * A null object keeps the current visibility. A missing or non-numeric value gives 0 through
     * optInt.
     */
    private static void fillVisibility(ViewVisibilityHandler.ViewVisibilityParams viewVisibilityParams, JSONObject jSONObject) {
        if (jSONObject != null) {
            viewVisibilityParams.visibility = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
        }
    }

    private static JSONObject toVisibilityJson(ViewVisibilityHandler.ViewVisibilityParams viewVisibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A visibility of 0 is not written, so the returned object has no key for it. Parsing that
        // object back yields 0 again through optInt.
        if (viewVisibilityParams.visibility != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 173), viewVisibilityParams.visibility);
        }
        return jSONObject;
    }
}
