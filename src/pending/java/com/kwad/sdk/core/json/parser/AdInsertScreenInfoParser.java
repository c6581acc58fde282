/*
 * Converts an insert-screen ad settings model to and from an org.json object. parseJson casts the
 * model and fills its fields from the JSON with the opt getters, so absent keys fall back to the
 * Java defaults or to the parsed defaults given on two of the reads. toJson writes the fields into
 * the caller's object or into a new one. Most fields are left out while they hold zero, false or
 * empty text, but the daily show count and interval are always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdInfo.AdInsertScreenInfo} from and to JSON.
 */
public final class AdInsertScreenInfoParser
  implements JsonConverter
{
  /**
   * A null json returns at once and leaves the model unchanged. Otherwise every field is
   * overwritten, so fields whose keys are missing go back to defaults rather than keeping earlier
   * values.
   */
  private static void parseInsertScreenInfo(AdInfo.AdInsertScreenInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    info.cycleAggregateSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 102));
    // The fallback comes from building an Integer from a decoded string. If that string is not
    // numeric, a NumberFormatException stops parsing here, and the fields below are not set.
    info.cycleAggregateDailyShowCount = json.optInt(NativeStringDecoder.decodeString(new byte[0], 221), new Integer(NativeStringDecoder.decodeString(new byte[0], 93)).intValue());
    info.cycleAggregateStyle = json.optInt(NativeStringDecoder.decodeString(new byte[0], 147));
    info.cycleAggregateInterval = json.optInt(NativeStringDecoder.decodeString(new byte[0], 10), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 153)).intValue());
    info.autoCloseTime = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 179));
    info.retainWindowStyle = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 166));
    info.retainWindowText = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 239));
    // optString yields "null" for a JSON null value
    if (JSONObject.NULL.toString().equals(info.retainWindowText)) {
      // Both a JSON null and a missing key end up as empty text, which is the case toJson skips.
      info.retainWindowText = "";
    }
    info.retainWindowBasedAdShowCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 221));
    info.retainWindowDailyShowCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 235));
  }
  
  /**
   * When the caller passes an object, it is changed in place and returned, and keys already in it
   * that are not written here stay as they were. A null json starts a fresh object.
   */
  private static JSONObject buildInsertScreenJson(AdInfo.AdInsertScreenInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Only true is written. False is left absent, just as the zero ints below are.
    if (info.cycleAggregateSwitch) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[0], 209), info.cycleAggregateSwitch);
    }
    // Always written, even when the count is 0.
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 136), info.cycleAggregateDailyShowCount);
    if (info.cycleAggregateStyle != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 44), info.cycleAggregateStyle);
    }
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 173), info.cycleAggregateInterval);
    if (info.autoCloseTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 81), info.autoCloseTime);
    }
    if (info.retainWindowStyle != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[0], 157), info.retainWindowStyle);
    }
    // Text that is null or empty is not written, so the key is absent rather than holding "".
    if ((info.retainWindowText != null) && (!info.retainWindowText.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[0], 47), info.retainWindowText);
    }
    if (info.retainWindowBasedAdShowCount != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 185), info.retainWindowBasedAdShowCount);
    }
    if (info.retainWindowDailyShowCount != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[0], 167), info.retainWindowDailyShowCount);
    }
    return result;
  }
  
  /**
   * A model that is not an AdInsertScreenInfo throws ClassCastException in the cast below.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseInsertScreenInfo((AdInfo.AdInsertScreenInfo)model, json);
  }
  
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return buildInsertScreenJson((AdInfo.AdInsertScreenInfo)model, json);
  }
}
