/*
 * Maps a draw-ad record to and from a flat JSONObject, one field at a time. The public a and b
 * take the shared model type and cast it before passing it to the private static overloads, so
 * passing any other model fails with a ClassCastException. Reading copies each JSON value into the
 * record and falls back to zero or an empty string when a key is missing. Writing adds a key only
 * when its field holds a non-default value, so zeros and empty strings are left out of the output.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class dw implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.ad.draw.a.a) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.ad.draw.a.a) jsonModel, jsonObject);
    }

    /**
     * When no JSON is given, every field stays as it was; otherwise each field is overwritten, so
     * a key missing from the JSON resets its field to 0 or "".
     */
    private static void a(com.kwad.components.ad.draw.a.a drawAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        drawAdInfo.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 255));
        drawAdInfo.methodName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
        // optString can return the text null for a JSON null value, and this check stores an empty
        // string instead so callers never see that literal.
        if (JSONObject.NULL.toString().equals(drawAdInfo.methodName)) {
            drawAdInfo.methodName = "";
        }
        drawAdInfo.materialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 139));
        drawAdInfo.materialUrl = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(drawAdInfo.materialUrl)) {
            drawAdInfo.materialUrl = "";
        }
        drawAdInfo.adNum = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
        // loadTime, renderTime and bg are read as long values, so numbers beyond the int range
        // survive the round trip.
        drawAdInfo.loadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
        drawAdInfo.renderTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 13));
        drawAdInfo.bg = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
        drawAdInfo.renderType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 11));
        drawAdInfo.bh = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 40));
        drawAdInfo.adStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 173));
    }

    /**
     * Fills the given object, or a new one when null is passed, and returns it so the caller can
     * add to an existing payload.
     */
    private static JSONObject b(com.kwad.components.ad.draw.a.a drawAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each guard keeps a zero field out of the output: with status 0 nothing is written, while
        // with status 3 the key is added with 3.
        if (drawAdInfo.status != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 113), drawAdInfo.status);
        }
        // Strings are skipped when null or empty, so an unset methodName and one holding "" both
        // leave the key out.
        if (drawAdInfo.methodName != null && !drawAdInfo.methodName.equals("")) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), drawAdInfo.methodName);
        }
        if (drawAdInfo.materialType != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 149), drawAdInfo.materialType);
        }
        if (drawAdInfo.materialUrl != null && !drawAdInfo.materialUrl.equals("")) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 42), drawAdInfo.materialUrl);
        }
        if (drawAdInfo.adNum != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 219), drawAdInfo.adNum);
        }
        if (drawAdInfo.loadTime != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 236), drawAdInfo.loadTime);
        }
        if (drawAdInfo.renderTime != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 109), drawAdInfo.renderTime);
        }
        if (drawAdInfo.bg != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 120), drawAdInfo.bg);
        }
        if (drawAdInfo.renderType != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 161), drawAdInfo.renderType);
        }
        if (drawAdInfo.bh != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 184), drawAdInfo.bh);
        }
        if (drawAdInfo.adStyle != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 94), drawAdInfo.adStyle);
        }
        return jsonObject;
    }
}
