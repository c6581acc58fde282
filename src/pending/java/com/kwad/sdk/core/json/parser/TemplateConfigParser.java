/*
 * Maps TemplateConfig's three string fields, h5Url, h5Version and h5Checksum, to and from JSON.
 * The JsonConverter methods cast the model and call private static helpers. Reading uses optString
 * and turns the text "null" into an empty string. Writing omits null and empty strings, so an
 * empty field and an absent key are treated alike in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes TemplateConfig fields from and to JSON.
public final class TemplateConfigParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((TemplateConfig)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeFields((TemplateConfig)model, json);
   }

   private static void readFields(TemplateConfig object, JSONObject jsonobject) {
      // A null object leaves all three fields as they were.
      if (jsonobject == null);
      else {
         ((TemplateConfig)object).h5Url = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
         // optString yields the text "null" for a JSON null value
         if (JSONObject.NULL.toString().equals(((TemplateConfig)object).h5Url)) {
            ((TemplateConfig)object).h5Url = "";
         }

         ((TemplateConfig)object).h5Version = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
         // As with h5Url, an absent key gives "" from optString and the text "null" is cleared
         // here, so h5Version never holds "null" after a read.
         if (JSONObject.NULL.toString().equals(((TemplateConfig)object).h5Version)) {
            ((TemplateConfig)object).h5Version = "";
         }

         ((TemplateConfig)object).h5Checksum = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
         // Clearing "null" here keeps the writer's empty check from emitting it as a real
         // checksum.
         if (JSONObject.NULL.toString().equals(((TemplateConfig)object).h5Checksum)) {
            ((TemplateConfig)object).h5Checksum = "";
         }

      }
   }

   private static JSONObject writeFields(TemplateConfig object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      if (jsonobject == null) {
         // A caller-supplied object is filled in place and returned.
         object2 = new JSONObject();
      }

      // Null and "" are skipped. For example, an h5Url of "" adds no key, and reading that output
      // gives "" again through optString.
      if (((TemplateConfig)object).h5Url != null && !((TemplateConfig)object).h5Url.equals("")) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 208), ((TemplateConfig)object).h5Url);
      }

      if (((TemplateConfig)object).h5Version != null && !((TemplateConfig)object).h5Version.equals("")) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 233), ((TemplateConfig)object).h5Version);
      }

      if (((TemplateConfig)object).h5Checksum != null && !((TemplateConfig)object).h5Checksum.equals("")) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 62), ((TemplateConfig)object).h5Checksum);
      }

      return object2;
   }
}
