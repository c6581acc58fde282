/*
 * Forwards a web page's request through WebCardRequest and relays the outcome to the page. handle
 * stores the callback in a field, parses params into RequestParams and calls sendRequest. The
 * anonymous WebCardRequest.Callback reads that field when the request finishes, so nulling it in
 * onDestroy drops late replies. A later handle call replaces the stored callback, so an earlier
 * request that is still pending reports to the newer caller.
 */
package com.kwad.sdk.core.webview.handler;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.request.WebCardRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebRequestHandler implements JsHandler {
    /**
     * Shared by handle, the request callback and onDestroy; it is null after onDestroy.
     */
    private JsCallback callback;

    @NonNull
    @Override
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 125);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        this.callback = callback;
        RequestParams requestParams = new RequestParams();
        // If params is not valid JSON, a JSONException reaches the catch: no request is sent, the
        // page gets code -1 and the stack trace is logged.
        try {
            JSONObject jsonObject = new JSONObject(params);
            requestParams.parseJson(jsonObject);
            sendRequest(requestParams);
        } catch (JSONException e) {
            if (this.callback != null) {
                this.callback.onError(-1, StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
            }
            Logger.printStackTraceOnly(e);
        }
    }

    private void sendRequest(RequestParams requestParams) {
        new WebCardRequest().request(requestParams, new WebCardRequest.Callback() {
            @Override
            public final void onSuccess(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
                // The field is read when the reply arrives, not when the request is sent, so a
                // reply after onDestroy is silently dropped.
                if (callback != null) {
                    callback.onSuccess(webCardGetDataResponse);
                }
            }

            @Override
            public final void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Carries the url, method and params values that WebCardRequest receives. They are filled from
     * the page's JSON by the inherited parseJson.
     */
    @KsJson
    public static final class RequestParams extends BaseJsonModel implements com.kwad.sdk.core.JsonModel {
        public String params;
        public String method;
        public String url;
    }
}
