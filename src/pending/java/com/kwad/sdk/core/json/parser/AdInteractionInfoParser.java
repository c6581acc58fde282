/*
 * Converts the ad interaction settings model, including four nested models, to and from JSON.
 * Reading takes the scalar fields with opt getters, two of them with fallbacks parsed from decoded
 * strings. Each nested model is replaced by a fresh instance that parses its own sub-object.
 * Writing puts the scalar fields, leaving out interactiveStyle at 0 and isMediaDisable at false,
 * and hands each nested model to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdMatrixInfo.AdInteractionInfo} from and to JSON.
 */
public final class AdInteractionInfoParser
  implements JsonConverter
{
  /**
   * A null json returns before any field is touched, so the existing nested models are kept.
   */
  private static void parseInteractionInfo(AdMatrixInfo.AdInteractionInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    info.interactiveStyle = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 35));
    // The Integer and Long constructors used for fallbacks here and below throw
    // NumberFormatException on a non-numeric decoded string, which leaves the later fields
    // unparsed.
    info.interactivityDefaultStyle = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 76), new Integer(NativeStringDecoder.decodeString(new byte[0], 59)).intValue());
    info.isMediaDisable = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 95));
    info.switchDefaultTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 57), new Long(NativeStringDecoder.decodeString(new byte[0], 112)).longValue());
    // A new instance is created even when the sub-object is missing, in which case optJSONObject
    // passes null. After a non-null parse, each nested field is therefore non-null.
    info.shakeInfo = new AdMatrixInfo.ShakeInfo();
    info.shakeInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 78)));
    info.rotateInfo = new AdMatrixInfo.RotateInfo();
    info.rotateInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 220)));
    info.slideInfo = new AdMatrixInfo.SplashSlideInfo();
    info.slideInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 185)));
    info.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
    info.splashActionBarInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 162)));
    info.tkDefaultTimeout = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 120), new Long(NativeStringDecoder.decodeString(new byte[0], 63)).longValue());
  }
  
  /**
   * Writes into the given object, or into a new one when it is null, and returns it.
   */
  private static JSONObject buildInteractionJson(AdMatrixInfo.AdInteractionInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    if (info.interactiveStyle != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 58), info.interactiveStyle);
    }
    // Written every time, whatever its value, as are switchDefaultTime and tkDefaultTimeout.
    JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[0], 247), info.interactivityDefaultStyle);
    if (info.isMediaDisable) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 50), info.isMediaDisable);
    }
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 91), info.switchDefaultTime);
    // Each nested model is written under its own key through JsonUtils.putJsonModel.
    JsonUtils.putJsonModel(result, NativeStringDecoder.decodeString(new byte[0], 172), info.shakeInfo);
    JsonUtils.putJsonModel(result, StringDecoder.decodeAndDecrypt(new byte[0], 99), info.rotateInfo);
    JsonUtils.putJsonModel(result, NativeStringDecoder.decodeString(new byte[0], 51), info.slideInfo);
    JsonUtils.putJsonModel(result, StringDecoder.decodeAndDecrypt(new byte[0], 233), info.splashActionBarInfo);
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 78), info.tkDefaultTimeout);
    return result;
  }
  
  /**
   * A model that is not an AdInteractionInfo throws ClassCastException in the cast below.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseInteractionInfo((AdMatrixInfo.AdInteractionInfo)model, json);
  }
  
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return buildInteractionJson((AdMatrixInfo.AdInteractionInfo)model, json);
  }
}
