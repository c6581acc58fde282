/*
 * Reads and writes a FullscreenInfo's time (long) and count (int) as JSONObject entries, through
 * JsonConverter methods that cast the model and pass it to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.fullscreen.model.FullscreenInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FullscreenInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    fillFromJson((FullscreenInfo) jsonModel,  jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJson((FullscreenInfo) jsonModel,  jsonObject);
  }

  private static void fillFromJson(FullscreenInfo fullscreenInfo, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // A missing or non-numeric value reads as 0, and optLong/optInt coerce a numeric string, so
    // "3" becomes 3.
    fullscreenInfo.time = jsonObject.optLong(NativeStringDecoder.decode(new byte[]{}, 112));
    fullscreenInfo.count = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 189));
  }

  /**
   * Zero values are skipped, so time 0 and count 0 yield an empty new object, or leave the
   * caller's object unchanged.
   */
  private static JSONObject toJson(FullscreenInfo fullscreenInfo, JSONObject jsonObject) {
    if (jsonObject == null) jsonObject = new JSONObject();
    if (fullscreenInfo.time != 0L) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 250), fullscreenInfo.time);
    }
    if (fullscreenInfo.count != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 166), fullscreenInfo.count);
    }
    return jsonObject;
  }
}
