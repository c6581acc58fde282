/*
 * Copies a CoreParams model to and from a JSONObject: two text fields and three long fields, each
 * under its own decoded key. Both JsonConverter methods cast the generic model and hand off to one
 * private static helper. Reading fills the model in place. Writing adds only non-default values,
 * so zero numbers and null or empty text never appear in the output. The key text is produced by
 * StringDecoder or NativeStringDecoder at each call rather than stored as a constant.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class CoreParamsJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a model of another type is passed in.
        parseCoreParams((com.kwad.components.core.params.model.CoreParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toCoreParamsJson((com.kwad.components.core.params.model.CoreParams) jsonModel, json);
    }

    /**
     * A null json leaves every field of the model untouched. Otherwise all five fields are
     * overwritten, and a missing key yields optString's "" or optLong's 0.
     */
    private static void parseCoreParams(com.kwad.components.core.params.model.CoreParams coreParams, JSONObject json) {
        if (json == null) {
            return;
        }
        coreParams.primaryText = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 232));
        // optString renders a JSON null as the text of JSONObject.NULL, so this check turns it, or
        // a literal "null" string, into an empty string.
        if (JSONObject.NULL.toString().equals(coreParams.primaryText)) {
            coreParams.primaryText = "";
        }
        coreParams.primaryNumber = json.optLong(NativeStringDecoder.decodeString(new byte[]{

        }, 222));
        coreParams.secondaryNumber = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 146));
        coreParams.tertiaryNumber = json.optLong(NativeStringDecoder.decodeString(new byte[]{

        }, 132));
        coreParams.secondaryText = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 239));
        if (JSONObject.NULL.toString().equals(coreParams.secondaryText)) {
            coreParams.secondaryText = "";
        }
    }

    /**
     * Adds into the caller's object when one is given and returns that same object; a new one is
     * created only for null.
     */
    private static JSONObject toCoreParamsJson(com.kwad.components.core.params.model.CoreParams coreParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String primaryText = coreParams.primaryText;
        if (primaryText != null && !primaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 186), coreParams.primaryText);
        }
        long primaryNumber = coreParams.primaryNumber;
        // Zero is skipped so that default values stay out of the JSON. For example, primaryNumber
        // 0 writes nothing, and reading that JSON back gives 0 again through optLong's default.
        if (primaryNumber != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 187), primaryNumber);
        }
        long secondaryNumber = coreParams.secondaryNumber;
        if (secondaryNumber != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 192), secondaryNumber);
        }
        long tertiaryNumber = coreParams.tertiaryNumber;
        if (tertiaryNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 196), tertiaryNumber);
        }
        String secondaryText = coreParams.secondaryText;
        if (secondaryText != null && !secondaryText.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 93), coreParams.secondaryText);
        }
        return json;
    }
}
