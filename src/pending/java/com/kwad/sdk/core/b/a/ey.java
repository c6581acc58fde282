/*
 * Moves the key string and int value of the model cast to com.kwad.sdk.m.b.a.b to and from a
 * JSONObject, leaving out empty keys and zero values when writing.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class ey implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.sdk.m.b.a.b) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.sdk.m.b.a.b) model, jSONObject);
    }

    private static void a(com.kwad.sdk.m.b.a.b groupItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        groupItem.key = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
        // A JSON null comes back from optString as the text null, which is replaced by empty text
        // so the writer later skips it.
        if (JSONObject.NULL.toString().equals(groupItem.key)) {
            groupItem.key = "";
        }
        // A missing or non-integer value reads as 0.
        groupItem.value = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
    }

    private static JSONObject b(com.kwad.sdk.m.b.a.b groupItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty key and a zero value are each left out, so key "id" with value 0 adds
        // only the key.
        if (groupItem.key != null && !groupItem.key.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 154), groupItem.key);
        }
        if (groupItem.value != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 52), groupItem.value);
            return jSONObject;
        }
        return jSONObject;
    }
}
