/*
 * Maps a BlockInfo's two text fields and two flags to and from a JSONObject. parseJson reads each
 * key with an empty-string or false fallback. toJson writes a key only when its field is non-empty
 * or true. An empty or false field and an absent key therefore mean the same thing, and parsing
 * the written object restores the model.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BlockInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other model type.
        BlockInfo com_kwad_sdk_crash_online_monitor_block_BlockInfo = (BlockInfo) jsonModel;
        // A null object leaves all four fields unchanged.
        if (jSONObject != null) {
            com_kwad_sdk_crash_online_monitor_block_BlockInfo.content = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 253));
            // A JSON null arrives from optString as the text "null" and is replaced with an empty
            // string; a real "null" string is blanked the same way.
            if (JSONObject.NULL.toString().equals(com_kwad_sdk_crash_online_monitor_block_BlockInfo.content)) {
                com_kwad_sdk_crash_online_monitor_block_BlockInfo.content = "";
            }
            com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 15));
            if (JSONObject.NULL.toString().equals(com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg)) {
                com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg = "";
            }
            // optBoolean yields false when the key is missing.
            com_kwad_sdk_crash_online_monitor_block_BlockInfo.success = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 154));
            com_kwad_sdk_crash_online_monitor_block_BlockInfo.finished = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 188));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        BlockInfo com_kwad_sdk_crash_online_monitor_block_BlockInfo = (BlockInfo) jsonModel;
        // The caller's object is filled in place when given; otherwise a new one is created and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty content are both skipped, so either one parses back as an empty string,
        // not null.
        if (com_kwad_sdk_crash_online_monitor_block_BlockInfo.content != null && !com_kwad_sdk_crash_online_monitor_block_BlockInfo.content.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 166), com_kwad_sdk_crash_online_monitor_block_BlockInfo.content);
        }
        if (com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg != null && !com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 236), com_kwad_sdk_crash_online_monitor_block_BlockInfo.errorMsg);
        }
        // Only true is written; a false flag is left out and reads back as false.
        if (com_kwad_sdk_crash_online_monitor_block_BlockInfo.success) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 136), com_kwad_sdk_crash_online_monitor_block_BlockInfo.success);
        }
        if (com_kwad_sdk_crash_online_monitor_block_BlockInfo.finished) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 162), com_kwad_sdk_crash_online_monitor_block_BlockInfo.finished);
        }
        return jSONObject;
    }
}
