/*
 * Converts the app description used by AppInfoJsHandler between its model and a JSONObject. It
 * covers two int codes plus a type, nine text fields and three boolean flags. parseJson and toJson
 * cast the incoming JsonModel and delegate to a private static helper. Reading overwrites every
 * field from its key, falling back to the opt* defaults. Writing emits a field only when it
 * differs from that default, so an object that is parsed and then written again drops zeros, empty
 * strings and false flags. The keys come from StringDecoder or NativeStringDecoder calls made each
 * time a field is handled.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can be shared between callers.
 */
public final class JsHandlerAppInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any other JsonModel type fails here with ClassCastException.
        parseJsHandlerAppInfo((com.kwad.components.core.webview.jshandler.AppInfoJsHandler.JsHandlerAppInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsHandlerAppInfoJson((com.kwad.components.core.webview.jshandler.AppInfoJsHandler.JsHandlerAppInfo) jsonModel, json);
    }

    /**
     * Returns at once for a null json and changes nothing. Otherwise fields are assigned in a
     * fixed order, each read independent of the others, so a missing key affects only its own
     * field.
     */
    private static void parseJsHandlerAppInfo(com.kwad.components.core.webview.jshandler.AppInfoJsHandler.JsHandlerAppInfo jsHandlerAppInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        jsHandlerAppInfo.type = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 25));
        jsHandlerAppInfo.appName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 56));
        // Every text field gets the same guard: optString turns a JSON null into the text of
        // JSONObject.NULL, and that text is replaced with "" so callers never see it as a real
        // value.
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.appName)) {
            jsHandlerAppInfo.appName = "";
        }
        jsHandlerAppInfo.pkgName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 190));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.pkgName)) {
            jsHandlerAppInfo.pkgName = "";
        }
        jsHandlerAppInfo.version = json.optString(NativeStringDecoder.decodeString(new byte[]{

        }, 239));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.version)) {
            jsHandlerAppInfo.version = "";
        }
        // versionCode and secondaryCode default to 0 the same way as type, so 0 stands for
        // "absent" in both directions.
        jsHandlerAppInfo.versionCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 64));
        jsHandlerAppInfo.secondaryCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{

        }, 227));
        jsHandlerAppInfo.md5 = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 159));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.md5)) {
            jsHandlerAppInfo.md5 = "";
        }
        jsHandlerAppInfo.url = json.optString(NativeStringDecoder.decodeString(new byte[]{

        }, 52));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.url)) {
            jsHandlerAppInfo.url = "";
        }
        jsHandlerAppInfo.secondaryUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 108));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.secondaryUrl)) {
            jsHandlerAppInfo.secondaryUrl = "";
        }
        jsHandlerAppInfo.icon = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 104));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.icon)) {
            jsHandlerAppInfo.icon = "";
        }
        jsHandlerAppInfo.extraInfo = json.optString(NativeStringDecoder.decodeString(new byte[]{

        }, 179));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.extraInfo)) {
            jsHandlerAppInfo.extraInfo = "";
        }
        jsHandlerAppInfo.appId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 12));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.appId)) {
            jsHandlerAppInfo.appId = "";
        }
        jsHandlerAppInfo.extraId = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 208));
        if (JSONObject.NULL.toString().equals(jsHandlerAppInfo.extraId)) {
            jsHandlerAppInfo.extraId = "";
        }
        // optBoolean returns false for a missing key, which matches the writer leaving false flags
        // out.
        jsHandlerAppInfo.primaryFlag = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 92));
        jsHandlerAppInfo.secondaryFlag = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{

        }, 249));
        jsHandlerAppInfo.tertiaryFlag = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{

        }, 219));
    }

    /**
     * Writes into the given object, or a fresh one when json is null, and returns it. Each field
     * is guarded by a default check, so the output can be an empty object when the model holds
     * only defaults.
     */
    private static JSONObject toJsHandlerAppInfoJson(com.kwad.components.core.webview.jshandler.AppInfoJsHandler.JsHandlerAppInfo jsHandlerAppInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int type = jsHandlerAppInfo.type;
        // A type of 0 is not written. For example, type 3 adds one entry, while type 0 adds none
        // and reads back as 0.
        if (type != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 237), type);
        }
        String appName = jsHandlerAppInfo.appName;
        // Both null and "" are skipped, so parsing and then writing an app name that was a JSON
        // null produces no entry at all.
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 39), jsHandlerAppInfo.appName);
        }
        String pkgName = jsHandlerAppInfo.pkgName;
        if (pkgName != null && !pkgName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 135), jsHandlerAppInfo.pkgName);
        }
        String version = jsHandlerAppInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 12), jsHandlerAppInfo.version);
        }
        int versionCode = jsHandlerAppInfo.versionCode;
        if (versionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 42), versionCode);
        }
        int secondaryCode = jsHandlerAppInfo.secondaryCode;
        if (secondaryCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 158), secondaryCode);
        }
        String md5 = jsHandlerAppInfo.md5;
        if (md5 != null && !md5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 65), jsHandlerAppInfo.md5);
        }
        String url = jsHandlerAppInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 199), jsHandlerAppInfo.url);
        }
        String secondaryUrl = jsHandlerAppInfo.secondaryUrl;
        if (secondaryUrl != null && !secondaryUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 4), jsHandlerAppInfo.secondaryUrl);
        }
        String icon = jsHandlerAppInfo.icon;
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 60), jsHandlerAppInfo.icon);
        }
        String extraInfo = jsHandlerAppInfo.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 126), jsHandlerAppInfo.extraInfo);
        }
        String appId = jsHandlerAppInfo.appId;
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 162), jsHandlerAppInfo.appId);
        }
        String extraId = jsHandlerAppInfo.extraId;
        if (extraId != null && !extraId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 239), jsHandlerAppInfo.extraId);
        }
        boolean primaryFlag = jsHandlerAppInfo.primaryFlag;
        // Only true is written; a false flag is represented by the key being absent.
        if (primaryFlag) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{

            }, 212), primaryFlag);
        }
        boolean secondaryFlag = jsHandlerAppInfo.secondaryFlag;
        if (secondaryFlag) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 108), secondaryFlag);
        }
        boolean tertiaryFlag = jsHandlerAppInfo.tertiaryFlag;
        if (tertiaryFlag) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 88), tertiaryFlag);
        }
        // The same object that was passed in is returned when it was non-null, so callers may
        // chain several converters into one JSONObject.
        return json;
    }
}
