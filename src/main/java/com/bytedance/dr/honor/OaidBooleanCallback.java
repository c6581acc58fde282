/*
 * Binder callback that stores a boolean taken from a bundle event. Only event id 0 with a non-null
 * bundle changes the stored value, and notifyEvent calls are ignored.
 */
package com.bytedance.dr.honor;

import app.crypt.strings.StringDecoder;

import android.os.Bundle;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.aidl.IEventCallback;

public class OaidBooleanCallback extends IEventCallback.Stub {
    /**
     * Volatile so that a write from the binder thread is seen by other threads. It stays false
     * until a matching event arrives.
     */
    public volatile boolean booleanResult = false;

    @Override
    public void notifyEvent(int arg0, long arg1, boolean arg2, float arg3,
            double arg4, String arg5) {
    }

    @Override
    public void notifyBundleEvent(int eventId, Bundle generalData) {
        LoggerImpl.global().debug(NativeStringDecoder.decodeString(new byte[]{}, 9) + eventId + NativeStringDecoder.decodeString(new byte[]{}, 40) + generalData);
        // Bundle.getBoolean returns false for a missing key, so event 0 without that key resets
        // the result to false.
        if (eventId == 0 && generalData != null) {
            booleanResult = generalData.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
            LoggerImpl.global().debug(com.bytedance.bdtracker.StringBuilderFactory.create(StringDecoder.decodeAndDecrypt(new byte[]{}, 75)).append(booleanResult).toString());
        }
    }
}
