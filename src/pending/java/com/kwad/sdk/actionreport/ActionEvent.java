/*
 * Builds one report record by copying every key of the device JSON held by ReportManager into a
 * fresh JSON object. It then adds the given event type and page type, the source event's timestamp
 * and a newly generated UUID action id. toJson and toString both expose that same object.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.runtime.impl.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class ActionEvent implements JsonSerializable {

    public String actionId;
    public JSONObject reportJson = new JSONObject();

    /**
     * Needs ReportManager.init to have run with device info, since getDeviceInfo returns the field
     * set there and is null before.
     */
    public ActionEvent(String eventType, String pageType, ReportEvent event) {
        JSONObject deviceJson = ReportManager.getInstance().getDeviceInfo().getDeviceJson();
        Iterator<String> keys = deviceJson.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            JsonUtil.put(reportJson,key,deviceJson.opt(key));
        }
        JsonUtil.putValue(reportJson,NativeStringDecoder.decode(new byte[]{}, 247),eventType);
        JsonUtil.putValue(reportJson,NativeStringDecoder.decode(new byte[]{}, 112),pageType);
        JsonUtil.putValue(reportJson,NativeStringDecoder.decode(new byte[]{}, 233),event.timestamp);
        actionId = UUID.randomUUID().toString();
        JsonUtil.putValue(reportJson,StringDecoder.decode(new byte[]{}, 205),actionId);
    }

    @Override
    public final JSONObject toJson() {
        return reportJson;
    }

    @Override
    @NonNull
    final public String toString() {
        return this.reportJson.toString();
    }
}
