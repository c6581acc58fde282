/*
 * Maps BlockEvent.BlockInfo to and from JSON: a duration, a repeat count, a main-thread flag, a
 * stack trace and a timestamp. The JsonConverter methods cast the model and delegate to private
 * static helpers. Reading uses opt* getters, so absent keys give 0, false or an empty string.
 * Writing skips those defaults, except repeatCount, which is passed to putValue on every call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes BlockEvent.BlockInfo fields from and to JSON.
public final class BlockEventInfoParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readBlockFields((BlockEvent.BlockInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeBlockFields((BlockEvent.BlockInfo)model, json);
   }

   private static void readBlockFields(BlockEvent.BlockInfo object, JSONObject jsonobject) {
      // With null input nothing is assigned and the model keeps its old values. The repeatCount
      // default is built with new Integer(String) on every read, even when the key is present, and
      // throws NumberFormatException if that text is not a decimal integer.
      if (jsonobject == null);
      else {
         ((BlockEvent.BlockInfo)object).blockDuration = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 16));
         // the fallback count is itself stored as an encoded decimal string
         ((BlockEvent.BlockInfo)object).repeatCount = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 82), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 246)));
         ((BlockEvent.BlockInfo)object).mainThread = jsonobject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 93));
         ((BlockEvent.BlockInfo)object).stackTrace = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
         // A JSON null comes back from optString as the text "null", and so does a literal "null"
         // string; both are mapped to "" here.
         if (JSONObject.NULL.toString().equals(((BlockEvent.BlockInfo)object).stackTrace)) {
            ((BlockEvent.BlockInfo)object).stackTrace = "";
         }

         ((BlockEvent.BlockInfo)object).timestamp = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 21));
      }
   }

   private static JSONObject writeBlockFields(BlockEvent.BlockInfo object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      // The passed object is filled and returned, so keys it already held stay alongside the new
      // ones.
      if (jsonobject == null) {
         object2 = new JSONObject();
      }

      // A field equal to its read default is omitted, so a zero duration and a missing key read
      // back alike.
      if (((BlockEvent.BlockInfo)object).blockDuration != 0L) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 29), ((BlockEvent.BlockInfo)object).blockDuration);
      }

      // repeatCount has no guard and is written even when 0; on reading, an absent key takes the
      // decoded fallback rather than 0.
      JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 16), ((BlockEvent.BlockInfo)object).repeatCount);
      if (((BlockEvent.BlockInfo)object).mainThread) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 128), ((BlockEvent.BlockInfo)object).mainThread);
      }

      // Both null and empty traces are skipped, and the reader turns an absent key back into "".
      if (((BlockEvent.BlockInfo)object).stackTrace != null && !((BlockEvent.BlockInfo)object).stackTrace.equals("")) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 126), ((BlockEvent.BlockInfo)object).stackTrace);
      }

      if (((BlockEvent.BlockInfo)object).timestamp != 0L) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 80), ((BlockEvent.BlockInfo)object).timestamp);
      }

      return object2;
   }
}
