/*
 * Delivers live-shop item data from JavaScript to a LiveShopItemListener on the UI thread. The
 * listener is fixed when the handler is built, and onDestroy leaves it in place. handleJsCall logs
 * the raw payload and parses it into a TKAdLiveShopItemInfo on the calling thread. Only the
 * delivery is posted to the UI thread.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.decode.impl.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

public final class LiveShopItemHandler implements JsHandler {

    private LiveShopItemListener listener;

    public interface LiveShopItemListener {
        void onShopItem(TKAdLiveShopItemInfo info);
    }

    public LiveShopItemHandler(LiveShopItemListener liveShopItemListener) {
        this.listener = liveShopItemListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 29);
    }


    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        try {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 88), NativeStringDecoder.decodeString(new byte[]{}, 151) + str);
            final TKAdLiveShopItemInfo tKAdLiveShopItemInfo = new TKAdLiveShopItemInfo();
            tKAdLiveShopItemInfo.parseJson(new JSONObject(str));
            // The null check runs when the posted task executes, not at parse time. Only the
            // constructor assigns the field, so the check only guards against a null passed there.
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (getListener(LiveShopItemHandler.this) != null) {
                        getListener(LiveShopItemHandler.this).onShopItem(tKAdLiveShopItemInfo);
                    }
                }
            });
        } catch (Exception e2) {
            // Any exception is caught here and only logged, including a JSONException from
            // malformed input, and then nothing is posted.
            Logger.printStackTraceOnly(e2);
        }
    }

    /**
     * Static accessor that the anonymous Runnable uses to read the private listener field.
     */
    public static LiveShopItemListener getListener(LiveShopItemHandler liveShopItemHandler) {
        return liveShopItemHandler.listener;
    }

    @Override
    public final void onDestroy() {

    }
}
