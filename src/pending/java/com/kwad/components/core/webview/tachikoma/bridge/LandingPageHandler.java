/*
 * Opens an ad's landing page when page script asks. The payload may carry a serialised ad
 * template. If parsing yields at least one ad info entry, that template is used; otherwise the
 * template given at construction is. The chosen template is marked for a forced landing-page jump
 * and sent to AdClickDispatcher as a forced click from the web, without a toast.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.ad.click.AdClickDispatcher;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import org.json.JSONObject;

public final class LandingPageHandler implements JsHandler {
    public final WebCardHelper pageHost;
    private AdTemplate mAdTemplate;

    public LandingPageHandler(@NonNull WebCardHelper webCardHelper, @NonNull AdTemplate adTemplate) {
        this.pageHost = webCardHelper;
        this.mAdTemplate = adTemplate;
    }

    private void openLandingPage(AdTemplate adTemplate) {
        // The flag is set on the template object itself, so the constructor's template stays
        // marked after its first fallback use.
        adTemplate.mIsForceJumpLandingPage = true;
        AdClickDispatcher.dispatch(new AdClickDispatcher.AdClickRequest(this.pageHost.webView.getContext()).setAdTemplate(adTemplate).setClickScene(1).setForceOpen(true).setFromWeb(true).setShowToast(false));
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        String templateJson;
        try {
            JSONObject jsonObject = new JSONObject(str);
            AdTemplate adTemplate = new AdTemplate();
            if (jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 54))) {
                templateJson = jsonObject.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
                adTemplate.parseJson(new JSONObject(templateJson));
            }
            // An empty adInfoList selects the fallback template given at construction.
            if (adTemplate.adInfoList.size() != 0) {
                openLandingPage(adTemplate);
            } else {
                openLandingPage(this.mAdTemplate);
            }
            // Success is reported after the dispatch is issued. A parse or dispatch exception
            // skips this reply and is only logged.
            jsCallback.onSuccess(null);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 140);
    }

    @Override
    public final void onDestroy() {
    }
}
