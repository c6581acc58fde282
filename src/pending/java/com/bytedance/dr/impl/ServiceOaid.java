/*
 * Obtains an identifier by binding to a service and sending it the app's package name, a hex
 * digest of the app's first signing certificate and a fixed extra argument. versionChecker looks
 * up the service's package and reports true only for a version code of 1 or more; lookup failures
 * count as false. getName, getOaid and support consult that checker and defer to the delegate when
 * one was supplied and the check fails. With no delegate, the class always uses its own service
 * path.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.text.decode.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.a5;
import com.bytedance.bdtracker.m5;
import com.bytedance.bdtracker.u5;
import com.bytedance.dr.OaidApi;

import java.security.MessageDigest;

public final class ServiceOaid implements OaidApi {
    /**
     * Its a method treats params[0] as the Context; called with no arguments it throws
     * ArrayIndexOutOfBoundsException, which the Throwable handler turns into false.
     */
    public m5<Boolean> versionChecker = new m5<Boolean>() {
        @Override
        public Boolean a(Object... params) {
            final String servicePackage = StringDecoder.decode(new byte[]{}, 172);
            try {
                Context context = (Context) params[0];
                final PackageInfo packageInfo = a5.a(context, servicePackage, 0);
                if (packageInfo != null) {
                    long versionCode;
                    // getLongVersionCode exists from API 28; older releases only have the int
                    // versionCode field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    LoggerImpl.global().debug(NativeStringDecoder.decode(new byte[]{}, 31) + versionCode);
                    // For example, version code 0 gives false and any code of 1 or more gives
                    // true.
                    return versionCode >= 1;
                }
                // A null PackageInfo is treated as the service package being absent, so the check
                // fails.
                LoggerImpl.global().warn(StringDecoder.decode(new byte[]{}, 216));
                return false;
            } catch (Throwable e) {
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 43), e, servicePackage);
            }
            return false;
        }
    };

    /**
     * May be null; the service path below is then used without any fallback.
     */
    public final OaidApi delegate;

    public ServiceOaid(OaidApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        // The delegate's name is reported only when a delegate exists and the version check fails.
        if (delegate != null && !versionChecker.b()) {
            return delegate.getName();
        }
        return StringDecoder.decode(new byte[]{}, 60);
    }

    @Override
    public OaidApi.a getOaid(@NonNull final Context context) {
        if (delegate != null && !versionChecker.b()) {
            return delegate.getOaid(context);
        }
        // Both an explicit component and an action are set on the bind Intent.
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 88),
                StringDecoder.decode(new byte[]{}, 245)));
        intent.setAction(NativeStringDecoder.decode(new byte[]{}, 116));

        // Taken before the binding is created, so the elapsed time logged later includes
        // connecting.
        final long t0 = System.currentTimeMillis();
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 18), new Object[0]);
        // The adapter's first method converts the binder to the service interface; its second
        // builds and sends the request, and its return value is what binding.a() yields as the id.
        u5<com.bytedance.dr.aidl.g, String> binding = new u5<>(context, intent,
                new u5.b<com.bytedance.dr.aidl.g, String>() {
                    @Override
                    public com.bytedance.dr.aidl.g a(IBinder binder) {
                        return com.bytedance.dr.aidl.g.a.a(binder);
                    }

                    @Override
                    public String a(com.bytedance.dr.aidl.g service) throws RemoteException {
                        if (service != null) {
                            final String packageSign = getSignatureDigest(context);
                            LoggerImpl.global().debug(com.bytedance.bdtracker.a.a(NativeStringDecoder.decode(new byte[]{}, 169), packageSign));

                            // Without a signature digest no request is sent and the method returns
                            // null.
                            if (!TextUtils.isEmpty(packageSign)) {
                                LoggerImpl.global().debug(com.bytedance.bdtracker.a.a(NativeStringDecoder.decode(new byte[]{}, 40))
                                        .append(System.currentTimeMillis() - t0).toString());
                                final String packageName = context.getPackageName();
                                final String extraArg = StringDecoder.decode(new byte[]{}, 65);
                                final com.bytedance.dr.aidl.g.a.a_2 proxy = (com.bytedance.dr.aidl.g.a.a_2) service;
                                // Issues the first remote transaction directly on the service's binder
                                Parcel data = Parcel.obtain();
                                Parcel reply = Parcel.obtain();
                                try {
                                    // The interface token and the order of the three strings must
                                    // match what the service reads, or the remote side will reject
                                    // or misread the request.
                                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 112));
                                    data.writeString(packageName);
                                    data.writeString(packageSign);
                                    data.writeString(extraArg);
                                    // Transaction code 1 with flags 0 is a synchronous call;
                                    // readException rethrows any exception the service reported
                                    // before the reply string is read.
                                    proxy.a.transact(1, data, reply, 0);
                                    reply.readException();
                                    return reply.readString();
                                } finally {
                                    // Both parcels are recycled even when transact or reading
                                    // throws.
                                    reply.recycle();
                                    data.recycle();
                                }
                            }
                        }
                        return null;
                    }
                });
        final String id = binding.a();
        final OaidApi.a idState = new OaidApi.a();
        // The id may be null after any failure, but a result object is always returned.
        idState.a = (id);
        return idState;
    }

    /**
     * Only the first signature from PackageInfo.signatures is hashed; it returns null when no
     * signatures are found or the digest cannot be computed.
     */
    public final String getSignatureDigest(Context context) {
        Signature[] signatures = null;
        try {
            final PackageInfo packageInfo = a5.a(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 32), e, new Object[0]);
        }
        if (signatures != null && signatures.length > 0) {
            final byte[] signature = signatures[0].toByteArray();
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 32));
                if (md != null) {
                    final byte[] digestBytes = md.digest(signature);
                    final StringBuilder hexString = new StringBuilder();
                    for (byte b : digestBytes) {
                        // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps exactly
                        // two with a leading zero: byte 0x0A gives "10a" then "0a", byte -1 gives
                        // "1ff" then "ff".
                        String str = Integer.toHexString(0xFF & b | 0x100);
                        hexString.append(str.substring(1, 3));
                    }
                    return hexString.toString();
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 239), e, new Object[0]);
            }
        }
        return null;
    }

    @Override
    public boolean support(Context context) {
        // A null context is unsupported before any check runs.
        if (context == null) {
            return false;
        }
        Boolean supported = versionChecker.b(context);
        LoggerImpl.global().debug(NativeStringDecoder.decode(new byte[]{}, 99) + supported);
        // When the check fails and a delegate exists, the delegate's answer decides; otherwise the
        // check result is returned as is.
        if (delegate != null && !supported) {
            LoggerImpl.global().debug(com.bytedance.bdtracker.a.a(NativeStringDecoder.decode(new byte[]{}, 35))
                    .append(delegate.support(context)).toString());
            return delegate.support(context);
        }
        return supported;
    }

}
