/*
 * Proxy that asks a remote Binder service for an ID string through transaction code 3. It writes
 * the interface token, calls transact synchronously, checks the reply for a remote exception and
 * reads one string. The interface declares no getID, so callers must hold the DeviceIdProxy type.
 */
package com.kwad.sdk.core.deviceid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.jni.strings.NativeStringDecoder;

public interface DeviceIdService extends IInterface {

    final class DeviceIdProxy implements DeviceIdService {
        private final IBinder binder;

        public DeviceIdProxy(IBinder binder) {
            this.binder = binder;
        }

        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getID() {
            Parcel dataParcel = Parcel.obtain();
            Parcel replyParcel = Parcel.obtain();

            String result;
            try {
                dataParcel.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 106));
                // Flag 0 makes this a blocking two-way call, so the reply is filled in before
                // readException runs.
                this.binder.transact(3, dataParcel, replyParcel, 0);
                replyParcel.readException();
                result = replyParcel.readString();
            } catch (Exception exception) {
                // Any Exception, whether remote or local, turns into a null result, so null means
                // both "failed" and "no ID".
                result = null;
            } finally {
                dataParcel.recycle();
                replyParcel.recycle();
            }

            return result;
        }
    }
}
