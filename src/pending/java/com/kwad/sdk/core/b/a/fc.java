/*
 * Carries the data string of a com.kwad.components.core.webview.jshandler.i.a model between the
 * model and a JSONObject.
 */
package com.kwad.sdk.core.b.a;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class fc implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.i.a) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.i.a) model, jSONObject);
    }

    private static void a(com.kwad.components.core.webview.jshandler.i.a scriptDataInfo, JSONObject jSONObject) {
        // Returning early keeps data untouched when there is no source object.
        if (jSONObject == null) {
            return;
        }
        scriptDataInfo.data = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 251));
        // The text null that optString gives for a JSON null is stored as empty text, so data
        // holds no null after parsing.
        if (JSONObject.NULL.toString().equals(scriptDataInfo.data)) {
            scriptDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.i.a scriptDataInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only nonempty data is written; the method returns the given object, or a new one if none
        // was passed.
        if (scriptDataInfo.data != null && !scriptDataInfo.data.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 203), scriptDataInfo.data);
        }
        return jSONObject;
    }
}
