/*
 * Binder callback that keeps the string carried by a bundle event. When event id 0 arrives with a
 * non-null bundle, the value under one key replaces oaid. Other events are only logged.
 */
package com.bytedance.dr.honor;

import app.crypt.strings.StringDecoder;

import android.os.Bundle;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.aidl.IEventCallback;

public class OaidStringCallback extends IEventCallback.Stub {
    /**
     * Starts empty. Bundle.getString returns null for a missing key, so after event 0 this can
     * become null.
     */
    public volatile String oaid = "";

    @Override
    public void notifyEvent(int arg0, long arg1, boolean arg2, float arg3,
            double arg4, String arg5) {}

    @Override
    public void notifyBundleEvent(int eventId, Bundle generalData) {
        LoggerImpl.global().debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 9) + eventId + StringDecoder.decodeAndDecrypt(new byte[]{}, 33) + generalData);
        if (eventId == 0 && generalData != null) {
            oaid = generalData.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 154));
            LoggerImpl.global().debug(com.bytedance.bdtracker.StringBuilderFactory.create(NativeStringDecoder.decodeString(new byte[]{}, 42)).append(oaid).toString());
        }
    }
}
