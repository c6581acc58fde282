/*
 * Fills a block configuration model from JSON and writes it back: a list of class names taken from
 * a string array, and a list of method rules, each built and parsed from one element of an object
 * array. Parsing always swaps in new lists when the object is present, so keys missing from the
 * input leave them empty rather than null. Building puts both lists in unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.context.BlockConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageListJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseImageList((BlockConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildImageListJson((BlockConfig) jsonModel, jsonObject);
    }

    /**
     * A null object leaves both lists exactly as they were, including null.
     */
    private static void parseImageList(BlockConfig blockConfig, JSONObject jsonObject) {
        BlockConfig config = blockConfig;
        JSONObject source = jsonObject;
        if (source != null) {
            config.classNames = new ArrayList();
            JSONArray classArray = source.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 185));
            if (classArray != null) {
                for (int i = 0; i < classArray.length(); i++) {
                    // Each element is cast directly to String, so a non-string element such as a
                    // number or JSON null throws ClassCastException.
                    config.classNames.add((String) classArray.opt(i));
                }
            }
            config.methodRules = new ArrayList();
            JSONArray ruleArray = source.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 137));
            if (ruleArray != null) {
                for (int i2 = 0; i2 < ruleArray.length(); i2++) {
                    // optJSONObject gives null for an element that is not an object, yet a rule is
                    // still created and added for it, so the rule count always equals the array
                    // length.
                    BlockConfig.MethodRule methodRule = new BlockConfig.MethodRule();
                    methodRule.parseJson(ruleArray.optJSONObject(i2));
                    config.methodRules.add(methodRule);
                }
            }
        }
    }

    private static JSONObject buildImageListJson(BlockConfig blockConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Both lists go in as they stand, with no empty or null check, unlike the scalar fields in
        // the other converters.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 255), blockConfig.classNames);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 4), blockConfig.methodRules);
        return jsonObject;
    }
}
