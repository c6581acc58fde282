/*
 * Bridge handler that parses a fraud verdict sent by the page script. It writes the verdict into
 * the reward presenter's fraudVerifyResult and fraudVerifyCode fields. The presenter is reached
 * through a weak reference supplied by the caller.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class FraudVerifyHandler implements JsHandler {


    private WeakReference<RewardPresenter> adRef;

    public FraudVerifyHandler(WeakReference<RewardPresenter> adRef) {
        this.adRef = adRef;
    }

    @Override
    public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
        // When the reference is missing or cleared, adPresenter is null. The write below then
        // throws, the catch handles it, and both fields stay unchanged.
        RewardPresenter adPresenter = (adRef != null) ? adRef.get() : null;
        try {
            JSONObject response = new JSONObject(str);
            FraudResultData resultData = new FraudResultData();
            resultData.parseJson(response);
            // A fraudulent verdict maps to 3 and any other verdict to 2; for example, isFraud()
            // returning true stores 3. The code is written only after the result.
            adPresenter.fraudVerifyResult = resultData.fraudInfo.isFraud() ? 3 : 2;
            adPresenter.fraudVerifyCode = resultData.fraudInfo.getCode();
        } catch (Exception e) {
            // Any failure, including malformed JSON or an absent fraudInfo, is only logged.
            Logger.printStackTraceOnly(e);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 14);
    }

    @Override
    public final void onDestroy() {
    }


    @KsJson
    public static class FraudResultData extends JsonModel {
        public RewardFraudVerifyRespInfo.FraudDataInfo fraudInfo;
    }


}
