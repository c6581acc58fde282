/*
 * Copies the loadType integer of a com.kwad.components.core.webview.jshandler.h.a model from a
 * JSONObject and writes it back when it is nonzero.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class fb implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.h.a) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.h.a) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.h.a loadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // An absent or non-numeric key sets loadType to 0, overwriting any previous value.
        loadInfo.loadType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 151));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.h.a loadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // With loadType 0 the target is returned with nothing added, so after a round trip 0
        // cannot be told apart from a missing key.
        if (loadInfo.loadType != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 129), loadInfo.loadType);
            return jSONObject;
        }
        return jSONObject;
    }
}
