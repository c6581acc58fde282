/*
 * Converts an AdTemplateConfig to and from a JSONObject: an int type, three lists of strings and a
 * nested ReflectChain model. parseJson and toJson cast the generic model and delegate to private
 * static helpers. Parsing a non-null object replaces the three lists and the chain with fresh
 * instances, so entries from an earlier parse do not carry over. Serialising writes the lists and
 * the chain unconditionally, unlike the int, which is dropped when it is 0.
 */
package com.kwad.sdk.core.json.parser;

import stringguard.runtime.codec.decode.support.EncryptedStringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.m.reflect.AdTemplateConfig;
import com.kwad.sdk.m.reflect.ReflectChain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTemplateJsonConverter
        implements JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        parseFields((AdTemplateConfig) object, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jSONObject) {
        return toFields((AdTemplateConfig) object, jSONObject);
    }

    /**
     * Returns before touching any field on null input, so the lists and the chain keep their
     * previous values, which may be null.
     */
    private static void parseFields(AdTemplateConfig adTemplateConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adTemplateConfig.templateType = jSONObject.optInt(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 98));
        // A new list is created on each parse. If the key is absent or its value is not an array,
        // the list stays empty rather than null.
        adTemplateConfig.templateUrls = new ArrayList();
        JSONArray jSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 198));
        if (jSONArray != null) {
            int i = 0;
            while (i < jSONArray.length()) {
                // Each element is cast to String, so a number, a nested object or a JSON null
                // element (JSONObject.NULL) throws ClassCastException and aborts the rest of the
                // parse.
                adTemplateConfig.templateUrls.add((String) jSONArray.opt(i));
                i++;
            }
        }

        adTemplateConfig.reflectChain = new ReflectChain();
        // The nested chain parses its own sub-object. optJSONObject yields null when the key is
        // missing or its value is not an object, and that null is passed on as is.
        adTemplateConfig.reflectChain.parseJson(jSONObject.optJSONObject(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 189)));
        adTemplateConfig.fallbackUrls = new ArrayList();
        JSONArray fallbackArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 121));
        if (fallbackArray != null) {
            for (int i = 0; i < fallbackArray.length(); i++) {
                adTemplateConfig.fallbackUrls.add((String) fallbackArray.opt(i));
            }
        }
        adTemplateConfig.extraUrls = new ArrayList();
        JSONArray extraArray = jSONObject.optJSONArray(EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        if (extraArray != null) {
            for (int i = 0; i < extraArray.length(); i++) {
                adTemplateConfig.extraUrls.add((String) extraArray.opt(i));
            }
        }
    }

    private static JSONObject toFields(AdTemplateConfig adTemplateConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = adTemplateConfig.templateType;
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                    NativeStringDecoder.decodeString(new byte[]{}, 91), adTemplateConfig.templateType);
        }
        // The lists and the chain are written even when empty or null, with no default check. What
        // ends up in the JSON for those cases depends on putValue and putModel.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 179), adTemplateConfig.templateUrls);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject,
                NativeStringDecoder.decodeString(new byte[]{}, 251), adTemplateConfig.reflectChain);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 237), adTemplateConfig.fallbackUrls);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject,
                EncryptedStringDecoder.decodeAndDecrypt(new byte[]{}, 146), adTemplateConfig.extraUrls);
        return jSONObject;
    }
}
