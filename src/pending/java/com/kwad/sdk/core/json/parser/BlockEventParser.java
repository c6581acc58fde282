/*
 * Copies a BlockEvent to and from a JSONObject. parseJson fills the event's fields from keys
 * produced by the string decoders, and toJson writes them back. toJson leaves out zero and empty
 * values, except the threshold, the interval and the sample list. Each element of the stack-trace
 * array is handed to BlockEvent.BlockEventInfo.parseJson, so nested parsing lives in that type.
 * Both methods cast the JsonModel and keep no state of their own, so one instance can serve any
 * number of events.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockEventParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if another JsonModel type is passed in.
        BlockEvent com_kwad_sdk_crash_online_monitor_block_BlockEvent = (BlockEvent) jsonModel;
        // With a null object the event is left as it was, including its sample list.
        if (jSONObject != null) {
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockDuration = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 196));
            // A missing key falls back to the decoded default text parsed as a long, and the Long
            // constructor throws NumberFormatException if that text is not a number.
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockTimeThreshold = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 133), new Long(NativeStringDecoder.decodeString(new byte[0], 252)).longValue());
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockLoopInterval = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 55), new Long(NativeStringDecoder.decodeString(new byte[0], 59)).longValue());
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.calcBlockOverhead = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 176));
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 247));
            // optString returns the text "null" for a JSON null, so this turns it into an empty
            // string; a literal "null" string is blanked too.
            if (JSONObject.NULL.toString().equals(com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity)) {
                com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity = "";
            }
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 145));
            if (JSONObject.NULL.toString().equals(com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName)) {
                com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName = "";
            }
            // The list is always replaced, so samples from an earlier parse are dropped even when
            // the array key is absent.
            com_kwad_sdk_crash_online_monitor_block_BlockEvent.stackTraceSample = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 175));
            if (optJSONArray != null) {
                // Entries are added in array order, one per index, so a three-element array yields
                // three BlockEventInfo objects.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    BlockEvent.BlockEventInfo com_kwad_sdk_crash_online_monitor_block_BlockEvent_BlockEventInfo = new BlockEvent.BlockEventInfo();
                    // optJSONObject gives null for an element that is not a JSON object, and that
                    // null is passed on as is.
                    com_kwad_sdk_crash_online_monitor_block_BlockEvent_BlockEventInfo.parseJson(optJSONArray.optJSONObject(i));
                    com_kwad_sdk_crash_online_monitor_block_BlockEvent.stackTraceSample.add(com_kwad_sdk_crash_online_monitor_block_BlockEvent_BlockEventInfo);
                }
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        BlockEvent com_kwad_sdk_crash_online_monitor_block_BlockEvent = (BlockEvent) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero duration is left out; parseJson reads a missing long back as 0, so the value
        // still round-trips.
        if (com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 11), com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockDuration);
        }
        // The threshold and interval are always written because their read defaults are decoded
        // values rather than 0. An omitted threshold of 0 would come back as that default.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 33), com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockTimeThreshold);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 254), com_kwad_sdk_crash_online_monitor_block_BlockEvent.blockLoopInterval);
        if (com_kwad_sdk_crash_online_monitor_block_BlockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 108), com_kwad_sdk_crash_online_monitor_block_BlockEvent.calcBlockOverhead);
        }
        if (com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity != null && !com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 80), com_kwad_sdk_crash_online_monitor_block_BlockEvent.currentActivity);
        }
        if (com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName != null && !com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 101), com_kwad_sdk_crash_online_monitor_block_BlockEvent.processName);
        }
        // The sample list is written even when it is empty.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 48), com_kwad_sdk_crash_online_monitor_block_BlockEvent.stackTraceSample);
        return jSONObject;
    }
}
