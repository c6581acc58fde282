/*
 * Client-side Binder proxy that registers and unregisters a ResultCallback with a remote service.
 * Each call writes an interface token and the callback's binder into a Parcel, then runs a
 * synchronous transaction: code 2 registers and code 3 unregisters. Any failure, including a
 * remote exception or a bad callback type, is swallowed silently. Both Parcels are recycled on
 * every path.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.jni.strings.NativeStringDecoder;

public interface CallbackRegistry extends IInterface
{
    final class CallbackRegistryProxy extends Binder implements CallbackRegistry
    {
        /**
         * Remote endpoint that every transaction is sent to; asBinder hands out this object rather
         * than the proxy itself.
         */
        private IBinder binder;

        public CallbackRegistryProxy(IBinder binder2)
        {
            this.binder = binder2;
        }

        public final void register(ResultCallback resultCallback)
        {
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                dataParcel.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[] {}, 76));
                ResultCallback.ResultCallbackStub resultCallbackStub;
                if(resultCallback != null)
                {
                    // Only ResultCallbackStub instances can be sent, because the object written to
                    // the Parcel must itself be a Binder; any other implementation throws
                    // ClassCastException, which the catch below absorbs.
                    resultCallbackStub = (ResultCallback.ResultCallbackStub) resultCallback;
                } else
                {
                    resultCallbackStub = null;
                }
                // A null callback is written as a null binder, so the remote side receives no
                // callback object.
                dataParcel.writeStrongBinder(resultCallbackStub);
                binder.transact(2, dataParcel, replyParcel, 0);
                new StringBuilder(NativeStringDecoder.decodeString(new byte[] {}, 71)).append(binder);
                // Rethrows any exception the remote side wrote into the reply; the catch then
                // discards it, so register gives no sign of failure.
                replyParcel.readException();
            }
            catch (Throwable ignored)
            {
            }
            // Recycling sits after the try/catch rather than in a finally; it still runs because
            // the Throwable catch lets nothing escape.
            dataParcel.recycle();
            replyParcel.recycle();
        }

        public final IBinder asBinder()
        {
            return this.binder;
        }

        public final void unregister(ResultCallback resultCallback)
        {
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();
            try
            {
                dataParcel.writeInterfaceToken(StringDecoder.decodeAndDecrypt(new byte[] {}, 120));
                ResultCallback.ResultCallbackStub resultCallbackStub;
                if(resultCallback != null)
                {
                    resultCallbackStub = (ResultCallback.ResultCallbackStub) resultCallback;
                } else
                {
                    resultCallbackStub = null;
                }
                dataParcel.writeStrongBinder(resultCallbackStub);
                // Uses the same Parcel layout as register, differing only in transaction code 3
                // and the token passed to the decoder.
                binder.transact(3, dataParcel, replyParcel, 0);
                replyParcel.readException();
            }
            catch (Throwable ignored)
            {
            }
            replyParcel.recycle();
            dataParcel.recycle();
        }
    }
}
