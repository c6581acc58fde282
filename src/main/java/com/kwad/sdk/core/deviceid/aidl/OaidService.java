/*
 * Proxy that fetches one string from a remote Binder service via transaction code 1. It writes the
 * interface token, makes a blocking transact call, checks for a remote exception and reads the
 * string. Any Exception yields null.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OaidService extends IInterface {

    /**
     * Get Oaid
     *
     * @return Oaid
     */
    String getOaid();

    final class OaidProxy implements OaidService {

        private IBinder binder;
        public OaidProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        @Override
        public String getOaid() {
            String result;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[]{}, 226));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
                // Returning inside try is fine here: the finally block recycles both Parcels after
                // the result has been read and before control leaves the method.
                return result;
            } catch (Exception e1) {
                return null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

    }
}
