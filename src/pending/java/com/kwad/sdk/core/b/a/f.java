/*
 * Reads and writes the actTypeId and sceneTypeId integers of an ActivityInfo through a JSONObject,
 * treating 0 as not set.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class f implements d_2 {
    /**
     * Casting in the interface method means a wrong model type fails with ClassCastException
     * before any JSON is read or written.
     */
    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((ActivityInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((ActivityInfo) model, jSONObject);
    }

    private static void a(ActivityInfo activityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each id reads as 0 when its key is missing or not a number.
        activityInfo.actTypeId = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 57));
        activityInfo.sceneTypeId = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 227));
    }

    private static JSONObject b(ActivityInfo activityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The two checks are independent: actTypeId 3 with sceneTypeId 0 writes only the first
        // key.
        if (activityInfo.actTypeId != 0) {
            z.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 176), activityInfo.actTypeId);
        }
        if (activityInfo.sceneTypeId != 0) {
            z.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 215), activityInfo.sceneTypeId);
            return jSONObject;
        }
        return jSONObject;
    }
}
