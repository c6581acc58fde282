/*
 * Converts SdkConfigData.TemplateConfigMap to and from JSON by nesting two TemplateConfig objects,
 * couponOpenConfig and couponInfoConfig, under their own keys. Reading creates each child and lets
 * TemplateConfig.parseJson fill it from its nested object. Writing hands each child to
 * JsonUtils.putModel. No field is skipped for holding a default.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

// Reads and writes the coupon template configs of a TemplateConfigMap.
public final class TemplateConfigMapParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readCouponConfigs((SdkConfigData.TemplateConfigMap)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeCouponConfigs((SdkConfigData.TemplateConfigMap)model, json);
   }

   private static void readCouponConfigs(SdkConfigData.TemplateConfigMap object, JSONObject jsonobject) {
      // With null input the existing configs are kept. Otherwise both are replaced by new objects
      // even when their key is absent; optJSONObject then passes null, and what a missing section
      // yields is left to TemplateConfig.parseJson.
      if (jsonobject == null);
      else {
         ((SdkConfigData.TemplateConfigMap)object).couponOpenConfig = new TemplateConfig();
         ((SdkConfigData.TemplateConfigMap)object).couponOpenConfig.parseJson(jsonobject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
         ((SdkConfigData.TemplateConfigMap)object).couponInfoConfig = new TemplateConfig();
         ((SdkConfigData.TemplateConfigMap)object).couponInfoConfig.parseJson(jsonobject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 163)));
      }
   }

   private static JSONObject writeCouponConfigs(SdkConfigData.TemplateConfigMap object, JSONObject jsonobject) {
      JSONObject object2 = jsonobject;
      // A given object is filled and returned; a new one is made only when null is passed.
      if (jsonobject == null) {
         object2 = new JSONObject();
      }

      // Both children are passed without a null check, so how a null config is stored is left to
      // putModel.
      JsonUtils.putModel(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 85), ((SdkConfigData.TemplateConfigMap)object).couponOpenConfig);
      JsonUtils.putModel(object2, StringDecoder.decodeAndDecrypt(new byte[]{}, 232), ((SdkConfigData.TemplateConfigMap)object).couponInfoConfig);
      return object2;
   }
}
