/*
 * Proxy that gets one ID string from a remote Binder service via transaction code 1. It writes the
 * interface token, transacts synchronously, calls readException and reads a string. The interface
 * declares no getID, so callers must use the UdidProxy type.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface UdidService extends IInterface {
    final class UdidProxy implements UdidService {
        private IBinder binder;

        public UdidProxy(IBinder binder) {
            this.binder = binder;
        }

        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getID() {
            String result;

            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try {
                dataParcel.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[]{}, 189));
                // Flag 0 means the call blocks until the remote service replies.
                this.binder.transact(1, dataParcel, replyParcel, 0);
                replyParcel.readException();
                result = replyParcel.readString();
            } catch (Exception exception) {
                // Any Exception becomes null; because of the finally block, both Parcels are still
                // recycled.
                result = null;
            } finally {
                replyParcel.recycle();
                dataParcel.recycle();
            }

            return result;
        }
    }
}
