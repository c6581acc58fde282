/*
 * Declares a binder interface whose stub turns an IBinder into an IOaidListener. A binder in this
 * process that reports a matching local interface is returned as is, and any other binder is
 * wrapped in a proxy. That proxy only holds the remote binder and returns it from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IInterface;

import com.jni.strings.NativeStringDecoder;

public interface IOaidListener extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class OaidListenerStub extends Binder implements com.bytedance.dr.aidl.IOaidListener {
        /**
         * Cast an IBinder object into an com.bytedance.dr.aidl.IOaidListener interface,
         * generating a proxy if needed.
         */
        public static com.bytedance.dr.aidl.IOaidListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface matches on the interface descriptor. A hit means the object
            // lives in this process, so calls need no proxy or parcels.
            android.os.IInterface iin = obj.queryLocalInterface(NativeStringDecoder.decodeString(new byte[]{}, 195));
            if (((iin != null) && (iin instanceof com.bytedance.dr.aidl.IOaidListener))) {
                return ((com.bytedance.dr.aidl.IOaidListener) iin);
            }
            return new com.bytedance.dr.aidl.IOaidListener.OaidListenerStub.OaidListenerProxy(obj);
        }

        public static class OaidListenerProxy implements com.bytedance.dr.aidl.IOaidListener {
            public android.os.IBinder remote;

            public OaidListenerProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }
    }
}
