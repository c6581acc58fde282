/*
 * Reads an identifier synchronously from a bound remote service named by an explicit package and
 * class. getOAID binds, blocks on binderQueue until the connection callback deposits the binder,
 * calls the service through OaidService.OaidProxy, then unbinds. The one-slot queue is the only
 * state shared between the connection callback and the caller.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.OaidService;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ClassOaidProvider {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                getBinderQueue(ClassOaidProvider.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ClassOaidProvider(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(ClassOaidProvider classOaidProvider) {
        return classOaidProvider.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decodeAndDecrypt(new byte[]{}, 128), NativeStringDecoder.decodeString(new byte[]{}, 24));
            // If bindService returns false, str stays the empty string and there is nothing to
            // unbind.
            if (this.mContext.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // take() waits with no timeout, so the caller stays blocked until
                    // onServiceConnected runs. Android delivers connection callbacks on the main
                    // thread, so calling getOAID from the main thread would block forever.
                    OaidService.OaidProxy oaidProxy = new OaidService.OaidProxy(this.binderQueue.take());
                    str = oaidProxy.getOaid();
                    StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 84));
                    sb.append(str);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.connection);
                    throw th;
                }
                // Reached both after success and after a swallowed Exception, so the binding is
                // released on either path. Only non-Exception throwables take the branch above,
                // where they unbind and propagate.
                this.mContext.unbindService(this.connection);
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
