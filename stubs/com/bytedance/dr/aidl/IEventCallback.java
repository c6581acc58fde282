/*
 * Stand-in for an AIDL interface of the ByteDance AppLog SDK's device-id part (com.bytedance.dr.aidl), which
 * no registry serves: the event callback that the repository's com/bytedance/dr/honor hooks extend. Written
 * as AIDL would generate it (the Stub unpacks the two calls from a transaction).
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
    void notifyEvent(int type, long longValue, boolean booleanValue, float floatValue, double doubleValue,
            String stringValue) throws RemoteException;

    void notifyBundleEvent(int eventId, Bundle data) throws RemoteException;

    /**
     * This Stub has no asInterface method and no Proxy class, which AIDL generates for each
     * interface. So here a remote IBinder can't be wrapped as an IEventCallback.
     */
    abstract class Stub extends Binder implements IEventCallback {
        private static final String DESCRIPTOR = "com.bytedance.dr.aidl.IEventCallback";
        private static final int TRANSACTION_notifyEvent = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_notifyBundleEvent = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyEvent:
                    data.enforceInterface(DESCRIPTOR);
                    notifyEvent(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyBundleEvent:
                    data.enforceInterface(DESCRIPTOR);
                    int eventId = data.readInt();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    notifyBundleEvent(eventId, bundle);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
