/*
 * Binds to a service given only by decoded package and class strings, with no action or extras. It
 * waits on a one-slot queue for the binder that the connection callback puts there, then returns
 * UdidProxy.getID, or "" on failure. The same main-thread rule applies: take blocks until the
 * callback runs, so this must not be called on the thread that delivers it.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.UdidProxy;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceIdFetcher {
    /**
     * Holds at most one binder; it is filled by onServiceConnected and drained by getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                ServiceIdFetcher.getBinderQueue(ServiceIdFetcher.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceIdFetcher(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(ServiceIdFetcher serviceIdFetcher) {
        return serviceIdFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(NativeStringDecoder.decodeString(new byte[]{}, 56), StringDecoder.decodeAndDecrypt(new byte[]{}, 159));
            // Flag 1 is BIND_AUTO_CREATE. A false return skips both the take and the unbind.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // This blocks with no timeout until the binder is queued.
                    str = new UdidProxy(this.binderQueue.take()).getID();
                    StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 65));
                    sb.append(str);
                } catch (Exception e) {
                } finally {
                    // Unbinding here balances the successful bind even if getID throws.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
