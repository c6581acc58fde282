/*
 * Request for an ad request model that adds the current time in milliseconds to the body and is
 * sent to h_2.Aa().
 */
package com.kwad.components.ad.a;

import com.kwad.sdk.h_2;
import com.jni.strings.NativeStringDecoder;

public final class a extends com.kwad.components.core.request.a {
    public a(com.kwad.components.core.request.model.a adRequest) {
        super(adRequest);
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 123), System.currentTimeMillis());
    }

    @Override
    public final String getUrl() {
        return h_2.Aa();
    }
}
