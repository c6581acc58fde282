/*
 * Invokes, through ReflectUtils, a method named by a decoded string on a class loaded by a decoded
 * name, passing the Context. The result is cast to String, and the method returns "" if the
 * lookup, the call or the cast throws.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;

import com.kwad.sdk.utils.ReflectUtils;
import com.jni.strings.NativeStringDecoder;

public final class ReflectOaidFetcher {
    private Context mContext;

    public ReflectOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            str = (String) ReflectUtils.callMethod(ReflectUtils.forName(NativeStringDecoder.decodeString(new byte[]{}, 89)), NativeStringDecoder.decodeString(new byte[]{}, 223), this.mContext);
            StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 220));
            sb.append(str);
        } catch (Exception e) {
        }
        return str;
    }
}
