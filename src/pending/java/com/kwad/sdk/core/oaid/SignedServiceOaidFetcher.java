/*
 * Binds to a service at an explicit ComponentName with an action, all decoded at run time. It then
 * calls SerialIdProxy.getSerID with three values: this app's package name, a hex digest of the
 * app's first signing certificate, and a third decoded string. getSignatureHash computes the
 * digest on the calling thread after the binder arrives and returns null on any failure. That null
 * is passed on unchanged. Binder hand-off works through the one-slot queue, as in the other
 * service fetchers, and take blocks until onServiceConnected fires.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.aidl.SerialIdProxy;
import com.kwad.sdk.utils.PackageUtils;
import com.jni.strings.NativeStringDecoder;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;

public final class SignedServiceOaidFetcher {
    /**
     * One-slot hand-off between the connection callback and the blocked getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // put declares only InterruptedException, so that is the only exception caught
                // here.
                SignedServiceOaidFetcher.getBinderQueue(SignedServiceOaidFetcher.this).put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public SignedServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    private String getSignatureHash() {
        String sb;
        try {
            Context context = this.mContext;
            // 64 is PackageManager.GET_SIGNATURES, which is what makes packageInfo.signatures
            // non-null.
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), 64);
            if (packageInfo == null) {
                return null;
            }
            Signature[] signatureArr = packageInfo.signatures;
            // With no signatures the hash is null, and getOAID still calls getSerID with it.
            if (signatureArr == null || signatureArr.length <= 0) {
                sb = null;
            } else {
                // Only the first signature is hashed. An unknown algorithm name throws and returns
                // null.
                byte[] digest = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 82)).digest(signatureArr[0].toByteArray());
                StringBuilder sb2 = new StringBuilder();
                // Two lower-case hex digits per digest byte
                for (byte b : digest) {
                    // Setting bit 8 forces three hex digits so the leading zero survives. For
                    // example, b=10 gives 266, which is "10a", so "0a"; b=-1 gives 255|256=511,
                    // which is "1ff", so "ff".
                    sb2.append(Integer.toHexString((b & 0xff) | 256).substring(1, 3));
                }
                sb = sb2.toString();
            }
            return sb;
        } catch (Exception e) {
            // Any failure, such as a package lookup or digest error, yields null rather than a
            // partial hash.
            return null;
        }
    }

    public static LinkedBlockingQueue getBinderQueue(SignedServiceOaidFetcher signedServiceOaidFetcher) {
        return signedServiceOaidFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decodeAndDecrypt(new byte[]{}, 169), StringDecoder.decodeAndDecrypt(new byte[]{}, 144)));
            intent.setAction(StringDecoder.decodeAndDecrypt(new byte[]{}, 222));
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 179));
            sb.append(bindService);
            if (bindService) {
                try {
                    // getSignatureHash runs only after the binder is available, so a slow hash
                    // does not delay binding.
                    str = new SerialIdProxy(this.binderQueue.take()).getSerID(this.mContext.getPackageName(), getSignatureHash(), NativeStringDecoder.decodeString(new byte[]{}, 245));
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 192));
                    sb2.append(str);
                } catch (Exception e) {
                } finally {
                    // This unbinds after a successful bind, whether or not getSerID threw.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
