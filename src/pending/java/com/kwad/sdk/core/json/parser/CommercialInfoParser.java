/*
 * Converts an EventParamsBuilder's four string fields to and from a JSONObject. The JsonConverter
 * entry points cast the generic model and hand it to private static helpers. Reading copies each
 * key's string into a field and turns a JSON null into an empty string. Writing adds only
 * non-empty fields, so a missing key and an empty field mean the same thing in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.event.EventParamsBuilder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialInfoParser implements JsonConverter {
  /**
   * Casts to EventParamsBuilder, so passing any other JsonModel throws ClassCastException before
   * any field is touched.
   */
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    fillFromJson((EventParamsBuilder) jsonModel,  jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJson((EventParamsBuilder) jsonModel,  jsonObject);
  }

  /**
   * A null object leaves the builder unchanged. Otherwise every field is overwritten, and a
   * missing key sets it to empty because optString defaults to an empty string.
   */
  private static void fillFromJson(EventParamsBuilder eventParamsBuilder, JSONObject jsonObject) {
    if (jsonObject == null) return;
    eventParamsBuilder.eventName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 66));
    // optString yields "null" for a JSON null value; store it as empty
    if (JSONObject.NULL.toString().equals(eventParamsBuilder.eventName)) {
      eventParamsBuilder.eventName = "";
    }
    eventParamsBuilder.eventType = jsonObject.optString(StringDecoder.decode(new byte[]{}, 239));
    if (JSONObject.NULL.toString().equals(eventParamsBuilder.eventType)) {
      eventParamsBuilder.eventType = "";
    }
    eventParamsBuilder.eventId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 89));
    if (JSONObject.NULL.toString().equals(eventParamsBuilder.eventId)) {
      eventParamsBuilder.eventId = "";
    }
    eventParamsBuilder.eventValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, 252));
    if (JSONObject.NULL.toString().equals(eventParamsBuilder.eventValue)) {
      eventParamsBuilder.eventValue = "";
    }
  }

  /**
   * Fills the given object in place and returns that same instance, or creates a new one when null
   * is passed. A null or empty field adds no key, so eventName "" contributes nothing.
   */
  private static JSONObject toJson(EventParamsBuilder eventParamsBuilder, JSONObject jsonObject) {
    if (jsonObject == null) jsonObject = new JSONObject();
    if (eventParamsBuilder.eventName != null && !eventParamsBuilder.eventName.equals("")) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 217), eventParamsBuilder.eventName);
    }
    if (eventParamsBuilder.eventType != null && !eventParamsBuilder.eventType.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 87), eventParamsBuilder.eventType);
    }
    if (eventParamsBuilder.eventId != null && !eventParamsBuilder.eventId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 144), eventParamsBuilder.eventId);
    }
    if (eventParamsBuilder.eventValue != null && !eventParamsBuilder.eventValue.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 71), eventParamsBuilder.eventValue);
    }
    return jsonObject;
  }

}
