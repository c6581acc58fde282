/*
 * A service that only logs when a client binds or unbinds, and gives clients no interface.
 */
package com.ads.init;

import app.crypt.core.text.strings.StringDecoder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;

public class LoggingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 64), NativeStringDecoder.decodeString(new byte[]{}, 88));
        // Because onBind returns null, a client that binds gets no binder to call.
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 55), NativeStringDecoder.decodeString(new byte[]{}, 6));
        return super.onUnbind(intent);
    }

}
