/*
 * Maps a report payload's event count and its list of group entries to and from a JSONObject.
 * Reading rebuilds the entry list by letting each GroupItem parse its own element. Writing skips a
 * zero count but always passes the list to JsonHelper.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemGroupJsonParser implements JsonConverter {
    @Override
    public final void fromJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        readFields((com.kwad.sdk.m.commercial.payload.ReportPayload) object, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel object, JSONObject json) {
        return writeFields((com.kwad.sdk.m.commercial.payload.ReportPayload) object, json);
    }

    private static void readFields(com.kwad.sdk.m.commercial.payload.ReportPayload obj, JSONObject json) {
        // A null source leaves both fields untouched, including any existing entry list.
        if (json == null) return;
        obj.eventCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 55));
        // The list is replaced on every read, so it is empty, never null, when the array key is
        // missing.
        obj.entries = new ArrayList<>();
        JSONArray entriesArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 193));
        if (entriesArray != null) {
            for (int i = 0; i < entriesArray.length(); i++) {
                com.kwad.sdk.m.commercial.payload.GroupItem entry = new com.kwad.sdk.m.commercial.payload.GroupItem();
                // Non-object elements arrive here as null, because optJSONObject returns null for
                // them.
                entry.parseJson(entriesArray.optJSONObject(i));
                obj.entries.add(entry);
            }
        }
    }

    private static JSONObject writeFields(com.kwad.sdk.m.commercial.payload.ReportPayload obj, JSONObject json) {
        if (json == null) json = new JSONObject();
        // A zero count is omitted, and reading it back gives 0 from optInt, so the value survives
        // the round trip.
        if (obj.eventCount != 0) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, NativeStringDecoder.decodeString(new byte[0], 229), obj.eventCount);
        }
        com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 108), obj.entries);
        return json;
    }
}
