/*
 * Maps a CardStyle to and from a JSONObject: an int style type, a string style data and a nested
 * position rectangle that PositionRect's own parseJson reads. The public JsonConverter methods
 * cast the model and pass it to the static helpers below.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.CardStyle;
import com.kwad.sdk.core.webview.handler.model.PositionRect;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ContentInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    fillFromJson((CardStyle) jsonModel,  jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return toJson((CardStyle) jsonModel,  jsonObject);
  }

  private static void fillFromJson(CardStyle cardStyle, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // optInt gives 0 for a missing or non-numeric value, and toJson treats 0 as unset, so a style
    // type of 0 is never written out.
    cardStyle.styleType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 147));
    cardStyle.styleData = jsonObject.optString(StringDecoder.decode(new byte[]{}, 116));
    // optString yields "null" for a JSON null value; store it as empty
    if (JSONObject.NULL.toString().equals(cardStyle.styleData)) {
      cardStyle.styleData = "";
    }
    // Every parse replaces any earlier PositionRect with a new one, even when the nested key is
    // absent, so a previous parse's rectangle is not kept.
    cardStyle.positionRect = new PositionRect();
    cardStyle.positionRect.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 151)));
  }

  private static JSONObject toJson(CardStyle cardStyle, JSONObject jsonObject) {
    if (jsonObject == null) jsonObject = new JSONObject();
    if (cardStyle.styleType != 0) {
      JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 56), cardStyle.styleType);
    }
    if (cardStyle.styleData != null && !cardStyle.styleData.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 3), cardStyle.styleData);
    }
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 189), cardStyle.positionRect);
    return jsonObject;
  }
}
