/*
 * Converts a Backtrace, a list of BackTraceElement frames plus a frame value, to and from JSON.
 * Parsing walks a JSON array and hands each entry to the element's own parseJson, so per-frame
 * decoding stays in that type. Building writes the whole list as one value and writes the frame
 * only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.crash.message.Backtrace;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BacktraceJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseBacktrace((Backtrace) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildBacktraceJson((Backtrace) model, json);
    }

    private static void parseBacktrace(Backtrace obj, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced before the array is read. After a parse with the key missing,
        // mBacktraces is an empty list rather than null or its old contents.
        obj.mBacktraces = new ArrayList<>();
        JSONArray mBacktracesArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 143));
        if (mBacktracesArray != null) {
            for (int i = 0; i < mBacktracesArray.length(); i++) {
                BackTraceElement stBacktraceElement = new BackTraceElement();
                // optJSONObject yields null for an entry that is not an object. Each index still
                // adds one element, so the list size equals the array length.
                stBacktraceElement.parseJson(mBacktracesArray.optJSONObject(i));
                obj.mBacktraces.add(stBacktraceElement);
            }
        }
        obj.mFrame = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
    }

    private static JSONObject buildBacktraceJson(Backtrace obj, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The list is written unconditionally, even when empty, unlike mFrame below.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 146), obj.mBacktraces);
        if (obj.mFrame != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 122), obj.mFrame);
        }
        return json;
    }
}
