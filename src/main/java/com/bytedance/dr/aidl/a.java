/*
 * Client-side binder plumbing for interface a. a_2.a(IBinder) returns null for a null binder and
 * the in-process a when one is registered under the descriptor. Otherwise it wraps the binder in
 * the a_3 proxy. The proxy's a(String) writes the argument into transaction code 2 and reads back
 * a string reply. When the remote side does not handle the transaction, it hands the call to the
 * static default in a_3.b instead.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;

public interface a extends IInterface {
  abstract class a_2 extends Binder implements a {
    public static a a(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface(NativeStringDecoder.decode(new byte[]{}, 244));
        return localInterface != null && localInterface instanceof a ? (a) localInterface : new a.a_2.a_3(binder);
      }
    }

    public static a a() {
      return a.a_2.a_3.b;
    }

    public static class a_3 implements a {
      /**
       * Default implementation returned by a_2.a(); while it is null, a(String) skips the fallback
       * and reads the reply as usual.
       */
      public static a b;
      public IBinder a_4;

      public a_3(IBinder binder) {
        a_4 = binder;
      }

      @Override
      public IBinder asBinder() {
        return a_4;
      }

      public String a(String arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken(NativeStringDecoder.decode(new byte[]{}, 248));
          data.writeString(arg);
          // Falls back to the default implementation when the remote side does not handle the call.
          if (!a_4.transact(2, data, reply, 0) && a.a_2.a() != null) {
            return ((a.a_2.a_3) a.a_2.a()).a(arg);
          }
          // Rethrows any exception the remote side wrote into the reply before the string is read.
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return result;
      }
    }
  }
}
