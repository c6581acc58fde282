/*
 * Binder plumbing for interface c, which declares no methods of its own. a.a(IBinder) returns null
 * for a null binder and the in-process c registered under the descriptor if there is one.
 * Otherwise it returns an a_2 proxy that only exposes the wrapped binder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.jni.strings.NativeStringDecoder;

public interface c extends IInterface {

  abstract class a extends Binder implements c {

    public static c a(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface(NativeStringDecoder.decode(new byte[]{}, 96));
        return (localInterface != null && localInterface instanceof c) ? (c) localInterface : new c.a.a_2(binder);
      }
    }

    public static class a_2 implements c {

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
