/*
 * Converts a CacheEntry to and from a JSONObject: an int status, three strings for content
 * encoding, MIME type and URL, and a nested CacheInfo read by its own parseJson. The JsonConverter
 * entry points cast the model and pass it to the static helpers. These fill the existing entry, or
 * fill either the caller's JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.cache.model.CacheInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ResponseInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    fillFromJson((CacheEntry) jsonModel,  jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJson((CacheEntry) jsonModel,  jsonObject);
  }

  private static void fillFromJson(CacheEntry cacheEntry, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // status reads as 0 when the key is absent or not numeric, and toJson then omits it.
    cacheEntry.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 28));
    cacheEntry.contentEncoding = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 92));
    // optString yields "null" for a JSON null value; store it as empty
    if (JSONObject.NULL.toString().equals(cacheEntry.contentEncoding)) {
      cacheEntry.contentEncoding = "";
    }
    cacheEntry.mimeType = jsonObject.optString(StringDecoder.decode(new byte[]{}, 192));
    if (JSONObject.NULL.toString().equals(cacheEntry.mimeType)) {
      cacheEntry.mimeType = "";
    }
    cacheEntry.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 201));
    if (JSONObject.NULL.toString().equals(cacheEntry.url)) {
      cacheEntry.url = "";
    }
    // cacheInfo is replaced with a new instance before every parse, so an entry reused across
    // parses does not carry an earlier nested value.
    cacheEntry.cacheInfo = new CacheInfo();
    cacheEntry.cacheInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 142)));
  }

  /**
   * Status is written only when non-zero, and strings only when non-null and non-empty. The nested
   * CacheInfo goes to putModel unconditionally, so how a null cacheInfo is handled depends on
   * JsonUtils.
   */
  private static JSONObject toJson(CacheEntry cacheEntry, JSONObject jsonObject) {
    if (jsonObject == null) jsonObject = new JSONObject();
    if (cacheEntry.status != 0) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 165), cacheEntry.status);
    }
    if (cacheEntry.contentEncoding != null && !cacheEntry.contentEncoding.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 149), cacheEntry.contentEncoding);
    }
    if (cacheEntry.mimeType != null && !cacheEntry.mimeType.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 122), cacheEntry.mimeType);
    }
    if (cacheEntry.url != null && !cacheEntry.url.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 233), cacheEntry.url);
    }
    JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 93), cacheEntry.cacheInfo);
    return jsonObject;
  }
}
