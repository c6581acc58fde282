/*
 * Holds the rule set parsed from the configuration JSON: an interval and an ordered list of
 * RuleItem, which ReportManager scans from first to last.
 */
package com.kwad.sdk.actionreport;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleConfig implements JsonSerializable {

    public long intervalTime;
    public List<RuleItem> rules;

    public final long getIntervalTime() {
        // Zero or negative intervals fall back to 5000, the same default parseJson uses when the
        // key is absent.
        return intervalTime > 0 ? intervalTime : 5000L;
    }

    public final void parseJson(@Nullable JSONObject json) {
        if (json == null) return;
        intervalTime = json.optInt(NativeStringDecoder.decode(new byte[]{}, 9), 5000);
        rules = new ArrayList<>();
        JSONArray rulesArr = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 118));
        if (rulesArr != null) {
            for (int i = 0; i < rulesArr.length(); i++) {
                RuleItem item = new RuleItem();
                // Each array element becomes a rule in the same order; an element that is not an
                // object yields a RuleItem left at its defaults.
                item.parseJson(rulesArr.optJSONObject(i));
                rules.add(item);
            }
        }
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }
}
