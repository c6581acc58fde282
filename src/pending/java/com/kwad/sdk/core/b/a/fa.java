/*
 * Maps the showLiveStatus and showLiveStyle integers of a
 * com.kwad.components.core.webview.jshandler.g.a model to and from a JSONObject.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class fa implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.g.a) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.g.a) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jSONObject) {
        // On a null source both fields keep their prior values.
        if (jSONObject == null) {
            return;
        }
        // A missing or unconvertible entry gives 0, so status and style both default to 0.
        liveStatusInfo.showLiveStatus = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 117));
        liveStatusInfo.showLiveStyle = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jSONObject) {
        // A null target is replaced by a new object, so callers can use the return value without
        // supplying one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero means unset on output: status 2 with style 0 produces a single key, and status 0
        // with style 0 produces none.
        if (liveStatusInfo.showLiveStatus != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 235), liveStatusInfo.showLiveStatus);
        }
        if (liveStatusInfo.showLiveStyle != 0) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 131), liveStatusInfo.showLiveStyle);
            return jSONObject;
        }
        return jSONObject;
    }
}
