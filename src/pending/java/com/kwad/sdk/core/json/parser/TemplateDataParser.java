/*
 * Maps AdMatrixInfo.TemplateData to and from JSON: two long timing values and a string payload.
 * parseJson and toJson cast the model and delegate to private static helpers. Reading uses optLong
 * and optString, so missing keys give 0 or an empty string, and a JSON null payload becomes "".
 * Writing drops zero times and null or empty data.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.TemplateData fields from and to JSON.
public final class TemplateDataParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readTemplateFields((AdMatrixInfo.TemplateData)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeTemplateFields((AdMatrixInfo.TemplateData)model, json);
   }

   private static void readTemplateFields(AdMatrixInfo.TemplateData object, JSONObject jsonobject) {
      // Null input assigns nothing, so the previous values survive. A time stored as a JSON string
      // of digits is still read, because optLong coerces numeric strings.
      if (jsonobject == null);
      else {
         ((AdMatrixInfo.TemplateData)object).templateShowTime = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 210));
         ((AdMatrixInfo.TemplateData)object).templateDelayTime = jsonobject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
         ((AdMatrixInfo.TemplateData)object).data = jsonobject.optString(NativeStringDecoder.decodeString(new byte[]{}, 40));
         // Keeps data free of the literal "null"; otherwise the writer's empty check would let it
         // through and emit it as a payload.
         if (JSONObject.NULL.toString().equals(((AdMatrixInfo.TemplateData)object).data)) {
            ((AdMatrixInfo.TemplateData)object).data = "";
         }

      }
   }

   private static JSONObject writeTemplateFields(AdMatrixInfo.TemplateData object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      if (jsonobject == null) {
         // Output goes into the caller's object when one is given, otherwise into a new one.
         object2 = new JSONObject();
      }

      // A time of 0 is omitted, and reading it back still yields 0 through the optLong default.
      if (((AdMatrixInfo.TemplateData)object).templateShowTime != 0L) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 96), ((AdMatrixInfo.TemplateData)object).templateShowTime);
      }

      if (((AdMatrixInfo.TemplateData)object).templateDelayTime != 0L) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 37), ((AdMatrixInfo.TemplateData)object).templateDelayTime);
      }

      if (((AdMatrixInfo.TemplateData)object).data != null && !((AdMatrixInfo.TemplateData)object).data.equals("")) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 235), ((AdMatrixInfo.TemplateData)object).data);
      }

      return object2;
   }
}
