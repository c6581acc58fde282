/*
 * Handles the nested part of AdInfo.UnDownloadConf: parsing builds a new UnDownloadRegionConf and
 * lets it read its own sub-object. Writing delegates the nested model to JsonUtils.putJsonModel
 * under a decoded key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public final class UnDownloadConfJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseUnDownloadConf((AdInfo.UnDownloadConf) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toUnDownloadConfJson((AdInfo.UnDownloadConf) jsonModel, json);
    }

    private static void parseUnDownloadConf(AdInfo.UnDownloadConf unDownloadConf, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh region config is assigned before parsing, so the field is non-null after any
        // parse of a non-null json, even if the sub-object is missing. In that case optJSONObject
        // passes null on to its parseJson.
        unDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
        unDownloadConf.unDownloadRegionConf.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 217)));
    }

    private static JSONObject toUnDownloadConfJson(AdInfo.UnDownloadConf unDownloadConf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The nested model is passed through without a null check here; how a null region config
        // is written is up to putJsonModel.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(json, StringDecoder.decodeAndDecrypt(new byte[]{

        }, 156), unDownloadConf.unDownloadRegionConf);
        return json;
    }
}
