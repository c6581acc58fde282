/*
 * Parses the script payload into a TachikomaTemplateInfo and passes it to the overridable
 * handle(TachikomaTemplateInfo), which is empty here. The script callback is never answered.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.c.TachikomaTemplateInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsingHandler implements JsHandler {
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        TachikomaTemplateInfo templateInfo = new TachikomaTemplateInfo();
        try {
            templateInfo.parseJson(new JSONObject(str));
            handle(templateInfo);
        } catch (JSONException e) {
            // Unlike ParseResultHandler, a JSON failure stops here and the subclass hook never
            // runs.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 22);
    }

    public void handle(TachikomaTemplateInfo tachikomaTemplateInfo) {
    }

    @Override
    public final void onDestroy() {
    }
}
