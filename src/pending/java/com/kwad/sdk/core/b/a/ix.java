/*
 * Converts a report record of type n to and from a JSONObject, acting as the d_2 converter for
 * that record. The public a and b overrides only cast the b_2 argument to n and forward to the
 * private static a (JSON into the record) and b (record into JSON). Reading assigns each handled
 * field with an org.json opt getter, so absent keys yield defaults, and it replaces the
 * JSONObject.NULL text with an empty string. Writing skips zero numbers, empty strings and a false
 * flag, except for a fixed group of fields written on every call. Each key is produced by a
 * StringDecoder or NativeStringDecoder call made at the moment it is used, and the class keeps no
 * state between calls.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.decode.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.report.n;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

/**
 * The class declares no fields, so both directions depend only on the arguments passed in. One
 * instance can serve any number of records.
 */
public final class ix
  implements d_2
{
  /**
   * Copies values from paramJSONObject into the matching fields of paramReportData, overwriting
   * whatever those fields held. For each field a decoder call supplies the key, then an opt getter
   * returns the stored value or its default: 0 for numbers, an empty string for text, false for
   * the flag, and null for objects and arrays. That default applies when the key is absent or its
   * value can't be coerced, so a missing key never makes this method throw.
   */
  private static void a(n paramReportData, JSONObject paramJSONObject)
  {
    // A null source does nothing. The record keeps every value it already had, including values
    // from an earlier parse, and is not reset.
    if (paramJSONObject == null) {
      return;
    }
    // Numeric reads like this one give 0 when the key is missing. That is the same value b treats
    // as unset and leaves out of its output.
    paramReportData.timestamp = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 186));
    paramReportData.sessionId = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 40));
    // Whatever text optString yields for a JSON null, and any literal string equal to that text,
    // is compared with JSONObject.NULL.toString() and replaced with an empty string. Callers then
    // see '' rather than that text. Every string field below repeats this two-step read-then-clear
    // pattern.
    if (JSONObject.NULL.toString().equals(paramReportData.sessionId)) {
      paramReportData.sessionId = "";
    }
    paramReportData.KI = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 150));
    paramReportData.aDX = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 12));
    paramReportData.actionType = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 46));
    paramReportData.MK = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 79));
    if (JSONObject.NULL.toString().equals(paramReportData.MK)) {
      paramReportData.MK = "";
    }
    paramReportData.llsid = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 147));
    // optJSONObject returns null when the key is absent or holds a non-object, so aDY and aDZ may
    // be null afterwards. A present object is stored as the instance held by the source, not a
    // copy, so later edits to it show up in both places.
    paramReportData.aDY = paramJSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 99));
    paramReportData.aDZ = paramJSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 46));
    paramReportData.posId = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 177));
    paramReportData.contentType = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 78));
    paramReportData.realShowType = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 224));
    paramReportData.photoId = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 134));
    paramReportData.position = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 127));
    paramReportData.aEa = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 162));
    paramReportData.aEb = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 209));
    paramReportData.aEc = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 157));
    paramReportData.Zq = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 35));
    paramReportData.blockDuration = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 234));
    paramReportData.aEd = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 140));
    paramReportData.aEe = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 224));
    paramReportData.aEf = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 1));
    paramReportData.aEg = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 123));
    // Unlike the plain optInt reads, this one passes a fallback for a missing or non-int value,
    // parsed by Integer.valueOf from a decoded string. That string must decode to a decimal
    // integer. If it doesn't, Integer.valueOf throws NumberFormatException, the parse stops here,
    // and the fields assigned after this line keep their old values.
    paramReportData.contentSourceType = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 251), Integer.valueOf(StringDecoder.decodeAndDecrypt(new byte[0], 247)).intValue());
    paramReportData.avm = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 47));
    paramReportData.entryPageSource = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 11));
    if (JSONObject.NULL.toString().equals(paramReportData.entryPageSource)) {
      paramReportData.entryPageSource = "";
    }
    // A fresh URLPackage replaces any previous one before parsing, so nothing from an earlier call
    // mixes into it. parseJson receives whatever optJSONObject returns, which is null for a
    // missing or non-object value. This method passes that null on without checking it.
    paramReportData.urlPackage = new URLPackage();
    paramReportData.urlPackage.parseJson(paramJSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 237)));
    // aEh follows the same pattern with its own key and gets a second, independent URLPackage
    // instance.
    paramReportData.aEh = new URLPackage();
    paramReportData.aEh.parseJson(paramJSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 183)));
    paramReportData.UR = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 188));
    paramReportData.aEi = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 116));
    if (JSONObject.NULL.toString().equals(paramReportData.aEi)) {
      paramReportData.aEi = "";
    }
    // optJSONArray yields null for a missing or non-array value. aEj and aEk hold the JSONArray
    // itself, and its elements are never inspected here.
    paramReportData.aEj = paramJSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 223));
    paramReportData.aEk = paramJSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 60));
    // aEl is a nested n.a built the same way as the URLPackage fields: a new instance on every
    // call, filled from a sub-object that may be null.
    paramReportData.aEl = new n.a();
    paramReportData.aEl.parseJson(paramJSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 235)));
    paramReportData.aEm = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 76));
    paramReportData.aEn = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 124));
    // aEo, and aEp two lines down, use the same parsed-fallback form as contentSourceType. aaU,
    // between them, defaults to 0.
    paramReportData.aEo = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 193), Integer.valueOf(StringDecoder.decodeAndDecrypt(new byte[0], 17)).intValue());
    paramReportData.aaU = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 141));
    paramReportData.aEp = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 94), Integer.valueOf(StringDecoder.decodeAndDecrypt(new byte[0], 129)).intValue());
    paramReportData.aEq = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 187));
    if (JSONObject.NULL.toString().equals(paramReportData.aEq)) {
      paramReportData.aEq = "";
    }
    // errorMsg and errorCode are read from separate keys. A missing errorMsg becomes '', while a
    // missing errorCode takes its parsed fallback rather than 0.
    paramReportData.errorMsg = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 85));
    if (JSONObject.NULL.toString().equals(paramReportData.errorMsg)) {
      paramReportData.errorMsg = "";
    }
    // This fallback is parsed from a NativeStringDecoder result, whereas the other parsed
    // fallbacks come from StringDecoder. Either way, a decode that is not numeric makes
    // Integer.valueOf throw.
    paramReportData.errorCode = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 179), Integer.valueOf(NativeStringDecoder.decodeString(new byte[0], 155)).intValue());
    paramReportData.creativeId = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 254));
    paramReportData.aEt = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 235));
    if (JSONObject.NULL.toString().equals(paramReportData.aEt)) {
      paramReportData.aEt = "";
    }
    paramReportData.aEu = paramJSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 10));
    paramReportData.aEv = paramJSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 187));
    paramReportData.downloadDuration = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 90));
    // pageType, and aED further down, also carry parsed fallbacks. b writes every field that has
    // such a fallback on every call, even when its value is 0.
    paramReportData.pageType = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 244), Integer.valueOf(StringDecoder.decodeAndDecrypt(new byte[0], 239)).intValue());
    paramReportData.aEw = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 108));
    paramReportData.aEx = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 254));
    paramReportData.aEy = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 210));
    paramReportData.aEA = paramJSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 147));
    // optBoolean yields false when the key is missing or its value can't be read as a boolean. b
    // writes aEB only when it is true.
    paramReportData.aEB = paramJSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 155));
    paramReportData.aEC = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 189));
    if (JSONObject.NULL.toString().equals(paramReportData.aEC)) {
      paramReportData.aEC = "";
    }
    paramReportData.aED = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 226), Integer.valueOf(StringDecoder.decodeAndDecrypt(new byte[0], 69)).intValue());
    paramReportData.clickTime = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 6));
    paramReportData.aEF = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 88));
    paramReportData.aEG = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 98));
    paramReportData.aEH = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 52));
    if (JSONObject.NULL.toString().equals(paramReportData.aEH)) {
      paramReportData.aEH = "";
    }
    paramReportData.aEI = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 31));
    paramReportData.aEJ = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 249));
    paramReportData.aEK = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 241));
    paramReportData.aEL = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 197));
    paramReportData.aEM = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 215));
    if (JSONObject.NULL.toString().equals(paramReportData.aEM)) {
      paramReportData.aEM = "";
    }
    // The reads are independent: each assignment touches only its own field, and the source object
    // is only read, never modified. The order of these statements only matters when a parsed
    // fallback throws partway through.
    paramReportData.TN = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 185));
    if (JSONObject.NULL.toString().equals(paramReportData.TN)) {
      paramReportData.TN = "";
    }
    paramReportData.TV = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 196));
    paramReportData.TW = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 46));
    paramReportData.aEN = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 45));
    paramReportData.aEO = paramJSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 103));
    paramReportData.TU = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 40));
    paramReportData.aER = paramJSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 239));
    paramReportData.aES = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 240));
    if (JSONObject.NULL.toString().equals(paramReportData.aES)) {
      paramReportData.aES = "";
    }
    paramReportData.aET = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 69));
    if (JSONObject.NULL.toString().equals(paramReportData.aET)) {
      paramReportData.aET = "";
    }
    paramReportData.aEU = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 8));
    if (JSONObject.NULL.toString().equals(paramReportData.aEU)) {
      paramReportData.aEU = "";
    }
    paramReportData.aEV = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 96));
    if (JSONObject.NULL.toString().equals(paramReportData.aEV)) {
      paramReportData.aEV = "";
    }
    paramReportData.aEW = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 210));
    if (JSONObject.NULL.toString().equals(paramReportData.aEW)) {
      paramReportData.aEW = "";
    }
    // aEX sits among string fields but is read as an int. b matches it with a non-zero test rather
    // than the empty-string test.
    paramReportData.aEX = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 53));
    paramReportData.aEY = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 235));
    if (JSONObject.NULL.toString().equals(paramReportData.aEY)) {
      paramReportData.aEY = "";
    }
    paramReportData.aEZ = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 112));
    if (JSONObject.NULL.toString().equals(paramReportData.aEZ)) {
      paramReportData.aEZ = "";
    }
    // trace is handled like the other strings. None of these string reads trims or validates
    // content, so whitespace and any other text pass through unchanged.
    paramReportData.trace = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 223));
    if (JSONObject.NULL.toString().equals(paramReportData.trace)) {
      paramReportData.trace = "";
    }
    paramReportData.aFa = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 123));
    paramReportData.aFb = paramJSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 191));
    paramReportData.sdkVersion = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 221));
    if (JSONObject.NULL.toString().equals(paramReportData.sdkVersion)) {
      paramReportData.sdkVersion = "";
    }
    paramReportData.aFc = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 115));
    if (JSONObject.NULL.toString().equals(paramReportData.aFc)) {
      paramReportData.aFc = "";
    }
    paramReportData.aar = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 115));
    if (JSONObject.NULL.toString().equals(paramReportData.aar)) {
      paramReportData.aar = "";
    }
    // sdkType is an int defaulting to 0, and b omits it when it is 0.
    paramReportData.sdkType = paramJSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 240));
    paramReportData.aFd = paramJSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 110));
    paramReportData.aFe = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 235));
    paramReportData.aAd = paramJSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 143));
    // KF and KG are the last reads. Both are strings cleared from the null text in the same way as
    // the others.
    paramReportData.KF = paramJSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 207));
    if (JSONObject.NULL.toString().equals(paramReportData.KF)) {
      paramReportData.KF = "";
    }
    paramReportData.KG = paramJSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 171));
    if (JSONObject.NULL.toString().equals(paramReportData.KG)) {
      paramReportData.KG = "";
    }
  }
  
  /**
   * Writes paramReportData's fields into paramJSONObject, or into a new JSONObject when that is
   * null, and returns the object it wrote to. Every put goes through z.putValue, or z.a for the
   * nested models, so how a repeated key or a null value is stored is decided by those helpers.
   * This method only decides which fields are offered and under which decoded key.
   */
  private static JSONObject b(n paramReportData, JSONObject paramJSONObject)
  {
    // The caller's object is filled in place rather than copied. Keys it already holds are not
    // cleared here, and the return value is the same reference that was passed in.
    JSONObject localObject = paramJSONObject;
    if (paramJSONObject == null) {
      localObject = new JSONObject();
    }
    // Long and int fields are written only when non-zero. Example: timestamp 0 adds nothing, while
    // timestamp 42 is passed to z.putValue with its key.
    if (paramReportData.timestamp != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 9), paramReportData.timestamp);
    }
    // Strings are written only when non-null and not exactly ''. Example: a single space ' ' is
    // written, while '' and null are skipped.
    if ((paramReportData.sessionId != null) && (!paramReportData.sessionId.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 193), paramReportData.sessionId);
    }
    if (paramReportData.KI != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 213), paramReportData.KI);
    }
    if (paramReportData.aDX != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 80), paramReportData.aDX);
    }
    if (paramReportData.actionType != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 70), paramReportData.actionType);
    }
    if ((paramReportData.MK != null) && (!paramReportData.MK.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 245), paramReportData.MK);
    }
    if (paramReportData.llsid != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 66), paramReportData.llsid);
    }
    // aDY and aDZ are offered without a null check. z.putValue therefore receives null whenever
    // the record holds none, for example after a parse whose source lacked these keys.
    z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 100), paramReportData.aDY);
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 237), paramReportData.aDZ);
    if (paramReportData.posId != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 80), paramReportData.posId);
    }
    if (paramReportData.contentType != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 222), paramReportData.contentType);
    }
    if (paramReportData.realShowType != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 211), paramReportData.realShowType);
    }
    if (paramReportData.photoId != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 48), paramReportData.photoId);
    }
    if (paramReportData.position != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 243), paramReportData.position);
    }
    if (paramReportData.aEa != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 4), paramReportData.aEa);
    }
    if (paramReportData.aEb != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 0), paramReportData.aEb);
    }
    if (paramReportData.aEc != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 240), paramReportData.aEc);
    }
    if (paramReportData.Zq != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 44), paramReportData.Zq);
    }
    if (paramReportData.blockDuration != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 57), paramReportData.blockDuration);
    }
    if (paramReportData.aEd != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 240), paramReportData.aEd);
    }
    if (paramReportData.aEe != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 6), paramReportData.aEe);
    }
    if (paramReportData.aEf != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 145), paramReportData.aEf);
    }
    if (paramReportData.aEg != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 98), paramReportData.aEg);
    }
    // Unlike its neighbours, contentSourceType is written on every call, zero included. The same
    // holds for aEo, aEp, errorCode, pageType and aED, each of which a reads with a parsed
    // fallback instead of 0.
    z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 50), paramReportData.contentSourceType);
    if (paramReportData.avm != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 228), paramReportData.avm);
    }
    if ((paramReportData.entryPageSource != null) && (!paramReportData.entryPageSource.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 252), paramReportData.entryPageSource);
    }
    // The URLPackage fields go to z.a rather than putValue, with no null check here. aEh follows
    // on the next line under its own key.
    z.a(localObject, NativeStringDecoder.decodeString(new byte[0], 68), paramReportData.urlPackage);
    z.a(localObject, NativeStringDecoder.decodeString(new byte[0], 42), paramReportData.aEh);
    if (paramReportData.UR != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 5), paramReportData.UR);
    }
    if ((paramReportData.aEi != null) && (!paramReportData.aEi.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 136), paramReportData.aEi);
    }
    // The arrays aEj and aEk are passed through as stored, even when null.
    z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 70), paramReportData.aEj);
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 192), paramReportData.aEk);
    // aEl, the nested n.a model, also goes through z.a.
    z.a(localObject, NativeStringDecoder.decodeString(new byte[0], 98), paramReportData.aEl);
    if (paramReportData.aEm != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 25), paramReportData.aEm);
    }
    if (paramReportData.aEn != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 46), paramReportData.aEn);
    }
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 36), paramReportData.aEo);
    if (paramReportData.aaU != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 134), paramReportData.aaU);
    }
    z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 112), paramReportData.aEp);
    if ((paramReportData.aEq != null) && (!paramReportData.aEq.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 221), paramReportData.aEq);
    }
    if ((paramReportData.errorMsg != null) && (!paramReportData.errorMsg.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 241), paramReportData.errorMsg);
    }
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 108), paramReportData.errorCode);
    // creativeId returns to the zero-skip rule, so a record whose creativeId is 0 produces no
    // entry for it.
    if (paramReportData.creativeId != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 210), paramReportData.creativeId);
    }
    if ((paramReportData.aEt != null) && (!paramReportData.aEt.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 10), paramReportData.aEt);
    }
    // aEu (an object) and aEv (an array) are written without checks, like the other structured
    // fields.
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 3), paramReportData.aEu);
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 165), paramReportData.aEv);
    if (paramReportData.downloadDuration != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 97), paramReportData.downloadDuration);
    }
    z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 220), paramReportData.pageType);
    if (paramReportData.aEw != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 67), paramReportData.aEw);
    }
    if (paramReportData.aEx != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 166), paramReportData.aEx);
    }
    if (paramReportData.aEy != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 197), paramReportData.aEy);
    }
    // aEA is another array offered unconditionally, so it may be null.
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 74), paramReportData.aEA);
    // The flag is written only when true, so a false aEB leaves no key. optBoolean's default would
    // also give false for a missing key.
    if (paramReportData.aEB) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 179), paramReportData.aEB);
    }
    if ((paramReportData.aEC != null) && (!paramReportData.aEC.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 37), paramReportData.aEC);
    }
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 174), paramReportData.aED);
    if (paramReportData.clickTime != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 138), paramReportData.clickTime);
    }
    if (paramReportData.aEF != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 41), paramReportData.aEF);
    }
    if (paramReportData.aEG != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 121), paramReportData.aEG);
    }
    if ((paramReportData.aEH != null) && (!paramReportData.aEH.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 225), paramReportData.aEH);
    }
    if (paramReportData.aEI != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 200), paramReportData.aEI);
    }
    if (paramReportData.aEJ != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 208), paramReportData.aEJ);
    }
    if (paramReportData.aEK != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 99), paramReportData.aEK);
    }
    if (paramReportData.aEL != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 165), paramReportData.aEL);
    }
    if ((paramReportData.aEM != null) && (!paramReportData.aEM.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 16), paramReportData.aEM);
    }
    if ((paramReportData.TN != null) && (!paramReportData.TN.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 33), paramReportData.TN);
    }
    if (paramReportData.TV != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 186), paramReportData.TV);
    }
    if (paramReportData.TW != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 69), paramReportData.TW);
    }
    if (paramReportData.aEN != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 68), paramReportData.aEN);
    }
    // aEO, and aER a few lines below, are arrays written without checks, even when null.
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 129), paramReportData.aEO);
    if (paramReportData.TU != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 196), paramReportData.TU);
    }
    z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 85), paramReportData.aER);
    if ((paramReportData.aES != null) && (!paramReportData.aES.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 178), paramReportData.aES);
    }
    if ((paramReportData.aET != null) && (!paramReportData.aET.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 68), paramReportData.aET);
    }
    if ((paramReportData.aEU != null) && (!paramReportData.aEU.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 138), paramReportData.aEU);
    }
    if ((paramReportData.aEV != null) && (!paramReportData.aEV.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 70), paramReportData.aEV);
    }
    if ((paramReportData.aEW != null) && (!paramReportData.aEW.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 57), paramReportData.aEW);
    }
    // aEX uses the int zero test here, matching how a reads it with optInt.
    if (paramReportData.aEX != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 84), paramReportData.aEX);
    }
    if ((paramReportData.aEY != null) && (!paramReportData.aEY.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 155), paramReportData.aEY);
    }
    if ((paramReportData.aEZ != null) && (!paramReportData.aEZ.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 181), paramReportData.aEZ);
    }
    if ((paramReportData.trace != null) && (!paramReportData.trace.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 237), paramReportData.trace);
    }
    if (paramReportData.aFa != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 230), paramReportData.aFa);
    }
    if (paramReportData.aFb != 0) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 152), paramReportData.aFb);
    }
    if ((paramReportData.sdkVersion != null) && (!paramReportData.sdkVersion.equals(""))) {
      // sdkVersion follows the non-empty string rule, so a record parsed from a source without it
      // contributes no entry.
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 25), paramReportData.sdkVersion);
    }
    if ((paramReportData.aFc != null) && (!paramReportData.aFc.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 211), paramReportData.aFc);
    }
    if ((paramReportData.aar != null) && (!paramReportData.aar.equals(""))) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 66), paramReportData.aar);
    }
    if (paramReportData.sdkType != 0) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 132), paramReportData.sdkType);
    }
    if (paramReportData.aFd != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 89), paramReportData.aFd);
    }
    if (paramReportData.aFe != 0L) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 227), paramReportData.aFe);
    }
    if (paramReportData.aAd != 0L) {
      z.putValue(localObject, StringDecoder.decodeAndDecrypt(new byte[0], 198), paramReportData.aAd);
    }
    // KF and KG are the last strings written, and both use the same non-null, non-empty rule.
    if ((paramReportData.KF != null) && (!paramReportData.KF.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 131), paramReportData.KF);
    }
    if ((paramReportData.KG != null) && (!paramReportData.KG.equals(""))) {
      z.putValue(localObject, NativeStringDecoder.decodeString(new byte[0], 89), paramReportData.KG);
    }
    // When the caller passed an object, the returned reference is that same object, so ignoring
    // the return value loses nothing. When null was passed, the return value is the only handle to
    // the result.
    return localObject;
  }
  
  /**
   * Reading entry point for d_2. It casts the generic b_2 to n, so any other b_2 type throws
   * ClassCastException before a field is touched.
   */
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    a((n)paramJsonModel, paramJSONObject);
  }
  
  /**
   * Writing entry point for d_2. It applies the same cast and forwards to the static b, whose
   * result is the filled object, newly created only when paramJSONObject was null.
   */
  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    return b((n)paramJsonModel, paramJSONObject);
  }
}
