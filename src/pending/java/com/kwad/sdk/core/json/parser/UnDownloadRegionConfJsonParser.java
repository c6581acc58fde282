/*
 * Converts AdInfo.UnDownloadRegionConf's three int type codes (material jump, action bar and
 * describe bar) to and from a JSONObject. Parsing reads each code with optInt. Writing adds a code
 * only when it is non-zero, so 0 always means "unset" on both sides. Both JsonConverter entry
 * points cast the model and delegate to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class UnDownloadRegionConfJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseUnDownloadRegionConf((AdInfo.UnDownloadRegionConf) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toUnDownloadRegionConfJson((AdInfo.UnDownloadRegionConf) jsonModel, json);
    }

    private static void parseUnDownloadRegionConf(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each code falls back to 0 when its key is missing or not numeric. A null json returns
        // earlier and keeps the current values.
        unDownloadRegionConf.materialJumpType = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 7));
        unDownloadRegionConf.actionBarType = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 120));
        unDownloadRegionConf.describeBarType = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 18));
    }

    private static JSONObject toUnDownloadRegionConfJson(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int materialJumpType = unDownloadRegionConf.materialJumpType;
        // Zero codes are omitted. For example, materialJumpType 0, actionBarType 1 and
        // describeBarType 0 produce a JSON object with a single entry.
        if (materialJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 158), materialJumpType);
        }
        int actionBarType = unDownloadRegionConf.actionBarType;
        if (actionBarType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 74), actionBarType);
        }
        int describeBarType = unDownloadRegionConf.describeBarType;
        if (describeBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 193), describeBarType);
        }
        // The returned object is the caller's own when one was passed, with these entries added to
        // whatever it already held.
        return json;
    }
}
