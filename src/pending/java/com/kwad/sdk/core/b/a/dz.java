/*
 * Converts end card settings, a play count and a card type, between the model and a JSONObject.
 * Reading takes optInt values with 0 for missing keys, and writing drops any field left at 0.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class dz implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((AdMatrixInfo.EndCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((AdMatrixInfo.EndCardInfo) jsonModel, jsonObject);
    }

    /**
     * Returns early on null so an existing record keeps its values; when JSON is present, both
     * fields are overwritten.
     */
    private static void a(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        endCardInfo.cardShowPlayCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 29));
        endCardInfo.cardType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 214));
    }

    private static JSONObject b(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A play count of 0 is not written, so a record with count 0 and type 2 produces an object
        // with only one key.
        if (endCardInfo.cardShowPlayCount != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 34), endCardInfo.cardShowPlayCount);
        }
        if (endCardInfo.cardType != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 111), endCardInfo.cardType);
        }
        return jsonObject;
    }
}
