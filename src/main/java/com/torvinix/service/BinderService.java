/*
 * Bound service that hands every client the same Binder, created once when the class loads, and
 * writes a debug log line on each bind and unbind.
 */
package com.torvinix.service;

import app.crypt.strings.StringDecoder;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;

public class BinderService extends Service {

    public static IBinder binder;

    static {
        // Kept in a public static field, so other code can reach the same object without binding.
        binder=new Binder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), StringDecoder.decodeAndDecrypt(new byte[]{}, 205));

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(NativeStringDecoder.decodeString(new byte[]{}, 128), StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {

    }
}
