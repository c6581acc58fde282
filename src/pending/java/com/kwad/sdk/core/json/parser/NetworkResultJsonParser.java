/*
 * Maps a NetworkResult model to and from a JSONObject under the JsonConverter contract, covering
 * the seventeen long, eight int and two string fields handled here. The two interface methods cast
 * JsonModel to NetworkResult and pass it to private static helpers, so another model type throws
 * ClassCastException. parseFields assigns every handled field on each call using opt getters.
 * buildJson emits only fields that hold a non-default value, so zeros and empty strings are absent
 * from its output and come back as the same defaults when parsed. Every key is produced by a
 * decoder call at its point of use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkResult;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NetworkResultJsonParser
implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        NetworkResultJsonParser.parseFields((NetworkResult)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return NetworkResultJsonParser.buildJson((NetworkResult)jsonModel, jSONObject);
    }

    /**
     * A null object returns at once and leaves the model as it was. Any other object overwrites
     * all handled fields, so a field whose key is missing becomes 0 or "" rather than keeping its
     * earlier value.
     */
    private static void parseFields(NetworkResult networkResult, JSONObject object) {
        if (object == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value cannot be read as a number, so 0
        // stands both for a missing key and for a real zero.
        networkResult.lValue1 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)61));
        networkResult.lValue2 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int) '3'));
        networkResult.lValue3 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)237));
        // Int fields go through optInt, which likewise falls back to 0 for an absent or
        // non-numeric value.
        networkResult.iValue1 = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)236));
        networkResult.lValue4 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)239));
        networkResult.lValue5 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)149));
        networkResult.lValue6 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)91));
        networkResult.lValue7 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)245));
        networkResult.lValue8 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)12));
        networkResult.lValue9 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)239));
        networkResult.lValue10 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)145));
        networkResult.lValue11 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)190));
        networkResult.lValue12 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)6));
        networkResult.lValue13 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)69));
        networkResult.lValue14 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)68));
        networkResult.lValue15 = object.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)188));
        networkResult.lValue16 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)114));
        // This int and the next one are interleaved with the string reads but follow the same
        // optInt default of 0.
        networkResult.iValue2 = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, (int)36));
        networkResult.sValue1 = object.optString(NativeStringDecoder.decodeString(new byte[]{}, (int)63));
        // optString yields "null" for a JSON null; store it as empty
        if (JSONObject.NULL.toString().equals(networkResult.sValue1)) {
            networkResult.sValue1 = "";
        }
        networkResult.iValue3 = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, (int)191));
        // result is read like the other ints, so a missing key leaves it at 0.
        networkResult.result = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)192));
        networkResult.lValue17 = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, (int)129));
        networkResult.sValue2 = object.optString(NativeStringDecoder.decodeString(new byte[]{}, (int)73));
        if (JSONObject.NULL.toString().equals(networkResult.sValue2)) {
            networkResult.sValue2 = "";
        }
        // The last four int fields follow the same optInt pattern and default to 0.
        networkResult.iValue4 = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)92));
        networkResult.iValue5 = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, (int)17));
        networkResult.iValue6 = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, (int)104));
        networkResult.iValue7 = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, (int)18));
    }

    /**
     * Uses the caller's object when one is given, adding keys to it and returning that same
     * instance. It creates a new JSONObject only when the argument is null.
     */
    private static JSONObject buildJson(NetworkResult networkResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is written only when non-zero. For example, lValue1 = 0 leaves its
        // key out, and a later parse of the output sets lValue1 back to 0 through optLong's
        // default, so the round trip keeps the value.
        if (networkResult.lValue1 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int) 'p'), networkResult.lValue1);
        }
        if (networkResult.lValue2 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)130), networkResult.lValue2);
        }
        if (networkResult.lValue3 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)132), networkResult.lValue3);
        }
        // Ints follow the same rule, compared against 0 instead of 0L.
        if (networkResult.iValue1 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)216), networkResult.iValue1);
        }
        if (networkResult.lValue4 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)'f'), networkResult.lValue4);
        }
        if (networkResult.lValue5 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)139), networkResult.lValue5);
        }
        if (networkResult.lValue6 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)6), networkResult.lValue6);
        }
        if (networkResult.lValue7 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)140), networkResult.lValue7);
        }
        if (networkResult.lValue8 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)16), networkResult.lValue8);
        }
        if (networkResult.lValue9 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)225), networkResult.lValue9);
        }
        if (networkResult.lValue10 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)11), networkResult.lValue10);
        }
        if (networkResult.lValue11 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)65), networkResult.lValue11);
        }
        if (networkResult.lValue12 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)56), networkResult.lValue12);
        }
        if (networkResult.lValue13 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)239), networkResult.lValue13);
        }
        if (networkResult.lValue14 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)95), networkResult.lValue14);
        }
        if (networkResult.lValue15 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)230), networkResult.lValue15);
        }
        if (networkResult.lValue16 != 0L) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)68), networkResult.lValue16);
        }
        if (networkResult.iValue2 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)125), networkResult.iValue2);
        }
        // Strings are skipped when null or empty. A null sValue1 and an empty one both come back
        // as "" after a parse, so the round trip does not keep the difference between them.
        if (!(networkResult.sValue1 == null || networkResult.sValue1.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)159), networkResult.sValue1);
        }
        if (networkResult.iValue3 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)36), networkResult.iValue3);
        }
        // A result of 0 is left out like any other zero int, while a result such as 200 is
        // written.
        if (networkResult.result != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)107), networkResult.result);
        }
        if (networkResult.lValue17 != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)209), networkResult.lValue17);
        }
        if (!(networkResult.sValue2 == null || networkResult.sValue2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)47), networkResult.sValue2);
        }
        if (networkResult.iValue4 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)'r'), networkResult.iValue4);
        }
        if (networkResult.iValue5 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, (int)183), networkResult.iValue5);
        }
        if (networkResult.iValue6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)149), networkResult.iValue6);
        }
        if (networkResult.iValue7 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, (int)97), networkResult.iValue7);
        }
        // The returned object is the argument itself unless that argument was null.
        return jSONObject;
    }
}
