/*
 * Parses the script payload into a WebPageInfo and passes it to the overridable
 * handle(WebPageInfo), which does nothing here. The script callback is never answered.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.WebPageInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelHandler implements JsHandler {
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        WebPageInfo webPageInfo = new WebPageInfo();
        try {
            webPageInfo.parseJson(new JSONObject(str));
            handle(webPageInfo);
        } catch (JSONException e) {
            // On malformed JSON the stack trace is printed and the hook is skipped, so the hook
            // never runs for input that is not a JSON object.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 170);
    }

    public void handle(WebPageInfo webPageInfo) {
    }

    @Override
    public final void onDestroy() {
    }
}
