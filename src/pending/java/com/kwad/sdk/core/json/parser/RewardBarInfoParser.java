/*
 * Copies a reward bar model, one int style and nine strings, between its fields and a JSON object
 * whose keys all come from decoder calls. Reading fills each string with optString, which gives an
 * empty string for an absent key, and then turns the text "null" into an empty string as well. So
 * after a read, no string field holds "null" taken from a JSON null. Writing mirrors this by
 * skipping a style of 0 and any string that is null or empty, so empty strings are never written
 * out. The object passed to writeFields is filled directly and returned rather than copied.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardBar;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardBarInfoParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast assumes a RewardBar.Info, and other models throw ClassCastException.
        RewardBarInfoParser.readFields((RewardBar.Info)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return RewardBarInfoParser.writeFields((RewardBar.Info)jsonModel, jSONObject);
    }

    private static void readFields(RewardBar.Info info, JSONObject jSONObject) {
        // A null object leaves all ten fields as they were, including any strings that are null.
        if (jSONObject == null) {
            return;
        }
        // A JSON null read as a string is stored as an empty string.
        info.style = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 27));
        info.title = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 253));
        // JSONObject.NULL.toString() is "null", so this also blanks a field whose JSON value is
        // the four-letter text null, not only a JSON null.
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }
        info.caption = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 66));
        if (JSONObject.NULL.toString().equals(info.caption)) {
            info.caption = "";
        }
        info.detail = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 63));
        if (JSONObject.NULL.toString().equals(info.detail)) {
            info.detail = "";
        }
        info.summary = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 38));
        if (JSONObject.NULL.toString().equals(info.summary)) {
            info.summary = "";
        }
        info.hint = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 203));
        if (JSONObject.NULL.toString().equals(info.hint)) {
            info.hint = "";
        }
        info.label = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 203));
        if (JSONObject.NULL.toString().equals(info.label)) {
            info.label = "";
        }
        info.note = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 250));
        if (JSONObject.NULL.toString().equals(info.note)) {
            info.note = "";
        }
        info.tip = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 196));
        if (JSONObject.NULL.toString().equals(info.tip)) {
            info.tip = "";
        }
        info.message = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 48));
        if (JSONObject.NULL.toString().equals(info.message)) {
            info.message = "";
        }
    }

    /**
     * Entries go into the object given by the caller, so anything it already held stays in the
     * returned object.
     */
    private static JSONObject writeFields(RewardBar.Info info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A style of 0 matches the optInt default for an absent key, so it is not written.
        if (info.style != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 82), info.style);
        }
        // Both null and empty strings are skipped: a title of "" produces no entry, while "Go"
        // produces one. The null test comes first, so equals is never called on null.
        if (info.title != null && !info.title.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 31), info.title);
        }
        if (info.caption != null && !info.caption.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 147), info.caption);
        }
        if (info.detail != null && !info.detail.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 248), info.detail);
        }
        if (info.summary != null && !info.summary.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 163), info.summary);
        }
        if (info.hint != null && !info.hint.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 93), info.hint);
        }
        if (info.label != null && !info.label.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 56), info.label);
        }
        if (info.note != null && !info.note.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 171), info.note);
        }
        if (info.tip != null && !info.tip.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 216), info.tip);
        }
        if (info.message != null && !info.message.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 149), info.message);
        }
        return jSONObject;
    }
}
