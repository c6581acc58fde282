/*
 * Holds monitor settings read from JSON, with switchFlags used as a bit set: 1 for crash, 2 for
 * native and 4 for ANR. After parsing, the items in blockConfigs are moved into blockConfigMap
 * keyed by appId. findBlockConfig then looks up an app's item in that map and falls back to a
 * fixed default key.
 */
package com.kwad.sdk.crash.online.monitor.config;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.JsonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@KsJson
public class MonitorConfig extends JsonModel {
    public int blockThreshold;
    public int blockTimeout;
    public List<String> whiteList = new ArrayList<>();
    public List<String> blackList = new ArrayList<>();
    public List<String> activityList = new ArrayList<>();
    public List<String> keywordList = new ArrayList<>();
    public double ratio;
    public List<CrashMonitorItem> blockConfigs = new ArrayList<>();
    public Map<String, CrashMonitorItem> blockConfigMap = new HashMap<>();
    /**
     * Bit set checked by the is...Enabled methods; e.g. 5 (1 | 4) enables crash and ANR but not
     * native, and 0 disables everything.
     */
    public int switchFlags = 0;

    public final boolean isAnrEnabled() {
        return (this.switchFlags & 4) != 0;
    }

    public final boolean isCrashEnabled() {
        return (this.switchFlags & 1) != 0;
    }

    public final boolean isNativeEnabled() {
        return (this.switchFlags & 2) != 0;
    }

    public final boolean isAllDisabled() {
        return this.switchFlags == 0;
    }

    @Override // com.kwad.sdk.core.response.model.JsonModel
    public void afterParseJson(JSONObject jSONObject) {
        super.afterParseJson(jSONObject);
        if (this.blockConfigs != null) {
            for (CrashMonitorItem crashMonitorItem : this.blockConfigs) {
                this.blockConfigMap.put(crashMonitorItem.appId, crashMonitorItem);
            }
            this.blockConfigs.clear();
        }
    }

    @Nullable
    public final CrashMonitorItem findBlockConfig(String str) {
        CrashMonitorItem crashMonitorItem;
        Map<String, CrashMonitorItem> map = this.blockConfigMap;
        if (map == null) {
            return null;
        }
        if (!TextUtils.isEmpty(str)) {
            crashMonitorItem = this.blockConfigMap.get(str);
        } else {
            crashMonitorItem = null;
        }
        if (crashMonitorItem == null) {
            crashMonitorItem = this.blockConfigMap.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        }
        return crashMonitorItem;
    }
}
