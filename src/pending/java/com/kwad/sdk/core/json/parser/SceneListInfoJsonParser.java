/*
 * Converts SceneListInfo, a scene id plus a list of ApkDownloadInfo entries, to and from JSON.
 * Reading rebuilds the list from a JSON array by letting each new ApkDownloadInfo parse its own
 * array element. Writing emits the id only when it is non-empty but always emits the list.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.kwad.sdk.resource.model.SceneListInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SceneListInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((SceneListInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((SceneListInfo) jsonModel, jsonObject);
    }

    private static void parseFields(SceneListInfo sceneListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // As in the other parsers, the "null" text that optString returns for a JSON null is
        // mapped to "".
        sceneListInfo.sceneId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 0));
        if (JSONObject.NULL.toString().equals(sceneListInfo.sceneId)) {
            sceneListInfo.sceneId = "";
        }
        // The list is replaced by a new empty one on every non-null parse, even when the array key
        // is absent, so entries from an earlier parse never survive.
        sceneListInfo.packageList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 197));
        if (optJSONArray != null) {
            // One ApkDownloadInfo is created per array slot, in order, so a three-element array
            // yields a three-element list; optJSONObject returns null for a slot that is not an
            // object, and that null is passed on to parseJson as it is.
            for (int i = 0; i < optJSONArray.length(); i++) {
                ApkDownloadInfo apkDownloadInfo = new ApkDownloadInfo();
                apkDownloadInfo.parseJson(optJSONArray.optJSONObject(i));
                sceneListInfo.packageList.add(apkDownloadInfo);
            }
        }
    }

    private static JSONObject buildJson(SceneListInfo sceneListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (sceneListInfo.sceneId != null && !sceneListInfo.sceneId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 192), sceneListInfo.sceneId);
        }
        // The list is written whatever its size, unlike sceneId, which is skipped when null or
        // empty.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 54), sceneListInfo.packageList);
        return jSONObject;
    }
}
