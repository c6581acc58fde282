/*
 * Parsed form of one targeting rule: a probability, a priority and two filters, each filter
 * holding string lists read from JSON arrays. ReportManager treats an empty or missing list as no
 * restriction. It evaluates DeviceFilter once per rule and caches the outcome in the filter's
 * state, while EventFilter is checked against every event.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.runtime.impl.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleItem implements JsonSerializable {

    public double probability;
    public int priority;
    public DeviceFilter deviceFilter;
    public EventFilter eventFilter;

    public final void parseJson(@Nullable JSONObject json) {
        if (json == null) return;
        // optDouble without a default yields NaN when the key is missing, and the probability
        // check in findRule never accepts NaN.
        probability = json.optDouble(StringDecoder.decode(new byte[]{}, 0));
        // Defaults to 1; only the value 2 is passed on as a distinct flag when the event is
        // cached.
        priority = json.optInt(NativeStringDecoder.decode(new byte[]{}, 116), 1);
        deviceFilter = new DeviceFilter();
        // Both filters are always created. A missing sub-object leaves their lists null, which the
        // matchers treat as matching everything.
        deviceFilter.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 138)));
        eventFilter = new EventFilter();
        eventFilter.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 194)));
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }

    public static final class DeviceFilter implements JsonSerializable {
        /**
         * STATE_UNKNOWN holds before evaluation; setAllowed moves the filter to STATE_DENIED or
         * OK.
         */
        public static int STATE_UNKNOWN = -1;
        public static int STATE_DENIED = 0;
        public static int OK = 1;
        public List<String> appIds;
        public List<String> sdkVersions;
        public List<String> deviceIds;
        // Stays STATE_UNKNOWN until the device checks have run once, then caches their result
        public int state = STATE_UNKNOWN;

        /**
         * True only in state OK, so a filter that has not been evaluated reports false.
         */
        public final boolean isAllowed() {
            return this.state == OK;
        }

        public final void setAllowed(boolean allowed) {
            this.state = allowed ? OK : STATE_DENIED;
        }

        public final void parseJson(@Nullable JSONObject json) {
            if (json == null) return;
            // Each list is rebuilt on every parse. A missing array leaves the list empty, and
            // optString turns non-string entries into their text form.
            appIds = new ArrayList<>();
            JSONArray appsArr = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 90));
            if (appsArr != null) {
                for (int i = 0; i < appsArr.length(); i++) {
                    appIds.add(appsArr.optString(i));
                }
            }
            sdkVersions = new ArrayList<>();
            JSONArray versArr = json.optJSONArray(StringDecoder.decode(new byte[]{}, 108));
            if (versArr != null) {
                for (int i = 0; i < versArr.length(); i++) {
                    sdkVersions.add(versArr.optString(i));
                }
            }
            deviceIds = new ArrayList<>();
            JSONArray idsArr = json.optJSONArray(StringDecoder.decode(new byte[]{}, 191));
            if (idsArr != null) {
                for (int i = 0; i < idsArr.length(); i++) {
                    deviceIds.add(idsArr.optString(i));
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }

    public static final class EventFilter implements JsonSerializable {
        /**
         * Event types and page types must match an entry exactly, while extra keywords match as
         * substrings of the event extra.
         */
        public List<String> eventTypes;
        public List<String> pageTypes;
        public List<String> extraKeywords;

        public final void parseJson(@Nullable JSONObject json) {
            if (json == null) return;
            eventTypes = new ArrayList<>();
            JSONArray eventsArr = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 213));
            if (eventsArr != null) {
                for (int i = 0; i < eventsArr.length(); i++) {
                    eventTypes.add(eventsArr.optString(i));
                }
            }
            pageTypes = new ArrayList<>();
            JSONArray pagesArr = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 21));
            if (pagesArr != null) {
                for (int i = 0; i < pagesArr.length(); i++) {
                    pageTypes.add(pagesArr.optString(i));
                }
            }
            extraKeywords = new ArrayList<>();
            // A missing array leaves this list empty, which accepts any extra.
            JSONArray extrasArr = json.optJSONArray(StringDecoder.decode(new byte[]{}, 129));
            if (extrasArr != null) {
                for (int i = 0; i < extrasArr.length(); i++) {
                    extraKeywords.add(extrasArr.optString(i));
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }
}
