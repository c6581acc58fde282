package com.bytedance.dr.impl;

import app.crypt.strings.text.decode.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.bdtracker.u5;

/**
 * Describes a bound-service identifier source: it passes a name to its superclass, builds an
 * explicit Intent naming the package and class to bind, and supplies an adapter. The adapter's
 * first method turns the connected IBinder into the service interface; its second casts that
 * interface to the nested a_2 type and calls a() to fetch the string, letting a RemoteException
 * propagate.
 */
public final class OaidServiceBinding extends b<com.bytedance.dr.aidl.b> {
    public OaidServiceBinding() {
        super(StringDecoder.decode(new byte[]{}, 160));
    }

    @Override
    public Intent a(Context context) {
        final Intent bindIntent = new Intent();
        // Setting both package and class makes the Intent explicit, which bindService requires
        // from API 21 on.
        bindIntent.setClassName(NativeStringDecoder.decode(new byte[]{}, 11),
                NativeStringDecoder.decode(new byte[]{}, 144));
        return bindIntent;
    }

    @Override
    public u5.b<com.bytedance.dr.aidl.b, String> a() {
        return new u5.b<com.bytedance.dr.aidl.b, String>() {
            @Override
            public com.bytedance.dr.aidl.b a(IBinder service) {
                return com.bytedance.dr.aidl.b.a.a(service);
            }

            @Override
            public String a(com.bytedance.dr.aidl.b service) throws RemoteException {
                // The cast relies on the converter above having produced an a_2; any other
                // implementation would fail with ClassCastException.
                return ((com.bytedance.dr.aidl.b.a.a_2) service).a();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 185);
    }

}
