/*
 * Maps ScheduleConfig's sampleMode, sampleLimit and interval to and from JSON. The JsonConverter
 * methods cast the model and delegate to private static helpers. Reading takes each number with
 * optInt or optLong, so absent keys give 0. Writing adds a key only for a non-zero value.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.threads.ScheduleConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes ScheduleConfig fields from and to JSON.
public final class ScheduleConfigParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readScheduleFields((ScheduleConfig)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeScheduleFields((ScheduleConfig)model, json);
   }

   private static void readScheduleFields(ScheduleConfig object, JSONObject jsonobject) {
      // Null input changes nothing. A string value made of digits, such as "30" for interval, is
      // coerced to 30 by optLong.
      if (jsonobject == null);
      else {
         ((ScheduleConfig)object).sampleMode = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
         ((ScheduleConfig)object).sampleLimit = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 183));
         ((ScheduleConfig)object).interval = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 33));
      }
   }

   private static JSONObject writeScheduleFields(ScheduleConfig object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      // When the caller passes an object, it is filled in place and returned.
      if (jsonobject == null) {
         object2 = new JSONObject();
      }

      // A sampleMode of 0 is left out, which matches the optInt default on read.
      if (((ScheduleConfig)object).sampleMode != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 67), ((ScheduleConfig)object).sampleMode);
      }

      if (((ScheduleConfig)object).sampleLimit != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 29), ((ScheduleConfig)object).sampleLimit);
      }

      if (((ScheduleConfig)object).interval != 0L) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 169), ((ScheduleConfig)object).interval);
      }

      return object2;
   }
}
