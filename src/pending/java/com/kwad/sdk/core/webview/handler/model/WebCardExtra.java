/*
 * Model for a web card's extra payload, whose ad template arrives as a JSON string nested inside
 * the outer object. parseJson lets the base class fill the plain fields, then parses that string
 * separately into a new AdTemplate.
 */
package com.kwad.sdk.core.webview.handler.model;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class WebCardExtra extends BaseJsonModel {
    public AdTemplate adTemplate;
    public String cardName;
    public String extra;

    /**
     * A null jsonObject makes optString throw; the outer catch absorbs this, leaving only what
     * super.parseJson set.
     */
    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            String adModelStr = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 94));
            // An empty string skips the nested parse. A string that is not valid JSON is reported
            // through ServiceProvider, and adTemplate keeps its earlier value because it is
            // assigned only after the JSONObject is built.
            if (!StringUtils2.isNullString(adModelStr)) {
                try {
                    JSONObject dataJson = new JSONObject(adModelStr);
                    adTemplate = new AdTemplate();
                    adTemplate.parseJson(dataJson);
                } catch (JSONException e) {
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
