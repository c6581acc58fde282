/*
 * Copies a splash-screen monitoring record, SplashMonitorInfo, to and from an org.json JSONObject,
 * field by field. Both JsonConverter entry points only cast the model and hand off to the matching
 * private helper, so the per-field work lives in readInfo and writeInfo. Reading fills every field
 * with an opt* lookup, so absent or unconvertible keys become 0, false or an empty string instead
 * of failing. Writing skips scalars holding their default value (0, false, null or empty string)
 * but passes the list fields on every time. Both helpers get each key text from a decoder call on
 * the spot rather than from a constant.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.internal.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models. Each call works only on the
 * model and JSON object it is given.
 */
public final class SplashMonitorInfoParser implements JsonConverter {

  /**
   * The model must really be a SplashMonitorInfo, or the cast throws ClassCastException before any
   * field is touched. The fields are filled in place and nothing is returned.
   */
  @Override
  public final void fillFromJson(JsonModel jsonModel, JSONObject jsonObject) {
    readInfo((SplashMonitorInfo) jsonModel, jsonObject);
  }

  /**
   * The model is cast the same way as in fillFromJson. The returned object is the caller's
   * jsonObject when one is passed, and a new one when it is null.
   */
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return writeInfo((SplashMonitorInfo) jsonModel, jsonObject);
  }

  /**
   * Overwrites the model's fields in a fixed order, one opt* read per field. Scalars take the
   * org.json fallback when a key is missing, so a partial JSON still yields a fully set model.
   */
  private static void readInfo(SplashMonitorInfo splashMonitorInfo, JSONObject jsonObject) {
    // A null source leaves the model as it was, including any lists from an earlier read. It does
    // not reset them to empty.
    if (jsonObject == null) {
      return;
    }
    // optInt gives 0 when the key is absent or its value can't be turned into a number. A missing
    // key and an explicit 0 therefore end up the same, and writeInfo then leaves the field out
    // again.
    splashMonitorInfo.status = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
    splashMonitorInfo.type = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
    splashMonitorInfo.preloadId = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
    // optString turns a JSON null into the text "null", since JSONObject.NULL.toString() is
    // "null". This check maps that text back to an empty string. A value that really is the string
    // "null" is also cleared.
    if (JSONObject.NULL.toString().equals(splashMonitorInfo.preloadId)) {
      splashMonitorInfo.preloadId = "";
    }
    splashMonitorInfo.checkStatus = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
    // optLong gives 0L for a missing key. A fractional number is cut down to its whole part, so a
    // stored 12.9 reads back as 12.
    splashMonitorInfo.loadDataTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 210));
    splashMonitorInfo.beforeLoadDataTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 242));
    splashMonitorInfo.checkDataTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 168));
    splashMonitorInfo.loadAndCheckDataTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
    splashMonitorInfo.costTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
    // The list is replaced with a new one before the lookup. After any read it is never null: a
    // missing or non-array value leaves it empty rather than keeping old entries.
    splashMonitorInfo.ids = new ArrayList<>();
    JSONArray idsArray =
        jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 102));
    // optJSONArray returns null both when the key is missing and when its value is not an array.
    // Both cases leave the fresh list empty.
    if (idsArray != null) {
      for (int i = 0; i < idsArray.length(); i++) {
        // Each element must be held as a String. A number or a JSON null in the array makes this
        // cast throw ClassCastException, which stops the read partway, with earlier fields already
        // set.
        splashMonitorInfo.ids.add((String) idsArray.opt(i));
      }
    }
    // Read as an int, while several counters nearby are read as long. Widening one of them would
    // mean changing both the field type and the opt call here.
    splashMonitorInfo.count = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 7));
    splashMonitorInfo.cacheValidTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
    splashMonitorInfo.size = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 157));
    splashMonitorInfo.url = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 150));
    if (JSONObject.NULL.toString().equals(splashMonitorInfo.url)) {
      splashMonitorInfo.url = "";
    }
    splashMonitorInfo.creativeId = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
    splashMonitorInfo.materialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 184));
    splashMonitorInfo.totalCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 27));
    // Read in the same way as ids: a fresh list, then a cast of each element to String. So a JSON
    // array of bare numbers, such as [101, 102], throws on its first element.
    splashMonitorInfo.creativeIds = new ArrayList<>();
    JSONArray creativeIdsArray =
        jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 189));
    if (creativeIdsArray != null) {
      for (int i = 0; i < creativeIdsArray.length(); i++) {
        splashMonitorInfo.creativeIds.add((String) creativeIdsArray.opt(i));
      }
    }
    splashMonitorInfo.preloadIds = new ArrayList<>();
    JSONArray preloadIdsArray =
        jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
    if (preloadIdsArray != null) {
      for (int i = 0; i < preloadIdsArray.length(); i++) {
        splashMonitorInfo.preloadIds.add((String) preloadIdsArray.opt(i));
      }
    }
    // These list elements are cast to Integer rather than String. The array must hold whole
    // numbers that org.json keeps as Integer.
    splashMonitorInfo.materialTypes = new ArrayList<>();
    JSONArray materialTypesArray =
        jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 49));
    if (materialTypesArray != null) {
      for (int i = 0; i < materialTypesArray.length(); i++) {
        // A value such as 3 passes, but 3.5 is held as a Double and a value past the int range as
        // a Long, and either one throws ClassCastException here.
        splashMonitorInfo.materialTypes.add((Integer) materialTypesArray.opt(i));
      }
    }
    splashMonitorInfo.updateType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 122));
    splashMonitorInfo.clearCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
    splashMonitorInfo.clearImageCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
    splashMonitorInfo.clearVideoCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 190));
    splashMonitorInfo.requestType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 226));
    splashMonitorInfo.loadType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
    splashMonitorInfo.posId = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
    splashMonitorInfo.viewSource = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 116));
    // Built the same way as materialTypes, so it has the same Integer-only rule for its elements.
    splashMonitorInfo.elementTypes = new ArrayList<>();
    JSONArray elementTypesArray =
        jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
    if (elementTypesArray != null) {
      for (int i = 0; i < elementTypesArray.length(); i++) {
        splashMonitorInfo.elementTypes.add((Integer) elementTypesArray.opt(i));
      }
    }
    // Like the other text fields, this one never ends up null after a read. A missing key gives an
    // empty string, through the optString fallback or the "null" check below.
    splashMonitorInfo.interactiveStyle = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
    if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactiveStyle)) {
      splashMonitorInfo.interactiveStyle = "";
    }
    splashMonitorInfo.interactivityDefaultStyle =
        jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 68));
    if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactivityDefaultStyle)) {
      splashMonitorInfo.interactivityDefaultStyle = "";
    }
    splashMonitorInfo.showEndTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 86));
    // optBoolean gives false for a missing key. It also accepts the strings "true" and "false", in
    // any letter case, as booleans.
    splashMonitorInfo.isRotateComposeTimeout = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 150));
    splashMonitorInfo.tkDefaultTimeout = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 77));
    splashMonitorInfo.soSource = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 179));
    splashMonitorInfo.soLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 8));
    splashMonitorInfo.offlineSource = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
    splashMonitorInfo.offlineLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 112));
    splashMonitorInfo.tkFileLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
    splashMonitorInfo.tkInitTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 132));
    splashMonitorInfo.tkRenderTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 218));
    splashMonitorInfo.nativeLoadTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 139));
    splashMonitorInfo.isWebTimeout = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 221));
    splashMonitorInfo.webLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
    // Kept as a string even when the JSON value is numeric. optString turns a number such as 42
    // into "42" instead of failing.
    splashMonitorInfo.templateId = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 41));
    if (JSONObject.NULL.toString().equals(splashMonitorInfo.templateId)) {
      splashMonitorInfo.templateId = "";
    }
    splashMonitorInfo.templateVersionCode =
        jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 200));
    splashMonitorInfo.tkTotalTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
    splashMonitorInfo.actionType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
    splashMonitorInfo.callbackType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 193));
    // The field is read as a long even though its name marks it as a type. writeInfo skips it only
    // when it is exactly 0L.
    splashMonitorInfo.tkRenderType = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
    splashMonitorInfo.loadProcessType = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 195));
    splashMonitorInfo.rootVisible = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 105));
    splashMonitorInfo.parentVisible = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 207));
    splashMonitorInfo.addLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 186));
    splashMonitorInfo.buriedPointOptimizeType =
        jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
    splashMonitorInfo.visibleCheckDelayTime =
        jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 12));
    splashMonitorInfo.requestLoadTime = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
    splashMonitorInfo.showType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 173));
    splashMonitorInfo.showDurationMs = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 9));
    // The last field read. Nothing afterwards checks that fields agree with each other; each one
    // is taken as it stands.
    splashMonitorInfo.hasUnbind = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
  }

  /**
   * Writes only the values that differ from their defaults, so the JSON stays small. Reading that
   * JSON back through readInfo rebuilds the same scalar values, because each left-out key falls
   * back to 0, false or an empty string.
   */
  private static JSONObject writeInfo(SplashMonitorInfo splashMonitorInfo, JSONObject jsonObject) {
    JSONObject result = jsonObject;
    // With no target given, a new object is made. Otherwise keys are added to the caller's object,
    // and existing keys with the same names may be replaced.
    if (result == null) {
      result = new JSONObject();
    }
    // A zero int is left out entirely rather than written as 0. For example, status 0 adds no key,
    // and reading it back still gives 0 through optInt.
    if (splashMonitorInfo.status != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 228),
          splashMonitorInfo.status);
    }
    if (splashMonitorInfo.type != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 148),
          splashMonitorInfo.type);
    }
    String preloadId = splashMonitorInfo.preloadId;
    // Both null and the empty string are skipped, so the two can't be told apart after a round
    // trip. Either one reads back as an empty string.
    if (preloadId != null && !preloadId.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 165),
          splashMonitorInfo.preloadId);
    }
    if (splashMonitorInfo.checkStatus != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 213),
          splashMonitorInfo.checkStatus);
    }
    if (splashMonitorInfo.loadDataTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 45),
          splashMonitorInfo.loadDataTime);
    }
    if (splashMonitorInfo.beforeLoadDataTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 72),
          splashMonitorInfo.beforeLoadDataTime);
    }
    if (splashMonitorInfo.checkDataTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 173),
          splashMonitorInfo.checkDataTime);
    }
    if (splashMonitorInfo.loadAndCheckDataTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 16),
          splashMonitorInfo.loadAndCheckDataTime);
    }
    if (splashMonitorInfo.costTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 63),
          splashMonitorInfo.costTime);
    }
    // The list is passed on with no null or empty check, unlike the scalars. What ends up stored
    // for a null or empty list is left to JsonUtils.putValue.
    JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 145),
        splashMonitorInfo.ids);
    if (splashMonitorInfo.count != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 140),
          splashMonitorInfo.count);
    }
    if (splashMonitorInfo.cacheValidTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 72),
          splashMonitorInfo.cacheValidTime);
    }
    if (splashMonitorInfo.size != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 173),
          splashMonitorInfo.size);
    }
    String url = splashMonitorInfo.url;
    if (url != null && !url.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 57),
          splashMonitorInfo.url);
    }
    if (splashMonitorInfo.creativeId != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 57),
          splashMonitorInfo.creativeId);
    }
    if (splashMonitorInfo.materialType != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 83),
          splashMonitorInfo.materialType);
    }
    if (splashMonitorInfo.totalCount != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 211),
          splashMonitorInfo.totalCount);
    }
    // Like ids, the creativeIds, preloadIds and materialTypes lists are passed on every time,
    // whatever they hold.
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 132),
        splashMonitorInfo.creativeIds);
    JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 14),
        splashMonitorInfo.preloadIds);
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 137),
        splashMonitorInfo.materialTypes);
    if (splashMonitorInfo.updateType != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 214),
          splashMonitorInfo.updateType);
    }
    if (splashMonitorInfo.clearCount != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 185),
          splashMonitorInfo.clearCount);
    }
    if (splashMonitorInfo.clearImageCount != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 224),
          splashMonitorInfo.clearImageCount);
    }
    if (splashMonitorInfo.clearVideoCount != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 33),
          splashMonitorInfo.clearVideoCount);
    }
    if (splashMonitorInfo.requestType != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 239),
          splashMonitorInfo.requestType);
    }
    if (splashMonitorInfo.loadType != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 224),
          splashMonitorInfo.loadType);
    }
    if (splashMonitorInfo.posId != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 236),
          splashMonitorInfo.posId);
    }
    if (splashMonitorInfo.viewSource != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 62),
          splashMonitorInfo.viewSource);
    }
    // elementTypes is also handed over unconditionally, in the same way as the other list fields.
    JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 214),
        splashMonitorInfo.elementTypes);
    String interactiveStyle = splashMonitorInfo.interactiveStyle;
    if (interactiveStyle != null && !interactiveStyle.equals("")) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 146),
          splashMonitorInfo.interactiveStyle);
    }
    String interactivityDefaultStyle = splashMonitorInfo.interactivityDefaultStyle;
    if (interactivityDefaultStyle != null && !interactivityDefaultStyle.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 146),
          splashMonitorInfo.interactivityDefaultStyle);
    }
    if (splashMonitorInfo.showEndTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 117),
          splashMonitorInfo.showEndTime);
    }
    // A boolean is written only when true, so false is shown by a missing key. readInfo's
    // optBoolean turns that back into false.
    if (splashMonitorInfo.isRotateComposeTimeout) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 232),
          splashMonitorInfo.isRotateComposeTimeout);
    }
    if (splashMonitorInfo.tkDefaultTimeout != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 118),
          splashMonitorInfo.tkDefaultTimeout);
    }
    if (splashMonitorInfo.soSource != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 171),
          splashMonitorInfo.soSource);
    }
    if (splashMonitorInfo.soLoadTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 190),
          splashMonitorInfo.soLoadTime);
    }
    if (splashMonitorInfo.offlineSource != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 190),
          splashMonitorInfo.offlineSource);
    }
    if (splashMonitorInfo.offlineLoadTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 42),
          splashMonitorInfo.offlineLoadTime);
    }
    if (splashMonitorInfo.tkFileLoadTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 192),
          splashMonitorInfo.tkFileLoadTime);
    }
    if (splashMonitorInfo.tkInitTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 101),
          splashMonitorInfo.tkInitTime);
    }
    if (splashMonitorInfo.tkRenderTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 19),
          splashMonitorInfo.tkRenderTime);
    }
    if (splashMonitorInfo.nativeLoadTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 169),
          splashMonitorInfo.nativeLoadTime);
    }
    // Follows the same true-only rule as the other flags.
    if (splashMonitorInfo.isWebTimeout) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 153),
          splashMonitorInfo.isWebTimeout);
    }
    if (splashMonitorInfo.webLoadTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 196),
          splashMonitorInfo.webLoadTime);
    }
    // Stored as text under the same non-empty rule as the other strings, whatever the value looks
    // like.
    String templateId = splashMonitorInfo.templateId;
    if (templateId != null && !templateId.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 75),
          splashMonitorInfo.templateId);
    }
    if (splashMonitorInfo.templateVersionCode != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 26),
          splashMonitorInfo.templateVersionCode);
    }
    if (splashMonitorInfo.tkTotalTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 170),
          splashMonitorInfo.tkTotalTime);
    }
    if (splashMonitorInfo.actionType != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 241),
          splashMonitorInfo.actionType);
    }
    if (splashMonitorInfo.callbackType != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 72),
          splashMonitorInfo.callbackType);
    }
    // Compared against 0 as a long, so any non-zero value, negative ones included, is written.
    if (splashMonitorInfo.tkRenderType != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 146),
          splashMonitorInfo.tkRenderType);
    }
    if (splashMonitorInfo.loadProcessType != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 211),
          splashMonitorInfo.loadProcessType);
    }
    // Like the other visibility flag below, this is written only when true.
    if (splashMonitorInfo.rootVisible) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 169),
          splashMonitorInfo.rootVisible);
    }
    if (splashMonitorInfo.parentVisible) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 37),
          splashMonitorInfo.parentVisible);
    }
    if (splashMonitorInfo.addLoadTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 53),
          splashMonitorInfo.addLoadTime);
    }
    if (splashMonitorInfo.buriedPointOptimizeType != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 108),
          splashMonitorInfo.buriedPointOptimizeType);
    }
    if (splashMonitorInfo.visibleCheckDelayTime != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 117),
          splashMonitorInfo.visibleCheckDelayTime);
    }
    if (splashMonitorInfo.requestLoadTime != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 185),
          splashMonitorInfo.requestLoadTime);
    }
    if (splashMonitorInfo.showType != 0) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 219),
          splashMonitorInfo.showType);
    }
    if (splashMonitorInfo.showDurationMs != 0) {
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 142),
          splashMonitorInfo.showDurationMs);
    }
    // The last optional field. The write order follows the read order but doesn't depend on it,
    // since JSON object keys are unordered.
    if (splashMonitorInfo.hasUnbind) {
      JsonUtils.putValue(result, StringDecoder.decodeAndDecrypt(new byte[]{}, 171),
          splashMonitorInfo.hasUnbind);
    }
    // Returns the object that was filled. When the caller passed one in, this is that same
    // instance, not a copy.
    return result;
  }
}
