/*
 * Client-side binder plumbing for interface b. a.a(IBinder) returns null for a null binder and the
 * in-process b when one is registered under the descriptor; otherwise it returns a new a_2 proxy.
 * The proxy's a() sends transaction code 1 with no arguments and returns the string reply.
 */
package com.bytedance.dr.aidl;

import kit.text.codec.string.impl.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;

public interface b extends IInterface {

  public static abstract class a extends Binder implements b {

    public static b a(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface(NativeStringDecoder.decode(new byte[]{}, 120));
        return (localInterface != null && localInterface instanceof b) ? (b) localInterface : new b.a.a_2(binder);
      }
    }

    public static class a_2 implements b {

      public IBinder a;

      public a_2(IBinder binder) {
        a = binder;
      }

      @Override
      public IBinder asBinder() {
        return a;
      }

      public String a() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 29));
          // The result of transact is ignored; unlike the proxy in interface a, there is no
          // fallback to a default implementation.
          a.transact(1, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
