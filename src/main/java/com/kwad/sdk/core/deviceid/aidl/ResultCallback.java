/*
 * Server-side Binder stub that receives results from a remote service. The constructor attaches
 * the stub under its descriptor, and onTransact then dispatches by code. Code 2 unpacks a result
 * code and an optional Bundle and passes them to the abstract onResult. Code 1 is accepted but its
 * payload is read and thrown away. Any other code falls through to Binder's default handling.
 */
package com.kwad.sdk.core.deviceid.aidl;

import app.crypt.strings.StringDecoder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;

public interface ResultCallback extends IInterface
{
    abstract class ResultCallbackStub extends Binder implements ResultCallback
    {
        public ResultCallbackStub()
        {
            // Attaching registers this object as the local implementation for the descriptor, so
            // an in-process queryLocalInterface with the same descriptor returns the stub itself.
            this.attachInterface(this, StringDecoder.decodeAndDecrypt(new byte[] {}, 20));
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // This value equals IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor
            // string, which is how a remote caller learns the interface name.
            if(code == 1598968902)
            {
                reply.writeString(NativeStringDecoder.decodeString(new byte[] {}, 104));
                return true;
            } else if(code == 1)
            {
                // Payload is read and discarded
                data.enforceInterface(NativeStringDecoder.decodeString(new byte[] {}, 99));
                // The reads must follow the sender's write order (int, long, int, float, double,
                // string); otherwise later values would be misaligned.
                data.readInt();
                data.readLong();
                data.readInt();
                data.readFloat();
                data.readDouble();
                data.readString();
                reply.writeNoException();
                return true;
            } else if(code == 2)
            {
                data.enforceInterface(StringDecoder.decodeAndDecrypt(new byte[] {}, 155));
                // The second int marks whether a Bundle follows. For example, writes of (5, 1,
                // bundle) call onResult(5, bundle), while (5, 0) call onResult(5, null).
                onResult(data.readInt(), 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else
            {
                // Unknown codes, such as ping or dump, are left to Binder's default handling,
                // which returns false for codes it does not know.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Called from onTransact, so it runs on a Binder thread rather than the caller's thread.
         */
        public abstract void onResult(int resultCode, Bundle resultData);
    }
}
