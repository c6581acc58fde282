/*
 * Retrieves an identifier from a remote service addressed by both an action and an explicit
 * component. getOAID binds, then waits on the single-slot binderQueue for the binder delivered by
 * the connection callback. It queries that binder through DeviceIdService.DeviceIdProxy and
 * unbinds. The method returns the empty string whenever binding or the remote call fails with an
 * Exception.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.DeviceIdService;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceOaidProvider {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // put waits while the slot still holds an earlier binder that has not been taken.
                getBinderQueue(ServiceOaidProvider.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceOaidProvider(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(ServiceOaidProvider serviceOaidProvider) {
        return serviceOaidProvider.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
            intent.setComponent(new ComponentName(StringDecoder.decodeAndDecrypt(new byte[]{}, 197), NativeStringDecoder.decodeString(new byte[]{}, 75)));
            if (this.mContext.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Blocks with no timeout until the connection callback supplies the binder.
                    DeviceIdService.DeviceIdProxy deviceIdProxy = new DeviceIdService.DeviceIdProxy(this.binderQueue.take());
                    str = deviceIdProxy.getID();
                    new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 44)).append(str);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.connection);
                    throw th;
                }
                // Releases the binding after success or a swallowed Exception; only other
                // throwables unbind in the branch above and rethrow.
                this.mContext.unbindService(this.connection);
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
