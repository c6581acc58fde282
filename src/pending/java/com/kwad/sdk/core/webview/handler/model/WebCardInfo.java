/*
 * Describes one web card: its size, ad, style and flags. Its defaults are enabled, creativeId -1,
 * adStyle -1 and not closable. parseJson extends the base parse by reading a nested size object
 * and a nested ad template string, but only when width and height are both still 0 after the base
 * parse.
 */
package com.kwad.sdk.core.webview.handler.model;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class WebCardInfo extends BaseJsonModel {
    public boolean enabled = true;
    public String cardId;
    public AdTemplate adTemplate;
    /**
     * A value of -1 marks creativeId and adStyle as not set.
     */
    public long creativeId = -1;
    public int adStyle = -1;
    public int width;
    public int height;
    public int cardIndex;
    @Deprecated
    public boolean isPreloaded;
    public int styleType;
    public boolean isClosable = false;
    @Deprecated
    public boolean isSkipEnabled;
    public boolean isRequestDone = false;
    public CardStyle cardStyle;

    /**
     * Checks styleType only; adStyle is not consulted. For example, styleType 1 gives true
     * whatever adStyle holds.
     */
    public final boolean isAdStyleOne() {
        return 1 == styleType;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            // The extra step runs only if the base parse left both sizes at 0. For example, width
            // 300 with height 0 skips both the size object and the nested ad template.
            if (width == 0 && height == 0) {
                // When the key is present, getInt throws on a missing or non-numeric size and the
                // outer catch absorbs it. In that case width may be set while height and
                // isClosable are not.
                if (jsonObject != null && jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 254))) {
                    JSONObject sizeJson = jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 22));
                    width = sizeJson.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
                    height = sizeJson.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
                    // optBoolean yields false when the flag is absent, matching the field's
                    // default.
                    isClosable = sizeJson.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 141));
                }
                // This runs even without a size object. If jsonObject is null, the size step is
                // skipped and this call throws, which the outer catch absorbs.
                String adModelStr = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 241));
                if (!StringUtils2.isNullString(adModelStr)) {
                    // adTemplate is replaced only after the string parses, so invalid JSON leaves
                    // the earlier template in place and is reported through ServiceProvider.
                    try {
                        JSONObject dataJson = new JSONObject(adModelStr);
                        adTemplate = new AdTemplate();
                        adTemplate.parseJson(dataJson);
                    } catch (JSONException e) {
                        ServiceProvider.reportSdkCaughtException(e);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
