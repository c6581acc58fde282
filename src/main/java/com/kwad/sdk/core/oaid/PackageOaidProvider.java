/*
 * Fetches an identifier from a remote service found by action and package, using a bind, block,
 * call and unbind sequence. The binder handed over through the one-slot binderQueue is wrapped in
 * LimitService.LimitProxy, which answers both an identifier and a limited flag. Only the
 * identifier is returned, and it is the empty string whenever binding or the remote call fails
 * with an Exception.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.LimitService;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class PackageOaidProvider {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                getBinderQueue(PackageOaidProvider.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public PackageOaidProvider(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(PackageOaidProvider packageOaidProvider) {
        return packageOaidProvider.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 125));
            intent.setPackage(NativeStringDecoder.decodeString(new byte[]{}, 240));
            // If binding fails, the method skips straight to returning the empty string.
            if (this.mContext.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Blocks with no timeout until onServiceConnected puts the binder into the
                    // queue.
                    LimitService.LimitProxy limitProxy = new LimitService.LimitProxy(this.binderQueue.take());
                    str = limitProxy.getUdid();
                    // The flag is fetched, but it has no effect on the value the method returns.
                    boolean isLimited = limitProxy.isLimited();
                    StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 144));
                    sb.append(str);
                    sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 134));
                    sb.append(isLimited);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.connection);
                    throw th;
                }
                // Runs after success or a swallowed Exception; a non-Exception throwable unbinds
                // in the branch above and propagates instead.
                this.mContext.unbindService(this.connection);
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
