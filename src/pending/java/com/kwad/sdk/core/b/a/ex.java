/*
 * Converts the fullScreenEndCardSwitch flag of an AdInfo.FullScreenVideoInfo between its boolean
 * field and a JSONObject.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class ex implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((AdInfo.FullScreenVideoInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((AdInfo.FullScreenVideoInfo) model, jSONObject);
    }

    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject) {
        // A null source returns early, so the flag keeps its current value instead of dropping to
        // false.
        if (jSONObject == null) {
            return;
        }
        // An absent or non-boolean entry reads as false.
        fullScreenVideoInfo.fullScreenEndCardSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 238));
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written; false and absent mean the same thing to the reader, so omitting
        // false loses nothing on a round trip.
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 185), fullScreenVideoInfo.fullScreenEndCardSwitch);
            return jSONObject;
        }
        return jSONObject;
    }
}
