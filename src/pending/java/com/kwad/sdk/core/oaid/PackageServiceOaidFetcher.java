/*
 * Binds to a service named by decoded package and class strings and reads an id through OAIDProxy.
 * The connection callback hands the binder over through a one-slot blocking queue, and getOAID
 * blocks on take until the binder arrives. Because ServiceConnection callbacks are delivered on
 * the main thread, getOAID must not run there, or take never returns. The binding is released only
 * after bindService succeeded.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.OAIDProxy;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class PackageServiceOaidFetcher {
    /**
     * Capacity 1 means a second put blocks until the waiting take has removed the first binder.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                PackageServiceOaidFetcher.getBinderQueue(PackageServiceOaidFetcher.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public PackageServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    /**
     * Static accessor that lets the anonymous connection reach the private queue.
     */
    public static LinkedBlockingQueue getBinderQueue(PackageServiceOaidFetcher packageServiceOaidFetcher) {
        return packageServiceOaidFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(NativeStringDecoder.decodeString(new byte[]{}, 90), StringDecoder.decodeAndDecrypt(new byte[]{}, 170));
            intent.setAction(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
            // Passes this app's own package name to the service as an extra.
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 34), this.mContext.getPackageName());
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is started if it is not already
            // running.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 112));
            sb.append(bindService);
            if (bindService) {
                try {
                    // take has no timeout, so if the service never connects, this call waits
                    // indefinitely.
                    str = new OAIDProxy(this.binderQueue.take()).getOAID();
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 31));
                    sb2.append(str);
                } catch (Exception e) {
                } finally {
                    // Unbinds whether the proxy call succeeded or threw.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
