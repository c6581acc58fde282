/*
 * Builds and sends the account-id lookup request for one channel, and hands the response to
 * AccountIdCallback. SolarEngineAdapter submits instances to TaskExecutor, so run executes on that
 * executor rather than on the caller's thread. The task object travels with the request, so the
 * callback can reach the adapter and the channel.
 */
package com.calvidex;

import app.http.HttpClientManager;
import app.asset.crypto.LogUtil;
import app.asset.crypto.TextCodec;
import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import java.util.HashMap;

public class AccountIdTask implements Runnable {
    public final SolarEngineAdapter adapter;
    /**
     * Account id taken from attribution. It is appended to the URL in encoded form.
     */
    public final String key;
    public final String channel;

    public AccountIdTask(SolarEngineAdapter solarEngineAdapter, String key, String channel) {

        this.adapter = solarEngineAdapter;
        this.key = key;
        this.channel = channel;
    }

    @Override
    public void run() {

        // The URL is a base read through DeviceInfo.readProperty followed by
        // TextCodec.encode(key), with no separator added here.
        String url = DeviceInfo.readProperty(NativeStringDecoder.decodeString(new byte[]{}, 113),StringDecoder.decodeAndDecrypt(new byte[]{}, 11))+TextCodec.encode(key);
        // Request headers: app version, device fingerprint and the channel being resolved.
        HashMap hashMap = new HashMap();
        String appVersion = DeviceInfo.getAppVersion();
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 36),appVersion);
        String fingerprint = DeviceInfo.getDeviceFingerprint();
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 1), fingerprint);
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), channel);
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 207),StringDecoder.decodeAndDecrypt(new byte[]{}, 137) + hashMap);
        // The request is asynchronous: run returns at once, and AccountIdCallback receives this
        // task plus the URL for logging.
        HttpClientManager.getInstance().getAsyncWithHeaders(url, null, hashMap,new AccountIdCallback(this, url),  StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
    }
}
