/*
 * Proxy that asks a remote Binder service for a string ID, passing three string arguments. The
 * arguments are written after the interface token in a fixed order, and then transaction code 1
 * runs synchronously. The reply is checked for a remote exception before its string is read. Any
 * Exception yields null.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SerialIdService extends IInterface
{
    /**
     * Returns the remote string, or null when the call fails or the service replies with null.
     */
    String getSerID(final String context, final String appId, final String ssoId);

    final class SerialIdProxy implements SerialIdService
    {
        private IBinder binder;

        public SerialIdProxy(IBinder binder2)
        {
            this.binder = binder2;
        }

        public final IBinder asBinder()
        {
            return this.binder;
        }

        public final String getSerID(final String context, final String appId, final String ssoId)
        {
            String result;
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                dataParcel.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[] {}, 90));
                // The remote side reads these arguments by position, so swapping the three writes
                // would silently mix up the arguments; null values are written as null strings.
                dataParcel.writeString(context);
                dataParcel.writeString(appId);
                dataParcel.writeString(ssoId);
                this.binder.transact(1, dataParcel, replyParcel, 0);
                replyParcel.readException();
                result = replyParcel.readString();
            } catch (Exception exception)
            {
                // Remote and local failures both collapse to null, so callers cannot tell an error
                // from an empty answer.
                result = null;
            } finally
            {
                dataParcel.recycle();
                replyParcel.recycle();
            }
            return result;
        }
    }
}
