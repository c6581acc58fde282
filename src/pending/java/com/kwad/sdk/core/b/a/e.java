/*
 * Converts a web card info model between its fields and a JSONObject, including one nested d
 * object that is read through its own parseJson and written through z.a. Reading mixes plain opt
 * calls with calls whose fallback is built from a decoded string, so those fields get that
 * fallback instead of zero or false when the key is missing. Writing leaves out false booleans and
 * zero values for most fields, but aLj, abe, MI, creativeId and adStyle are written every time.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class e implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.sdk.core.webview.d.b.a) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.sdk.core.webview.d.b.a) jsonModel, jsonObject);
    }

    private static void a(com.kwad.sdk.core.webview.d.b.a webCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webCardInfo.abb = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 156));
        webCardInfo.abd = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
        webCardInfo.kr = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 174));
        // The fallback is parsed with new Integer on every call, before optInt runs, so a decoded
        // text that is not a decimal integer throws NumberFormatException even when the key is
        // present.
        webCardInfo.aLj = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 255), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 58)).intValue());
        // abe is always replaced with a fresh d before parsing, so nested values from an earlier
        // read do not remain.
        webCardInfo.abe = new com.kwad.sdk.core.webview.d.b.d();
        webCardInfo.abe.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 53)));
        // new Boolean yields true only for the text true in any letter case; any other decoded
        // value makes the fallback false.
        webCardInfo.MI = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 36), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 6)).booleanValue());
        // creativeId is read as a long, and its fallback is parsed the same way as the integer
        // ones, so a non-numeric text throws NumberFormatException.
        webCardInfo.creativeId = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 193), new Long(NativeStringDecoder.decodeString(new byte[]{}, 88)).longValue());
        webCardInfo.MW = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 59));
        if (JSONObject.NULL.toString().equals(webCardInfo.MW)) {
            webCardInfo.MW = "";
        }
        webCardInfo.aLk = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
        webCardInfo.adStyle = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 172), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 210)).intValue());
        webCardInfo.aLl = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 32));
        webCardInfo.aLm = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 3));
    }

    private static JSONObject b(com.kwad.sdk.core.webview.d.b.a webCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // abb, aLl and aLm are written only when true, so a reader then finds no key and gets
        // optBoolean's false, which matches the value that was skipped.
        if (webCardInfo.abb) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 194), webCardInfo.abb);
        }
        if (webCardInfo.abd != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 81), webCardInfo.abd);
        }
        if (webCardInfo.kr != 0) {
            z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 22), webCardInfo.kr);
        }
        // No guard here: aLj is written even when 0, so a reader gets the stored value and not its
        // fallback.
        z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 97), webCardInfo.aLj);
        z.a(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 95), webCardInfo.abe);
        z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 164), webCardInfo.MI);
        z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 65), webCardInfo.creativeId);
        if (webCardInfo.MW != null && !webCardInfo.MW.equals("")) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 32), webCardInfo.MW);
        }
        if (webCardInfo.aLk != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 207), webCardInfo.aLk);
        }
        z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 32), webCardInfo.adStyle);
        if (webCardInfo.aLl) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 132), webCardInfo.aLl);
        }
        if (webCardInfo.aLm) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), webCardInfo.aLm);
        }
        return jsonObject;
    }
}
