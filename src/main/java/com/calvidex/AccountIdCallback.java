/*
 * Turns the response of the account-id lookup started by AccountIdTask into a buy-channel update
 * on the owning SolarEngineAdapter. The response string is parsed as JSON. A real value is passed
 * on only when the status field is 200 and the payload field decodes through TextCodec to a
 * non-empty string. Every other outcome passes the empty string for the task's channel. Once a
 * response has been parsed, the callback also fires the shared attribution listener and stores a
 * persisted boolean flag.
 */
package com.calvidex;

import app.http.ApiClient;
import app.http.LoadRequest;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.TextCodec;
import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import android.text.TextUtils;

import org.json.JSONObject;

public class AccountIdCallback implements ApiClient.RequestCallback {
    /**
     * Owning task: its adapter receives the buy-channel update and its channel is the key passed
     * with the decoded value.
     */
    public final AccountIdTask task;
    /**
     * The request URL, kept here only so it can be written to the debug log next to the response.
     */
    public final String url;

    public AccountIdCallback(AccountIdTask task, String str) {

        this.task = task;
        this.url = str;
    }

    @Override
    public void onRequestFinish(LoadRequest loadRequest) {

        // The string returned by getUrl is what gets parsed as the JSON response below, so an
        // empty result takes the log-only branch and then the empty-value fallback at the end.
        String str = loadRequest.getUrl();
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 84),StringDecoder.decodeAndDecrypt(new byte[]{}, 47) + url + NativeStringDecoder.decodeString(new byte[]{}, 58) + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject response = new JSONObject(str);
                int optInt = response.optInt(NativeStringDecoder.decodeString(new byte[]{}, 28));
                // optInt yields 0 for a missing or non-numeric status, so such responses take the
                // else branch and set an empty value, just like any status other than 200.
                if (optInt == 200) {
                    String optString = response.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 63));
                    LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 241),NativeStringDecoder.decodeString(new byte[]{}, 13) + optString);
                    if (!TextUtils.isEmpty(optString)) {
                        // The payload field is run through TextCodec.decode. A payload that
                        // decodes to an empty string is handled like a missing payload.
                        String decode = TextCodec.decode(optString);
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 12),StringDecoder.decodeAndDecrypt(new byte[]{}, 178) + decode);
                        if (!TextUtils.isEmpty(decode)) {
                            AccountIdTask accountIdTask = this.task;
                            accountIdTask.adapter.setBuyChannel(accountIdTask.channel, decode);
                        } else {
                            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 223), NativeStringDecoder.decodeString(new byte[]{}, 207));
                            AccountIdTask accountIdTask = this.task;
                            accountIdTask.adapter.setBuyChannel(accountIdTask.channel, "");
                        }
                    } else {
                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 238), StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
                        AccountIdTask accountIdTask = this.task;
                        accountIdTask.adapter.setBuyChannel(accountIdTask.channel, "");
                    }
                } else {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 60),NativeStringDecoder.decodeString(new byte[]{}, 103) + optInt);
                    AccountIdTask accountIdTask = this.task;
                    accountIdTask.adapter.setBuyChannel(accountIdTask.channel, "");
                }
                // Reached after every parsed response, whether the value was real or empty, so the
                // listener learns that attribution finished either way.
                if (SolarEngineAdapter.mSolarAttributionResultListener != null) {
                    SolarEngineAdapter.mSolarAttributionResultListener.onFinish();
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 112),NativeStringDecoder.decodeString(new byte[]{}, 141));
                }
                MmkvPrefs.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), true);
                // The early return skips the fallback below. That fallback runs only for an empty
                // response or after a Throwable is caught.
                return;
            } catch (Throwable th) {
                // Any Throwable in the try lands here, including one from setBuyChannel or from
                // the listener, and control then also reaches the empty-value call below.
                th.printStackTrace();
                LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 128),NativeStringDecoder.decodeString(new byte[]{}, 241) + th.getMessage());
            }
        } else {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 51),StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
        }
        // Shared fallback for the empty-response and exception paths: the channel is given an
        // empty value.
        AccountIdTask accountIdTask = this.task;
        accountIdTask.adapter.setBuyChannel(accountIdTask.channel, "");
    }
}
