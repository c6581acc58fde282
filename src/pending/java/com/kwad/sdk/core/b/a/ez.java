/*
 * Transfers the single data string of a com.kwad.components.core.webview.jshandler.f.a model
 * between the model and a JSONObject.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class ez implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.f.a) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.f.a) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.f.a webViewDataInfo, JSONObject jSONObject) {
        // Nothing is changed on a null source, so an earlier data value survives.
        if (jSONObject == null) {
            return;
        }
        webViewDataInfo.data = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 109));
        // A missing entry already gives empty text from optString; a JSON null gives the text
        // null, which this check maps to empty, so data is never null after a parse.
        if (JSONObject.NULL.toString().equals(webViewDataInfo.data)) {
            webViewDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.f.a webViewDataInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty data adds no key, so the returned object may be the one passed in,
        // unchanged.
        if (webViewDataInfo.data != null && !webViewDataInfo.data.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 44), webViewDataInfo.data);
        }
        return jSONObject;
    }
}
