/*
 * Reads and writes the single integer status of a StatusHandler.StatusResult against a JSONObject,
 * with the JsonConverter entry points casting the generic model and delegating to the two private
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.StatusHandler.StatusResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StatusJsonConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fillFromJson((StatusResult) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return fillJson((StatusResult) jsonModel, jSONObject);
  }

  private static void fillFromJson(StatusResult statusResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optInt gives 0 when the key is absent or non-numeric, and a null source leaves status
    // unchanged.
    statusResult.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 143));
  }

  // A zero status is left out of the output.
  private static JSONObject fillJson(StatusResult statusResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A 0 that came from a missing key is dropped again here, so it round-trips as absence.
    if (statusResult.status != 0) {
      JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 8), statusResult.status);
    }
    return jSONObject;
  }
}
