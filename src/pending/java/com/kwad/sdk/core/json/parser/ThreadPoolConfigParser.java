/*
 * Maps ThreadPoolConfig, a pool name plus sizing, priority, timing, reporting and sampling
 * numbers, to and from JSON. The public JsonConverter methods cast the model and call private
 * static helpers that touch each field once. Reading uses optString, optInt and optLong, so a
 * missing key yields "" or 0. Writing drops exactly those defaults, so fields read from absent
 * keys are not written back out.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.threads.ThreadPoolConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes ThreadPoolConfig fields from and to JSON.
public final class ThreadPoolConfigParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readThreadFields((ThreadPoolConfig)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeThreadFields((ThreadPoolConfig)model, json);
   }

   private static void readThreadFields(ThreadPoolConfig object, JSONObject jsonobject) {
      // A null object is ignored and no field is reset. A numeric field that is missing or not a
      // number becomes 0, so an explicit 0 cannot be told from an absent key. optInt narrows a
      // fractional number; for example, 2.7 for corePoolSize reads as 2.
      if (jsonobject == null);
      else {
         ((ThreadPoolConfig)object).poolName = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
         // This clears the "null" text, so poolName reads as empty and the writer's empty check
         // keeps it out of the output.
         if (JSONObject.NULL.toString().equals(((ThreadPoolConfig)object).poolName)) {
            ((ThreadPoolConfig)object).poolName = "";
         }

         ((ThreadPoolConfig)object).corePoolSize = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 144));
         ((ThreadPoolConfig)object).maxPoolSize = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 221));
         ((ThreadPoolConfig)object).queueSize = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 65));
         ((ThreadPoolConfig)object).threadPriority = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 235));
         ((ThreadPoolConfig)object).keepAliveTime = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 189));
         ((ThreadPoolConfig)object).monitorDelay = jsonobject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
         ((ThreadPoolConfig)object).interval = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 156));
         ((ThreadPoolConfig)object).reportThreshold = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
         ((ThreadPoolConfig)object).taskTimeout = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 6));
         ((ThreadPoolConfig)object).sampleRate = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 61));
      }
   }

   private static JSONObject writeThreadFields(ThreadPoolConfig object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      if (jsonobject == null) {
         // When a caller passes an object, it is filled and returned instead of a new one.
         object2 = new JSONObject();
      }

      if (((ThreadPoolConfig)object).poolName != null && !((ThreadPoolConfig)object).poolName.equals("")) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 129), ((ThreadPoolConfig)object).poolName);
      }

      // Each guard matches the reader's default: "" for the name and 0 for numbers. For example, a
      // corePoolSize of 0 adds no key, and reading that output gives 0 again.
      if (((ThreadPoolConfig)object).corePoolSize != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 120), ((ThreadPoolConfig)object).corePoolSize);
      }

      if (((ThreadPoolConfig)object).maxPoolSize != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 236), ((ThreadPoolConfig)object).maxPoolSize);
      }

      if (((ThreadPoolConfig)object).queueSize != 0) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 118), ((ThreadPoolConfig)object).queueSize);
      }

      if (((ThreadPoolConfig)object).threadPriority != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 35), ((ThreadPoolConfig)object).threadPriority);
      }

      // Long fields are compared against 0L only, so negative values are not filtered and are
      // written as given.
      if (((ThreadPoolConfig)object).keepAliveTime != 0L) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 174), ((ThreadPoolConfig)object).keepAliveTime);
      }

      if (((ThreadPoolConfig)object).monitorDelay != 0L) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 232), ((ThreadPoolConfig)object).monitorDelay);
      }

      if (((ThreadPoolConfig)object).interval != 0L) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 164), ((ThreadPoolConfig)object).interval);
      }

      if (((ThreadPoolConfig)object).reportThreshold != 0) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 33), ((ThreadPoolConfig)object).reportThreshold);
      }

      if (((ThreadPoolConfig)object).taskTimeout != 0L) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 233), ((ThreadPoolConfig)object).taskTimeout);
      }

      if (((ThreadPoolConfig)object).sampleRate != 0) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 82), ((ThreadPoolConfig)object).sampleRate);
      }

      // Returns the object that was filled, which may already hold keys the caller put there
      // before.
      return object2;
   }
}
