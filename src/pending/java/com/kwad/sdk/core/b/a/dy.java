/*
 * Converts the dynamic ad style section, which holds only a nested slide info object, between the
 * model and JSON. Parsing of the nested part is handed to that object's parseJson, and writing is
 * handed to z.a.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class dy implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((AdMatrixInfo.DynamicAdStyleInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((AdMatrixInfo.DynamicAdStyleInfo) jsonModel, jsonObject);
    }

    private static void a(AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A fresh SlideInfo replaces any earlier one before parsing, so old slide values never
        // carry over; optJSONObject gives null when the key is missing or not an object, and that
        // null is passed to parseJson.
        dynamicAdStyleInfo.slideInfo = new AdMatrixInfo.SlideInfo();
        dynamicAdStyleInfo.slideInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 235)));
    }

    private static JSONObject b(AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // No guard is applied here, unlike the scalar converters: slideInfo goes to z.a whatever
        // its value.
        z.a(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 126), dynamicAdStyleInfo.slideInfo);
        return jsonObject;
    }
}
