/*
 * Converts a PhotoInfo to and from JSON: one string field, mOriginJString, and two nested models,
 * baseInfo and videoInfo, whose own parseJson and putModel handling do the nested work. Reading
 * replaces both nested models, and writing passes them to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PhotoInfoConverter
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPhotoInfo((PhotoInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject parent) {
        return writePhotoInfo((PhotoInfo) model, parent);
    }


    private static void readPhotoInfo(PhotoInfo target, JSONObject source) {
        if (source == null) {
            return;
        }
        target.mOriginJString = source.optString(NativeStringDecoder.decodeString(new byte[]{}, 132));
        if (JSONObject.NULL.toString().equals(target.mOriginJString)) {
            target.mOriginJString = "";
        }
        // New BaseInfo and VideoInfo instances are created even when their keys are missing, in
        // which case optJSONObject passes null to their parseJson; any nested objects already on
        // target are discarded.
        target.baseInfo = new PhotoInfo.BaseInfo();
        target.baseInfo.parseJson(source.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 85)));
        target.videoInfo = new PhotoInfo.VideoInfo();
        target.videoInfo.parseJson(source.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 78)));
    }


    private static JSONObject writePhotoInfo(PhotoInfo source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        // Only a non-null, non-empty mOriginJString is written; the nested models go to putModel
        // with no check here.
        if ((source.mOriginJString != null) && (!source.mOriginJString.equals(""))) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 62), source.mOriginJString);
        }
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 163), source.baseInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 66), source.videoInfo);
        return target;
    }
}
