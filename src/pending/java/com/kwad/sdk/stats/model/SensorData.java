/*
 * One sensor reading as JSON: a type, a timestamp and a list of float values. toJson writes the
 * type and timestamp, then its afterToJson override appends the values list. parseJson reads back
 * the type and timestamp.
 */
package com.kwad.sdk.stats.model;

import androidx.annotation.Nullable;

import com.jni.strings.ksXA;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SensorData extends BaseJsonModel implements JsonModel {
    /**
     * Stays -1 until set or parsed; a parsed object that lacks the key gets 0 from optInt, not -1.
     */
    public int sensorType = -1;
    public List<Float> values = new ArrayList<>();
    public long timestamp = 0;

    private void parseFields(SensorData sensorData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        sensorData.sensorType = jSONObject.optInt(ksXA.Ill1iIL11li(new byte[]{}, 227));
        sensorData.timestamp = jSONObject.optLong(ksXA.Ill1iIL11li(new byte[]{}, 103));
        super.afterToJson(jSONObject);
    }

    private static JSONObject writeFields(SensorData sensorData, JSONObject jSONObject) {
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 14), sensorData.sensorType);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 107), sensorData.timestamp);
        return jSONObject;
    }

    @Override
    public final void afterToJson(JSONObject jSONObject) {
        super.afterToJson(jSONObject);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 140), this.values);
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        parseFields(this, jSONObject);
        super.afterParseJson(jSONObject);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject writeFields = writeFields(this, new JSONObject());
        afterToJson(writeFields);
        return writeFields;
    }
}
