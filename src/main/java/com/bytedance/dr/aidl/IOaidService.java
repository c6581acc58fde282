/*
 * Defines the binder interface used to ask another process for a string id. asInterface returns a
 * local implementation when the binder is in-process, and otherwise returns an OaidServiceProxy.
 * The proxy's getOaid writes the interface token, sends transaction code 1, and reads back either
 * a remote exception or the result string. A shared static defaultImpl, read through the stub's
 * getOaid, is tried when the remote side does not handle the transaction.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IInterface;

import com.jni.strings.NativeStringDecoder;

public interface IOaidService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class OaidServiceStub extends Binder implements com.bytedance.dr.aidl.IOaidService {
        /**
         * Cast an IBinder object into an com.bytedance.dr.aidl.IOaidService interface,
         * generating a proxy if needed.
         */
        public static com.bytedance.dr.aidl.IOaidService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(NativeStringDecoder.decodeString(new byte[]{}, 124));
            if (((iin != null) && (iin instanceof com.bytedance.dr.aidl.IOaidService))) {
                return ((com.bytedance.dr.aidl.IOaidService) iin);
            }
            return new com.bytedance.dr.aidl.IOaidService.OaidServiceStub.OaidServiceProxy(obj);
        }

        /**
         * Returns the static fallback, which stays null until something assigns
         * OaidServiceProxy.defaultImpl.
         */
        public static com.bytedance.dr.aidl.IOaidService getOaid() {
            return OaidServiceProxy.defaultImpl;
        }

        public static class OaidServiceProxy implements com.bytedance.dr.aidl.IOaidService {
            public android.os.IBinder remote;

            public OaidServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }


            public java.lang.String getOaid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    // The remote stub checks this token before reading the call, so it must match
                    // the descriptor used there.
                    _data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 9));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    // Fall back to the default implementation when the transaction was not handled
                    if (!_status && OaidServiceStub.getOaid() != null) {
                        return ((OaidServiceProxy) OaidServiceStub.getOaid()).getOaid();
                    }
                    // readException rethrows any exception the remote side wrote ahead of the
                    // reply, so the string is read only after it.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels go back to the pool here, including on the early fallback
                    // return and when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static com.bytedance.dr.aidl.IOaidService defaultImpl;
        }
    }
}
