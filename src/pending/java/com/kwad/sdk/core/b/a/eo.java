/*
 * Copies the event, url, sceneId, durationMs and timeType fields of a FeedWebViewInfo from a
 * JSONObject in a(...) and back into one in b(...); when writing, a field left at its default of
 * empty text or zero is not written at all.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class eo implements d_2 {
    /**
     * These d_2 methods only cast and delegate, so a model that is not a FeedWebViewInfo throws
     * ClassCastException before any field is touched.
     */
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((FeedWebViewInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((FeedWebViewInfo) model, jSONObject);
    }

    private static void a(FeedWebViewInfo feedWebViewInfo, JSONObject jSONObject) {
        // A null source leaves all five fields as they were.
        if (jSONObject == null) {
            return;
        }
        feedWebViewInfo.event = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 211));
        // optString gives the text null for a JSON null, and this maps it to empty, the same
        // result as a missing key.
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.event)) {
            feedWebViewInfo.event = "";
        }
        feedWebViewInfo.url = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.url)) {
            feedWebViewInfo.url = "";
        }
        feedWebViewInfo.sceneId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.sceneId)) {
            feedWebViewInfo.sceneId = "";
        }
        // A missing or non-numeric entry gives 0, which the writer treats as unset.
        feedWebViewInfo.durationMs = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 141));
        feedWebViewInfo.timeType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 28));
    }

    private static JSONObject b(FeedWebViewInfo feedWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (feedWebViewInfo.event != null && !feedWebViewInfo.event.equals("")) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 78), feedWebViewInfo.event);
        }
        if (feedWebViewInfo.url != null && !feedWebViewInfo.url.equals("")) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 75), feedWebViewInfo.url);
        }
        if (feedWebViewInfo.sceneId != null && !feedWebViewInfo.sceneId.equals("")) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 50), feedWebViewInfo.sceneId);
        }
        // Example: durationMs 1500 is written, 0 is skipped, so reading the result back yields 0
        // either way.
        if (feedWebViewInfo.durationMs != 0) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 110), feedWebViewInfo.durationMs);
        }
        if (feedWebViewInfo.timeType != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 240), feedWebViewInfo.timeType);
        }
        return jSONObject;
    }
}
