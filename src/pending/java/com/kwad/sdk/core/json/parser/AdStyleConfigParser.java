/*
 * Converts AutoCloseHandler.CloseResult to and from org.json objects through JsonConverter. The
 * two public methods cast the model and pass it to private static helpers. Reading fills closeType
 * and resultCode with optInt. Writing adds each field only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.insertscreen.webview.AutoCloseHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes AutoCloseHandler.CloseResult fields from and to JSON.
public final class AdStyleConfigParser implements JsonConverter {
   /**
    * Throws ClassCastException when model is not a CloseResult.
    */
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readStyleFields((AutoCloseHandler.CloseResult)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeStyleFields((AutoCloseHandler.CloseResult)model, json);
   }

   private static void readStyleFields(AutoCloseHandler.CloseResult object, JSONObject jsonobject) {
      // A null object is a no-op, so both fields keep their prior values. A missing or non-numeric
      // key makes optInt give 0.
      if (jsonobject == null);
      else {
         ((AutoCloseHandler.CloseResult)object).closeType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 207));
         ((AutoCloseHandler.CloseResult)object).resultCode = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 208));
      }
   }

   private static JSONObject writeStyleFields(AutoCloseHandler.CloseResult object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      // When the caller passes an object, it is filled in place and returned; a new one is made
      // only when none is given.
      if (jsonobject == null) {
         object2 = new JSONObject();
      }

      // Zero is the optInt default, so zero fields are left out; a closeType of 0 and an absent
      // key read back the same.
      if (((AutoCloseHandler.CloseResult)object).closeType != 0) {
         JsonUtils.putValue(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 41), ((AutoCloseHandler.CloseResult)object).closeType);
      }

      if (((AutoCloseHandler.CloseResult)object).resultCode != 0) {
         JsonUtils.putValue(object2, NativeStringDecoder.decodeString(new byte[]{}, 224), ((AutoCloseHandler.CloseResult)object).resultCode);
      }

      return object2;
   }
}
