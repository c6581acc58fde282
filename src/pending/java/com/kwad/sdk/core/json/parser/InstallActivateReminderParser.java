/*
 * Reads and writes the four integer fields of an InstallActivateReminderConfig from and to a
 * JSONObject. The public JsonConverter methods cast the generic model and delegate to private
 * static helpers. Parsing gives each field its own fallback default. Serialising writes all four
 * fields whatever their value, zeros included.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class InstallActivateReminderParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException when the model is of another type.
        parseJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) jsonModel, jSONObject);
    }

    /**
     * A null source returns early and leaves the config's current values in place.
     */
    private static void parseJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig config, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each default is a decoded string parsed with new Integer. A missing or non-numeric key
        // takes that default, but a decoded default that is not an integer throws
        // NumberFormatException instead.
        config.noticeTotalCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1),
                new Integer(NativeStringDecoder.decodeString(new byte[]{}, 247)).intValue());
        config.perAppNoticeCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 95),
                new Integer(NativeStringDecoder.decodeString(new byte[]{}, 180)).intValue());
        config.noticeAppearTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 125),
                new Integer(StringDecoder.decode(new byte[]{}, 228)).intValue());
        config.noticeContinueTime = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 17),
                new Integer(StringDecoder.decode(new byte[]{}, 51)).intValue());
    }

    /**
     * Unlike the ImpInfo and download-status parsers, no field is skipped when zero: putValue is
     * called for all four fields. A null target is replaced by a new object, which is returned.
     */
    private static JSONObject toJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 96), installActivateReminderConfig.noticeTotalCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 107), installActivateReminderConfig.perAppNoticeCount);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 69), installActivateReminderConfig.noticeAppearTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 141), installActivateReminderConfig.noticeContinueTime);
        return jSONObject;
    }
}
