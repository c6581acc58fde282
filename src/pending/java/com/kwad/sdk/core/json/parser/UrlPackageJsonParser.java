/*
 * Serialises a URLPackage's int page and text identity to and from a JSONObject. The JsonConverter
 * methods cast and delegate to static helpers. Parsing overwrites both fields with the opt*
 * defaults when keys are missing. Writing omits a page of 0 and a null or empty identity.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class UrlPackageJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseUrlPackage((URLPackage) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toUrlPackageJson((URLPackage) jsonModel, json);
    }

    private static void parseUrlPackage(URLPackage urlPackage, JSONObject json) {
        if (json == null) {
            return;
        }
        // page becomes 0 when its key is absent or not an int-compatible value.
        urlPackage.page = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 246));
        urlPackage.identity = json.optString(NativeStringDecoder.decodeString(new byte[]{

        }, 168));
        // Maps the text form of a JSON null, which optString returns for a null value, to "" so
        // identity is never the string "null".
        if (JSONObject.NULL.toString().equals(urlPackage.identity)) {
            urlPackage.identity = "";
        }
    }

    private static JSONObject toUrlPackageJson(URLPackage urlPackage, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int page = urlPackage.page;
        // A page of 0 is left out, so a package with page 0 and an empty identity serialises to an
        // object with no entries and parses back to the same two defaults.
        if (page != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 19), page);
        }
        String identity = urlPackage.identity;
        if (identity != null && !identity.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 12), urlPackage.identity);
        }
        return json;
    }
}
