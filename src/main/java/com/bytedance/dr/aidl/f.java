/*
 * Binder plumbing for interface f, which declares no methods of its own. a.a(IBinder) maps a null
 * binder to null and returns the in-process f found under the descriptor when present. Any other
 * binder is wrapped in an a_2 proxy whose only behavior is asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.jni.strings.NativeStringDecoder;

public interface f extends IInterface {
  abstract class a extends Binder implements f {
    public static f a(IBinder binder) {
      if (binder == null) {
        return null;
      }
      else {
        IInterface localInterface = binder.queryLocalInterface(NativeStringDecoder.decode(new byte[]{}, 196));
        return (localInterface != null && localInterface instanceof f)? (f) localInterface : new f.a.a_2(binder);
      }
    }

    public static class a_2 implements f {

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
