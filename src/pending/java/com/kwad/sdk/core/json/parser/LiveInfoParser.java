/*
 * Converts LiveInfoHandler.LiveInfo between its fields and a JSONObject: status and two user
 * counts as int, two durations as long, and two display strings. parseJson and toJson cast the
 * generic model and forward it to the static helpers. Both directions treat 0 and the empty string
 * as absent.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.LiveInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class LiveInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    fillFromJson((LiveInfoHandler.LiveInfo) jsonModel,  jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJson((LiveInfoHandler.LiveInfo) jsonModel,  jsonObject);
  }

  /**
   * With a non-null object, every field is reassigned on each call, so keys missing from the input
   * reset earlier values to 0 or empty instead of keeping them.
   */
  private static void fillFromJson(LiveInfoHandler.LiveInfo liveInfo, JSONObject jsonObject) {
    if (jsonObject == null) return;
    liveInfo.status = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 116));
    liveInfo.totalWatchingDuration = jsonObject.optLong(NativeStringDecoder.decode(new byte[]{}, 152));
    liveInfo.watchingUserCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 27));
    // The display counts are strings held alongside the numeric counts. They come from separate
    // keys, and nothing here checks that the two agree.
    liveInfo.displayWatchingUserCount = jsonObject.optString(StringDecoder.decode(new byte[]{}, 64));
    // optString yields "null" for a JSON null value; store it as empty
    if (JSONObject.NULL.toString().equals(liveInfo.displayWatchingUserCount)) {
      liveInfo.displayWatchingUserCount = "";
    }
    liveInfo.liveDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 185));
    liveInfo.likeUserCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 194));
    liveInfo.displayLikeUserCount = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 255));
    if (JSONObject.NULL.toString().equals(liveInfo.displayLikeUserCount)) {
      liveInfo.displayLikeUserCount = "";
    }
  }

  /**
   * Each numeric field is written only when non-zero, and each string only when non-null and
   * non-empty. For example, status 0 with watchingUserCount 12 adds a key for the count only. The
   * passed object is filled and returned, or a new one is created when it is null.
   */
  private static JSONObject toJson(LiveInfoHandler.LiveInfo liveInfo, JSONObject jsonObject) {
    if (jsonObject == null) jsonObject = new JSONObject();
    if (liveInfo.status != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 227), liveInfo.status);
    }
    if (liveInfo.totalWatchingDuration != 0L) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 1), liveInfo.totalWatchingDuration);
    }
    if (liveInfo.watchingUserCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 137), liveInfo.watchingUserCount);
    }
    if (liveInfo.displayWatchingUserCount != null && !liveInfo.displayWatchingUserCount.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 245), liveInfo.displayWatchingUserCount);
    }
    if (liveInfo.liveDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 98), liveInfo.liveDuration);
    }
    if (liveInfo.likeUserCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 70), liveInfo.likeUserCount);
    }
    if (liveInfo.displayLikeUserCount != null && !liveInfo.displayLikeUserCount.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 128), liveInfo.displayLikeUserCount);
    }
    return jsonObject;
  }
}
