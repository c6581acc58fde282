/*
 * Binder plumbing for interface d, which declares no methods of its own. a.a(IBinder) gives null
 * for a null binder and the local d when the descriptor matches one in this process. Otherwise it
 * gives an a_2 proxy that only returns the wrapped binder from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.jni.strings.NativeStringDecoder;

public interface d extends IInterface {

  abstract class a extends Binder implements d {

    public static d a(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface(NativeStringDecoder.decode(new byte[]{}, 235));
        return (localInterface != null && localInterface instanceof d) ? (d) localInterface : new d.a.a_2(binder);
      }
    }

    public static class a_2 implements d {

      public IBinder a;

      public a_2(IBinder binder) {
        a = binder;
      }

      @Override
      public IBinder asBinder() {
        return a;
      }
    }
  }
}
