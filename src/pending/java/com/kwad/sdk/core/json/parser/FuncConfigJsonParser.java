/*
 * Copies an inject-config model to and from a JSONObject. Scalars are read with org.json defaults,
 * and each list is rebuilt element by element, with nested models filling themselves through their
 * own parseJson. On write, zero-valued scalars are left out, while the four lists are always
 * handed to JsonHelper.putValue. The two halves share only the model object, and either can be
 * called on its own.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both interface methods cast the incoming JsonModel to ActivityInjectConfig, so passing any other
 * model type throws ClassCastException before any field is touched.
 */
public final class FuncConfigJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.sdk.inject.ActivityInjectConfig) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.sdk.inject.ActivityInjectConfig) object, json);
    }

    private static void readFields(com.kwad.sdk.inject.ActivityInjectConfig info, JSONObject json) {
        // With a null source the model keeps every prior value, lists included, because the method
        // returns before any field is assigned.
        if (json == null) return;

        // optLong yields 0 when the key is absent or not numeric, so a missing switch reads the
        // same as an explicit 0.
        info.funcSwitch = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 16));
        // Each read assigns a fresh list. Earlier contents are dropped, and the field ends up
        // empty rather than null when the array key is absent.
        info.classNames = new ArrayList<>();
        String classNamesArrayKey = StringDecoder.decodeAndDecrypt(new byte[0], 38);
        JSONArray classNamesArray = json.optJSONArray(classNamesArrayKey);
        if (classNamesArray != null) {
            for (int i = 0; i < classNamesArray.length(); i++) {
                // opt(i) returns the raw element, so a non-string entry throws ClassCastException
                // here and stops the parse partway, leaving later fields unread.
                info.classNames.add((String) classNamesArray.opt(i));
            }
        }
        info.adInfos = new ArrayList<>();
        String adInfosArrayKey = NativeStringDecoder.decodeString(new byte[0], 130);
        JSONArray adInfosArray = json.optJSONArray(adInfosArrayKey);
        if (adInfosArray != null) {
            for (int i = 0; i < adInfosArray.length(); i++) {
                com.kwad.sdk.inject.ActivityInjectConfig.AdInfo2 item = new com.kwad.sdk.inject.ActivityInjectConfig.AdInfo2();
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed straight to parseJson.
                item.parseJson(adInfosArray.optJSONObject(i));
                info.adInfos.add(item);
            }
        }
        info.byteCount = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 174));
        // optDouble yields NaN, not 0, when the key is absent or not numeric.
        info.sampleRate = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 20));
        info.reflectChains = new ArrayList<>();
        String reflectChainsArrayKey = StringDecoder.decodeAndDecrypt(new byte[0], 181);
        JSONArray reflectChainsArray = json.optJSONArray(reflectChainsArrayKey);
        if (reflectChainsArray != null) {
            for (int i = 0; i < reflectChainsArray.length(); i++) {
                com.kwad.sdk.m.reflect.ReflectChain item = new com.kwad.sdk.m.reflect.ReflectChain();
                item.parseJson(reflectChainsArray.optJSONObject(i));
                info.reflectChains.add(item);
            }
        }
        info.templateConfigs = new ArrayList<>();
        String templateConfigsArrayKey = NativeStringDecoder.decodeString(new byte[0], 223);
        JSONArray templateConfigsArray = json.optJSONArray(templateConfigsArrayKey);
        if (templateConfigsArray != null) {
            for (int i = 0; i < templateConfigsArray.length(); i++) {
                com.kwad.sdk.m.reflect.AdTemplateConfig item = new com.kwad.sdk.m.reflect.AdTemplateConfig();
                item.parseJson(templateConfigsArray.optJSONObject(i));
                info.templateConfigs.add(item);
            }
        }
    }

    private static JSONObject writeFields(com.kwad.sdk.inject.ActivityInjectConfig info, JSONObject json) {
        // When the caller supplies an object, fields are added into it and that same instance is
        // returned; only a null argument gets a new one.
        if (json == null) {
            json = new JSONObject();
        }
        // Omitting a zero value still round-trips. For example, funcSwitch 0 is not written, and
        // on read optLong falls back to 0.
        if (info.funcSwitch != 0L) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 74), info.funcSwitch);
        }
        // Unlike the scalars, the lists are written without any emptiness check.
        com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 116), info.classNames);
        com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 117), info.adInfos);
        if (info.byteCount != 0L) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 89), info.byteCount);
        }
        if (info.sampleRate != 0.0d) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 242), info.sampleRate);
        }
        com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 12), info.reflectChains);
        com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 33), info.templateConfigs);
        return json;
    }
}
