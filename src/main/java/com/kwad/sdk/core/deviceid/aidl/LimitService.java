/*
 * Proxy for a remote Binder service with two queries, an ID string and a limit flag. Both send
 * transaction code 1 with a token from a different decoder call and read a single reply value.
 * Exceptions are swallowed, giving null for the string and false for the flag. Each call obtains
 * and recycles its own pair of Parcels, so no Parcel state is shared between calls.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.jni.strings.NativeStringDecoder;

public interface LimitService extends IInterface
{
    final class LimitProxy implements LimitService
    {
        private IBinder binder;

        public LimitProxy(IBinder binder2)
        {
            this.binder = binder2;
        }

        public final IBinder asBinder()
        {
            return binder;
        }

        public final String getUdid()
        {
            String result;
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                dataParcel.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[] {}, 77));
                // Sends transaction code 1, the same code isLimited uses.
                binder.transact(1, dataParcel, replyParcel, 0);
                replyParcel.readException();
                // Reply layout is the exception header followed by one string, which may be null.
                result = replyParcel.readString();
            } catch (Exception exception)
            {
                result = null;
            } finally
            {
                dataParcel.recycle();
                replyParcel.recycle();
            }
            return result;
        }

        public final boolean isLimited()
        {
            // Starts as false, so a failed call reports "not limited".
            boolean limited = false;
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                dataParcel.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[] {}, 139));
                binder.transact(1, dataParcel, replyParcel, 0);
                replyParcel.readException();
                // The flag is inverted: a reply int of 0 gives true and any other value gives
                // false. A reply of 1 yields false, and a thrown exception also leaves it false.
                if(replyParcel.readInt() == 0)
                {
                    limited = true;
                }
            } catch (Exception exception)
            {
            } finally
            {
                dataParcel.recycle();
                replyParcel.recycle();
            }
            return limited;
        }
    }
}
