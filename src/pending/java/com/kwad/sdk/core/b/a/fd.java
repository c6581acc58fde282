/*
 * Reads the text field Zx of a com.kwad.components.core.webview.jshandler.j.a model from a
 * JSONObject and writes it back only when it holds text.
 */
package com.kwad.sdk.core.b.a;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class fd implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.j.a) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.j.a) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.j.a jsPayloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString yields empty text for a missing key, and the next check maps the text null
        // from a JSON null to empty as well.
        jsPayloadInfo.Zx = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(jsPayloadInfo.Zx)) {
            jsPayloadInfo.Zx = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.j.a jsPayloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zx is skipped on output when null or empty, so a parsed empty value is not written back.
        if (jsPayloadInfo.Zx != null && !jsPayloadInfo.Zx.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 103), jsPayloadInfo.Zx);
        }
        return jSONObject;
    }
}
