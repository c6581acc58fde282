/*
 * Copies the nine fields of a HybridLoadMsg, six strings and three ints, between the object and a
 * JSONObject. Reading treats a JSON null as an empty string and a missing int as 0. Writing skips
 * empty strings and zero ints, so those defaults never appear in the output. The public methods
 * cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class HybridLoadMsgParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((HybridLoadMsg) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((HybridLoadMsg) model, json);
    }

    /**
     * Null input returns without touching msg. Each string goes through optString and then the
     * "null"-to-empty check, so after parsing none of the six string fields is null.
     */
    private static void parseJson(HybridLoadMsg msg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        msg.sceneId = jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 190));
        if (JSONObject.NULL.toString().equals(msg.sceneId)) {
            msg.sceneId = "";
        }
        msg.h5Version = jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(msg.h5Version)) {
            msg.h5Version = "";
        }
        // optInt yields 0 for a missing key and for text that cannot be read as a number; a
        // numeric string such as "3" is coerced to 3.
        msg.loadType = jsonObject.optInt(StringDecoder.decodeAndDecrypt( new byte[]{}, 6));
        msg.state = jsonObject.optInt(StringDecoder.decodeAndDecrypt( new byte[]{}, 208));
        // interval is read as a string even though it sits among int fields. A JSON number here
        // comes back in its text form, for example 150 becomes "150".
        msg.interval = jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 116));
        if (JSONObject.NULL.toString().equals(msg.interval)) {
            msg.interval = "";
        }
        msg.failState = jsonObject.optInt(NativeStringDecoder.decodeString( new byte[]{}, 40));
        msg.failReason = jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(msg.failReason)) {
            msg.failReason = "";
        }
        msg.url = jsonObject.optString(NativeStringDecoder.decodeString( new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(msg.url)) {
            msg.url = "";
        }
        msg.packageUrl = jsonObject.optString(StringDecoder.decodeAndDecrypt( new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(msg.packageUrl)) {
            msg.packageUrl = "";
        }
    }

    /**
     * Each field is written only when it differs from its parse default of zero or an empty
     * string. For example, a msg with state 0 and failState 2 produces a failState entry and no
     * state entry.
     */
    private static JSONObject toJson(HybridLoadMsg msg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The null test comes first, so equals is never called on an unset field.
        if (msg.sceneId!= null && !msg.sceneId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 147), msg.sceneId);
        }
        if (msg.h5Version!= null && !msg.h5Version.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 242), msg.h5Version);
        }
        if (msg.loadType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 56), msg.loadType );
        }
        if (msg.state != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 31), msg.state );
        }
        if (msg.interval!= null && !msg.interval.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 157), msg.interval);
        }
        if (msg.failState != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 54), msg.failState );
        }
        if (msg.failReason!= null && !msg.failReason.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 109), msg.failReason);
        }
        if (msg.url!= null && !msg.url.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 114), msg.url);
        }
        if (msg.packageUrl!= null && !msg.packageUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 23), msg.packageUrl);
        }
        return jsonObject;
    }
}
