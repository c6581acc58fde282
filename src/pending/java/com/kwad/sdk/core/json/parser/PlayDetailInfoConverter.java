/*
 * Converts an AdStyleInfo.PlayDetailInfo to and from JSON: an integer type plus six nested models
 * for the detail web card, top toolbar, action bar, patch ad, common detail and draw ad. The
 * nested models parse and serialise themselves; this class only creates them, hands each its
 * sub-object and collects them on write. parseJson and toJson cast the model, so any other model
 * type throws a ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayDetailInfoConverter
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPlayDetailInfo((AdStyleInfo.PlayDetailInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject parent) {
        return writePlayDetailInfo((AdStyleInfo.PlayDetailInfo) model, parent);
    }


    /**
     * A null source leaves target untouched; otherwise type and all six nested fields are
     * replaced.
     */
    private static void readPlayDetailInfo(AdStyleInfo.PlayDetailInfo target, JSONObject source) {
        if (source == null) {
            return;
        }
        // optInt falls back to 0 for a missing or non-numeric key, which is also the value that
        // writing omits.
        target.type = source.optInt(NativeStringDecoder.decodeString(new byte[]{}, 248));
        // Each nested model is freshly constructed before parsing, so it is non-null after a read
        // even when its key is absent and optJSONObject passes null to its parseJson.
        target.detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        target.detailWebCardInfo.parseJson(source.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 17)));
        target.detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        target.detailTopToolBarInfo.parseJson(source.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 212)));
        target.actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        target.actionBarInfo.parseJson(source.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 119)));
        target.patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        target.patchAdInfo.parseJson(source.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 67)));
        target.detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        target.detailCommonInfo.parseJson(source.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 28)));
        target.drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        target.drawAdInfo.parseJson(source.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 175)));
    }


    private static JSONObject writePlayDetailInfo(AdStyleInfo.PlayDetailInfo source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        // A zero type is left out, matching the 0 that a read yields for a missing key.
        if (source.type != 0) {
            JsonUtils.putValue(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), source.type);
        }
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 246), source.detailWebCardInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 89), source.detailTopToolBarInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 174), source.actionBarInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 204), source.patchAdInfo);
        JsonUtils.putModel(target, StringDecoder.decodeAndDecrypt(new byte[]{}, 190), source.detailCommonInfo);
        JsonUtils.putModel(target, NativeStringDecoder.decodeString(new byte[]{}, 136), source.drawAdInfo);
        return target;
    }
}
