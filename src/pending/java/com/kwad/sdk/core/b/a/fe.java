/*
 * Converts three integers Zy, Zz and Oj and one text field ZA of a
 * com.kwad.components.core.webview.jshandler.j.b model to and from a JSONObject, skipping zero and
 * empty values on output.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class fe implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        // The cast fails with ClassCastException for any model that is not a
        // com.kwad.components.core.webview.jshandler.j.b.
        a((com.kwad.components.core.webview.jshandler.j.b) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.j.b) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.j.b jsConfigInfo, JSONObject jSONObject) {
        // With no source the model keeps all four prior values.
        if (jSONObject == null) {
            return;
        }
        // Each integer reads as 0 when its key is missing or not numeric.
        jsConfigInfo.Zy = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 90));
        jsConfigInfo.Zz = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
        jsConfigInfo.Oj = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
        jsConfigInfo.ZA = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 44));
        // The text null produced for a JSON null becomes empty text, keeping ZA non-null after a
        // parse.
        if (JSONObject.NULL.toString().equals(jsConfigInfo.ZA)) {
            jsConfigInfo.ZA = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.j.b jsConfigInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is checked on its own; for example Zy 1, Zz 0, Oj 5 and empty ZA add two keys
        // and leave the rest out.
        if (jsConfigInfo.Zy != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 51), jsConfigInfo.Zy);
        }
        if (jsConfigInfo.Zz != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 74), jsConfigInfo.Zz);
        }
        if (jsConfigInfo.Oj != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 116), jsConfigInfo.Oj);
        }
        if (jsConfigInfo.ZA != null && !jsConfigInfo.ZA.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 249), jsConfigInfo.ZA);
            return jSONObject;
        }
        return jSONObject;
    }
}
