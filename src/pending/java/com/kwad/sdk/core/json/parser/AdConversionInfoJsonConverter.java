/*
 * Maps an AdInfo.AdConversionInfo record to and from an org.json JSONObject, one key per field.
 * The two JsonConverter entry points cast the generic JsonModel and hand off to fillFromJson for
 * reading and fillJson for writing, so passing any other model type fails with ClassCastException.
 * Reading overwrites field after field, using a default when a key is absent, and fills the nested
 * list and models through their own parseJson. Writing leaves out default-valued strings, numbers
 * and flags, while a few timing values and the nested members are always written.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of models.
 */
public final class AdConversionInfoJsonConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fillFromJson((AdInfo.AdConversionInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return fillJson((AdInfo.AdConversionInfo) jsonModel, jSONObject);
  }

  // String fields that hold the literal JSON null text are reset to "".
  private static void fillFromJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject jSONObject) {
    // A null source leaves every field of the model as it was; nothing is reset.
    if (jSONObject != null) {
      adConversionInfo.h5Url = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 173));
      // optString returns "" for an absent key, but for an explicit JSON null it returns the text
      // "null", which this check turns back into ""; a real string value "null" is reset the same
      // way.
      if (JSONObject.NULL.toString().equals(adConversionInfo.h5Url)) {
        adConversionInfo.h5Url = "";
      }
      // optInt yields 0 when the key is missing or its value can't be read as a number; fillJson
      // leaves a 0 out, so it reads back as 0.
      adConversionInfo.h5Type = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 156));
      adConversionInfo.deeplinkUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
      if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkUrl)) {
        adConversionInfo.deeplinkUrl = "";
      }
      // The list is replaced rather than appended to, so entries from an earlier parse on the same
      // object are dropped even when the new JSON has no array.
      adConversionInfo.deeplinkConf = new ArrayList();
      JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 116));
      if (optJSONArray != null) {
        for (int i = 0; i < optJSONArray.length(); i++) {
          AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
          // Each array slot adds one item; a slot that isn't an object makes optJSONObject return
          // null, and that null is what DeeplinkItemInfo.parseJson receives.
          deeplinkItemInfo.parseJson(optJSONArray.optJSONObject(i));
          adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
        }
      }
      adConversionInfo.deeplinkExtra = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
      if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkExtra)) {
        adConversionInfo.deeplinkExtra = "";
      }
      adConversionInfo.adExt = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 115));
      if (JSONObject.NULL.toString().equals(adConversionInfo.adExt)) {
        adConversionInfo.adExt = "";
      }
      // optBoolean gives false for a missing key.
      adConversionInfo.appSecondConfirmationSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 165));
      adConversionInfo.h5SecondConfirmationSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 139));
      adConversionInfo.appDownloadUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 153));
      if (JSONObject.NULL.toString().equals(adConversionInfo.appDownloadUrl)) {
        adConversionInfo.appDownloadUrl = "";
      }
      adConversionInfo.marketUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
      if (JSONObject.NULL.toString().equals(adConversionInfo.marketUrl)) {
        adConversionInfo.marketUrl = "";
      }
      adConversionInfo.supportThirdDownload = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 204));
      // The fallback is parsed from a decoded string with new Integer, which throws
      // NumberFormatException if that string isn't a decimal integer; it applies when the key is
      // absent or its value isn't numeric.
      adConversionInfo.retryH5TimeStep = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 142), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 30)).intValue());
      adConversionInfo.playableUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
      if (JSONObject.NULL.toString().equals(adConversionInfo.playableUrl)) {
        adConversionInfo.playableUrl = "";
      }
      // A fresh PlayableStyleInfo is made on every parse even when the key is absent, in which
      // case its parseJson receives null; the field therefore ends up non-null whenever the source
      // is non-null.
      adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
      adConversionInfo.playableStyleInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 194)));
      adConversionInfo.liveServiceToken = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 68));
      if (JSONObject.NULL.toString().equals(adConversionInfo.liveServiceToken)) {
        adConversionInfo.liveServiceToken = "";
      }
      // optLong yields 0 for a missing key, and fillJson then omits that zero.
      adConversionInfo.liveVisitorId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 77));
      adConversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
      adConversionInfo.smallAppJumpInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 38)));
      adConversionInfo.webUriSourceType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 254));
      adConversionInfo.callbackUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 197));
      if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrl)) {
        adConversionInfo.callbackUrl = "";
      }
      adConversionInfo.callbackUrlInfo = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 159));
      if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrlInfo)) {
        adConversionInfo.callbackUrlInfo = "";
      }
      adConversionInfo.blockCallbackIfSpam = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 134));
      adConversionInfo.needDeeplinkReplaceAdapta = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 112));
      adConversionInfo.interceptH5JumpAppMkt = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 49));
      // This value and the two limited-time values below also take parsed fallbacks, so an absent
      // key does not mean 0 here.
      adConversionInfo.interceptH5JumpTimeOut = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 208), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 222)).intValue());
      adConversionInfo.h5DeeplinkLimitedTimeMs = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 94), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 32)).intValue());
      adConversionInfo.playableDeeplinkLimitedTimeMs = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 20), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 13)).intValue());
      adConversionInfo.isSupportKeepPlaying = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 220));
      // Same pattern with new Long, which throws NumberFormatException if the decoded fallback
      // isn't a decimal integer.
      adConversionInfo.keepPlayingBackOffTime = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 183), new Long(NativeStringDecoder.decodeString(new byte[]{}, 161)).longValue());
    }
  }

  // Empty strings, zero numbers and false flags are left out of the output.
  private static JSONObject fillJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject jSONObject) {
    // With a null target a new object is built; otherwise keys are added to, or overwrite those
    // in, the caller's object, which is the one returned.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = adConversionInfo.h5Url;
    // Strings are written only when non-null and non-empty; for example, an h5Url read as "" from
    // a missing or JSON-null key produces no key here.
    if (str != null && !str.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 72), adConversionInfo.h5Url);
    }
    if (adConversionInfo.h5Type != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 30), adConversionInfo.h5Type);
    }
    String str2 = adConversionInfo.deeplinkUrl;
    if (str2 != null && !str2.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 255), adConversionInfo.deeplinkUrl);
    }
    // deeplinkConf is handed to JsonUtils.putValue without any null or emptiness check, unlike the
    // strings around it.
    JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 63), adConversionInfo.deeplinkConf);
    String str3 = adConversionInfo.deeplinkExtra;
    if (str3 != null && !str3.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 78), adConversionInfo.deeplinkExtra);
    }
    String str4 = adConversionInfo.adExt;
    if (str4 != null && !str4.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 187), adConversionInfo.adExt);
    }
    // Flags are written only when true; a missing flag reads back as false through optBoolean, so
    // nothing is lost.
    if (adConversionInfo.appSecondConfirmationSwitch) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 102), adConversionInfo.appSecondConfirmationSwitch);
    }
    if (adConversionInfo.h5SecondConfirmationSwitch) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 226), adConversionInfo.h5SecondConfirmationSwitch);
    }
    String str5 = adConversionInfo.appDownloadUrl;
    if (str5 != null && !str5.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 140), adConversionInfo.appDownloadUrl);
    }
    String str6 = adConversionInfo.marketUrl;
    if (str6 != null && !str6.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 18), adConversionInfo.marketUrl);
    }
    if (adConversionInfo.supportThirdDownload != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 61), adConversionInfo.supportThirdDownload);
    }
    // retryH5TimeStep is written even when 0, because on read a missing key takes the parsed
    // fallback, so dropping a 0 here could turn it into that fallback on the next parse.
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 154), adConversionInfo.retryH5TimeStep);
    String str7 = adConversionInfo.playableUrl;
    if (str7 != null && !str7.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 197), adConversionInfo.playableUrl);
    }
    // Nested models go to putJsonModel with no check; both are non-null after any fillFromJson on
    // a non-null source.
    JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 89), adConversionInfo.playableStyleInfo);
    String str8 = adConversionInfo.liveServiceToken;
    if (str8 != null && !str8.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 23), adConversionInfo.liveServiceToken);
    }
    if (adConversionInfo.liveVisitorId != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 84), adConversionInfo.liveVisitorId);
    }
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 174), adConversionInfo.smallAppJumpInfo);
    if (adConversionInfo.webUriSourceType != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 218), adConversionInfo.webUriSourceType);
    }
    String str9 = adConversionInfo.callbackUrl;
    if (str9 != null && !str9.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 54), adConversionInfo.callbackUrl);
    }
    String str10 = adConversionInfo.callbackUrlInfo;
    if (str10 != null && !str10.equals("")) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 31), adConversionInfo.callbackUrlInfo);
    }
    if (adConversionInfo.blockCallbackIfSpam) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 226), adConversionInfo.blockCallbackIfSpam);
    }
    if (adConversionInfo.needDeeplinkReplaceAdapta) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), adConversionInfo.needDeeplinkReplaceAdapta);
    }
    if (adConversionInfo.interceptH5JumpAppMkt) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 223), adConversionInfo.interceptH5JumpAppMkt);
    }
    // These three timing values are written unconditionally for the same round-trip reason as
    // retryH5TimeStep.
    JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 73), adConversionInfo.interceptH5JumpTimeOut);
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 96), adConversionInfo.h5DeeplinkLimitedTimeMs);
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 92), adConversionInfo.playableDeeplinkLimitedTimeMs);
    if (adConversionInfo.isSupportKeepPlaying) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 198), adConversionInfo.isSupportKeepPlaying);
    }
    // Written even when 0, since reading an absent key would give the parsed fallback instead.
    JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 9), adConversionInfo.keepPlayingBackOffTime);
    return jSONObject;
  }
}
