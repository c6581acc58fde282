/*
 * Reads and writes the single packageName field of AppPackageHandler.PackageInfo from and to a
 * JSONObject. The JsonConverter methods cast the model to that nested type and delegate to private
 * static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PackageNameParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((com.kwad.components.core.webview.jshandler.AppPackageHandler.PackageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((com.kwad.components.core.webview.jshandler.AppPackageHandler.PackageInfo) model, json);
    }

    /**
     * Null input returns at once. optString gives "" for a missing key and the text "null" for a
     * JSON null, which is then replaced by "", so packageName is never null afterwards.
     */
    private static void parseJson(com.kwad.components.core.webview.jshandler.AppPackageHandler.PackageInfo packageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        packageInfo.packageName = jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 81));
        if (JSONObject.NULL.toString().equals(packageInfo.packageName)) {
            packageInfo.packageName = "";
        }
    }

    private static JSONObject toJson(com.kwad.components.core.webview.jshandler.AppPackageHandler.PackageInfo packageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty name adds nothing, so when a new object was created the result may hold
        // no keys at all.
        if (packageInfo.packageName != null && !packageInfo.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 51), packageInfo.packageName);
        }
        return jsonObject;
    }
}
