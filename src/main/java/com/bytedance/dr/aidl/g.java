/*
 * Binder plumbing for interface g, which declares no methods of its own. a.a(IBinder) returns null
 * for a null binder and prefers a local g registered under the descriptor. Otherwise it returns an
 * a_2 proxy holding the binder and exposing it through asBinder.
 */
package com.bytedance.dr.aidl;

import kit.text.codec.string.impl.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface g extends IInterface {

  abstract class a extends Binder implements g {

    public static g a(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 43));
        return (localInterface != null && localInterface instanceof g)? (g) localInterface : new g.a.a_2(binder);
      }
    }

    public static class a_2 implements g {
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
