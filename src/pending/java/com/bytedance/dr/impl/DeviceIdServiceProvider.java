/*
 * Provider that binds to a fixed service component and reads an id from it. getIntent names the
 * action and component to bind. The adapter from getAdapter turns the returned binder into an
 * IHeartbeat. Rather than calling a typed method, it sends raw transaction code 3 on the proxy's
 * binder and reads a string reply. The constructor passes a decoded name to the base class, and
 * getName returns a decoded string.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.bdtracker.ServiceBinder;
import com.bytedance.dr.aidl.IHeartbeat;

public final class DeviceIdServiceProvider extends BaseOaidProvider<IHeartbeat> {
    public DeviceIdServiceProvider() {
        super(NativeStringDecoder.decodeString(new byte[]{}, 72));
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 180));
        intent.setComponent(new ComponentName(NativeStringDecoder.decodeString(new byte[]{},191),
                NativeStringDecoder.decodeString(new byte[]{}, 153)));
        return intent;
    }

    @Override
    public ServiceBinder.Adapter<IHeartbeat, String> getAdapter() {
        return new ServiceBinder.Adapter<IHeartbeat, String>() {
            @Override
            public IHeartbeat asInterface(IBinder service) {
                return IHeartbeat.Stub.asInterface(service);
            }

            @Override
            public String query(IHeartbeat service) throws RemoteException {
                // A null service gives a null id. Any other value is cast to
                // IHeartbeat.Stub.Proxy, so it must be the proxy that asInterface returns for a
                // binder from another process.
                if (service == null) {
                    return null;
                }
                // Read the id straight through the proxy's binder with transaction code 3
                IHeartbeat.Stub.Proxy proxy = (IHeartbeat.Stub.Proxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
                    // readException rethrows any error the service wrote into the reply before the
                    // id string is read.
                    proxy.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 74);
    }
}
