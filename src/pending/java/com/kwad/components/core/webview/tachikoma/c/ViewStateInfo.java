/*
 * Serializes paging state into a JSONObject by hand, overriding toJson. pageIndex and pageCount
 * are always written; scrollMode is written only once it has been set.
 */
package com.kwad.components.core.webview.tachikoma.c;

import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ViewStateInfo extends JsonModel {
    public int pageCount;
    public int pageIndex;
    /**
     * A new instance starts at -1, so toJson leaves scrollMode out until a caller assigns it. For
     * example, 0 is written, while -1 is not.
     */
    public int scrollMode = -1;


    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 2), this.pageIndex);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 224), this.pageCount);
        // -1 means unset; the value is left out of the JSON then
        if (this.scrollMode != -1) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 38), this.scrollMode);
        }
        return jSONObject;
    }
}
