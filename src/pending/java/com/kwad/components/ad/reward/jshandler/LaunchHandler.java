/*
 * Bridge handler that acts on a boolean in the call's JSON. When the page script calls it, it
 * either finishes the reward flow with its end card or opens a web page for the ad. The context,
 * ad template and presenter are captured at construction and cleared by onDestroy.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.core.log.Logger;

import org.json.JSONObject;

public final class LaunchHandler implements JsHandler {
    private Context mContext;
    private AdTemplate mAdTemplate;
    private RewardPresenter adPresenter;


    /**
     * rewardPresenter must be non-null, because its template is read here.
     */
    public LaunchHandler(Context context, RewardPresenter rewardPresenter) {
        this.mContext = context;
        this.mAdTemplate = rewardPresenter.mAdTemplate;
        this.adPresenter = rewardPresenter;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        try {
            JSONObject response = new JSONObject(str);
            ViewData viewData = new ViewData();
            viewData.parseJson(response);
            // Any parse or launch failure is caught and only logged.
            openPage(viewData);
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 84);
    }

    @Override
    public final void onDestroy() {
        adPresenter = null;
        mContext = null;
        mAdTemplate = null;
    }

    /**
     * When needPresenter is true, RewardPresenterHelper.finishWithEndCard receives the presenter.
     * Otherwise AdWebViewActivityProxy is launched with the stored context and template.
     */
    private void openPage(ViewData viewData) {
        if (viewData.needPresenter) {
            RewardPresenterHelper.finishWithEndCard(adPresenter);
        } else {
            AdWebViewActivityProxy.launch(mContext, mAdTemplate);
        }
    }


    @KsJson
    public static class ViewData extends JsonModel {
        /**
         * Starts as the Java default false, which selects the web page branch in openPage.
         */
        public boolean needPresenter;
    }


}
