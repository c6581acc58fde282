/*
 * Converts a ReflectChain.ReflectArg to and from a JSONObject. The JsonConverter entry points cast
 * the model and pass it to two static helpers. Reading fills five string fields, a list of strings
 * and a list of child ReflectArg objects, each of which parses its own entry through its
 * parseJson. Writing mirrors this but leaves out empty strings. Every key comes from a decoder
 * call at run time.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.m.reflect.ReflectChain;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FieldInfoCodec implements JsonConverter {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    fillFromJson((ReflectChain.ReflectArg) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJson((ReflectChain.ReflectArg) model, json);
  }

  private static void fillFromJson(ReflectChain.ReflectArg reflectArg, JSONObject json) {
    // A null object leaves every field of the model as it was.
    if (json == null) {
      return;
    }
    // optString gives an empty string for a missing key. A JSON null, or the literal text null, is
    // mapped to an empty string by the next check, so the field is never null after parsing.
    reflectArg.typeName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
    if (JSONObject.NULL.toString().equals(reflectArg.typeName)) {
      reflectArg.typeName = "";
    }
    reflectArg.rawValue = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
    if (JSONObject.NULL.toString().equals(reflectArg.rawValue)) {
      reflectArg.rawValue = "";
    }
    reflectArg.elementType = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 165));
    if (JSONObject.NULL.toString().equals(reflectArg.elementType)) {
      reflectArg.elementType = "";
    }
    // A fresh list replaces any earlier one, so no entries carry over between parses. Each element
    // is cast to String, so a number or nested value throws ClassCastException.
    reflectArg.rawValues = new ArrayList();
    JSONArray optJSONArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        reflectArg.rawValues.add((String) optJSONArray.opt(i));
      }
    }
    reflectArg.fieldName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 217));
    if (JSONObject.NULL.toString().equals(reflectArg.fieldName)) {
      reflectArg.fieldName = "";
    }
    reflectArg.className = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 3));
    if (JSONObject.NULL.toString().equals(reflectArg.className)) {
      reflectArg.className = "";
    }
    // Children are built recursively. optJSONObject hands a child null for an entry that is not an
    // object, and that child is still added.
    reflectArg.children = new ArrayList();
    JSONArray optJSONArray2 = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 156));
    if (optJSONArray2 != null) {
      for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
        ReflectChain.ReflectArg child = new ReflectChain.ReflectArg();
        child.parseJson(optJSONArray2.optJSONObject(i2));
        reflectArg.children.add(child);
      }
    }
  }

  private static JSONObject buildJson(ReflectChain.ReflectArg reflectArg, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Null and empty strings are skipped, so a type name that parsing turned into an empty string
    // is absent again after a round trip.
    if (reflectArg.typeName != null && !reflectArg.typeName.equals("")) {
      JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 224), reflectArg.typeName);
    }
    if (reflectArg.rawValue != null && !reflectArg.rawValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 141), reflectArg.rawValue);
    }
    if (reflectArg.elementType != null && !reflectArg.elementType.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 211), reflectArg.elementType);
    }
    // Unlike the strings, both lists are passed to putValue without any check.
    JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 229), reflectArg.rawValues);
    if (reflectArg.fieldName != null && !reflectArg.fieldName.equals("")) {
      JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 117), reflectArg.fieldName);
    }
    if (reflectArg.className != null && !reflectArg.className.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 244), reflectArg.className);
    }
    JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 208), reflectArg.children);
    return json;
  }
}
