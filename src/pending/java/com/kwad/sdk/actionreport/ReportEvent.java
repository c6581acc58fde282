/*
 * Mutable record of one reported action, built through obtain and chained setters that each return
 * the same instance. ReportManager fills the type fields when report is called and later stores
 * the matched rule's probability in value. toJson writes all fields plus a value derived as the
 * rounded inverse of value.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.runtime.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class ReportEvent implements JsonSerializable {

    public String eventType;
    public String pageType;
    public String eventExtra;
    public double value;
    /**
     * Captured when the object is built, so queued events keep the time of the report call, not
     * the time they are sent.
     */
    public long timestamp = System.currentTimeMillis();

    public static ReportEvent obtain() {
        return new ReportEvent();
    }

    public final ReportEvent setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public final ReportEvent setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public final ReportEvent setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
        return this;
    }

    public final ReportEvent setValue(double probability) {
        this.value = probability;
        return this;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.put(json, NativeStringDecoder.decode(new byte[]{}, 73), value);
        // Example: a value of 0.4 gives 1/0.4 = 2.5, which rounds half up to 3.0.
        JsonUtil.put(json, NativeStringDecoder.decode(new byte[]{}, 181), ReportUtils.invertRatio(value));
        JsonUtil.putValue(json, StringDecoder.decode(new byte[]{}, 193), timestamp);
        JsonUtil.putValue(json, NativeStringDecoder.decode(new byte[]{}, 230), eventType);
        JsonUtil.putValue(json, NativeStringDecoder.decode(new byte[]{}, 89), pageType);
        JsonUtil.putValue(json, NativeStringDecoder.decode(new byte[]{}, 87), eventExtra);
        return json;
    }
}
