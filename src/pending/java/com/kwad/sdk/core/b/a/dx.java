/*
 * Converts a draw material record between its fields and a JSONObject in the same way as the other
 * converters in this package. The public interface methods cast the model and pass it to static
 * helpers, which read with opt defaults and write only non-default values.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class dx implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.ad.draw.a.d) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.ad.draw.a.d) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the record as it was; otherwise missing keys reset status and
     * materialType to 0, materialUrl to "" and bi to 0L.
     */
    private static void a(com.kwad.components.ad.draw.a.d drawMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        drawMaterialInfo.status = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
        drawMaterialInfo.materialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 53));
        drawMaterialInfo.materialUrl = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 56));
        // A JSON null read through optString can come back as the text null, so it is replaced
        // with "".
        if (JSONObject.NULL.toString().equals(drawMaterialInfo.materialUrl)) {
            drawMaterialInfo.materialUrl = "";
        }
        drawMaterialInfo.bi = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 227));
    }

    /**
     * Builds a new JSONObject when none is given and omits fields equal to 0 and a null or empty
     * URL, so an all-default record yields an empty object.
     */
    private static JSONObject b(com.kwad.components.ad.draw.a.d drawMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (drawMaterialInfo.status != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 200), drawMaterialInfo.status);
        }
        if (drawMaterialInfo.materialType != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 135), drawMaterialInfo.materialType);
        }
        if (drawMaterialInfo.materialUrl != null && !drawMaterialInfo.materialUrl.equals("")) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 187), drawMaterialInfo.materialUrl);
        }
        if (drawMaterialInfo.bi != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 14), drawMaterialInfo.bi);
        }
        return jsonObject;
    }
}
