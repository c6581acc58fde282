/*
 * Server-side binder stub for interface e, which receives two calls. One carries an int, long,
 * boolean, float, double and string; the other carries an int and an optional Bundle. A subclass
 * supplies both a methods. onTransact unpacks each transaction in the exact order the sender wrote
 * it, dispatches the call and reports success with writeNoException. Unknown codes fall through to
 * Binder's default handling.
 */
package com.bytedance.dr.aidl;

import kit.text.codec.string.impl.StringDecoder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jni.strings.NativeStringDecoder;

public interface e extends IInterface {
  void a(int what,
      long time,
      boolean flag,
      float floatValue,
      double doubleValue,
      String text);

  void a(int what,
      Bundle extras);

  public static abstract class a extends Binder implements e {
    public a() {
      // Registers this object under its descriptor, so queryLocalInterface on this binder in the
      // same process returns it directly without marshalling.
      this.attachInterface(this, StringDecoder.decode(new byte[]{}, 55));
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data,
        Parcel reply, int flags) throws RemoteException {
      String descriptor = NativeStringDecoder.decode(new byte[]{}, 245);
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        case 1:
          data.enforceInterface(descriptor);
          int what = data.readInt();
          long time = data.readLong();
          // Booleans travel as ints, and any non-zero value reads as true.
          boolean flag = data.readInt() != 0;
          float floatValue = data.readFloat();
          double doubleValue = data.readDouble();
          String text = data.readString();
          a(what, time, flag, floatValue, doubleValue, text);
          reply.writeNoException();
          return true;
        case 2:
          data.enforceInterface(descriptor);
          int bundleWhat = data.readInt();
          // A leading int marks whether a Bundle follows; 0 means the sender wrote none, and
          // extras stays null.
          int hasBundle = data.readInt();
          Bundle extras = null;
          if (hasBundle != 0) {
            extras = Bundle.CREATOR.createFromParcel(data);
          }
          a(bundleWhat, extras);
          reply.writeNoException();
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }
  }
}
