/*
 * Converts a PackageNameInfo model's single packageName string to and from a JSONObject. parseJson
 * and toJson cast the generic model before delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.PackageNameHandler.PackageNameInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PackageNameJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((PackageNameInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((PackageNameInfo) jsonModel, jSONObject);
    }

    private static void readFields(PackageNameInfo packageNameInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Any missing or JSON-null value ends up as an empty string, so packageName is never
            // null after a read from a non-null object.
            packageNameInfo.packageName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 67));
            if (JSONObject.NULL.toString().equals(packageNameInfo.packageName)) {
                packageNameInfo.packageName = "";
            }
        }
    }

    private static JSONObject writeFields(PackageNameInfo packageNameInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An empty or null packageName adds nothing. The method returns the given object, or a new
        // one when none is passed.
        if (!(packageNameInfo.packageName == null || packageNameInfo.packageName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 96), packageNameInfo.packageName);
        }
        return jSONObject;
    }
}
