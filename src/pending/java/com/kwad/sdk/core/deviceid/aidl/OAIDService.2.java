/*
 * Proxy that fetches one string from a remote Binder service via transaction code 1. The call
 * writes the interface token, transacts synchronously, checks for a remote exception and reads the
 * reply string. Failures give null.
 */
package com.kwad.sdk.core.deviceid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.jni.strings.NativeStringDecoder;

public interface OAIDService extends IInterface
{
    String getOAID();

    final class OAIDProxy implements OAIDService
    {
        private IBinder binder;

        public OAIDProxy(IBinder binder2)
        {
            this.binder = binder2;
        }

        public final IBinder asBinder()
        {
            return this.binder;
        }

        @Override
        public final String getOAID()
        {
            String result;
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                // The remote service checks this token before handling the call; a mismatch makes
                // it reply with an exception, which readException rethrows.
                dataParcel.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[] {}, 96));
                this.binder.transact(1, dataParcel, replyParcel, 0);
                replyParcel.readException();
                result = replyParcel.readString();
            } catch (Exception exception)
            {
                // The catch turns that rethrown exception, or any local one, into null.
                result = null;
            } finally
            {
                // Recycling in finally returns both Parcels to the pool whether the call succeeded
                // or threw.
                dataParcel.recycle();
                replyParcel.recycle();
            }
            return result;
        }
    }
}
