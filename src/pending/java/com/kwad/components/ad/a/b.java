/*
 * Network request that carries a string and a list of strings, with the list sent as a JSONArray,
 * to the URL from h_2.Ab(). buildBaseBody adds fixed values plus the API version and version code
 * from the f service. buildBaseHeader adds one header only when the framework flag mi is set.
 */
package com.kwad.components.ad.a;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.components.d;
import com.kwad.sdk.core.network.b_2;
import com.kwad.sdk.h_2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.f;
import com.jni.strings.NativeStringDecoder;

import java.util.List;

import org.json.JSONArray;

public final class b extends b_2 {
    public b(String str, List<String> list) {
        putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 23), str);
        // Each list element becomes one array entry, in the same order.
        JSONArray array = new JSONArray(list);
        putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 107), array);
    }

    @Override
    public final void buildBaseBody() {
        putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 45), NativeStringDecoder.decodeString(new byte[]{}, 1));
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 89), NativeStringDecoder.decodeString(new byte[]{}, 38));
        putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 128), 3037605);
        // The f service is looked up through ServiceProvider for each value rather than held in a
        // field.
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 6), ServiceProvider.get(f.class).getApiVersion());
        putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 164), ServiceProvider.get(f.class).getApiVersionCode());
        putBody(NativeStringDecoder.decodeString(new byte[]{}, 222), 1);
    }

    @Override
    public final void buildBaseHeader() {
        // Without mi, this method adds no header to the request.
        if (com.kwad.framework.a.a.mi) {
            d.f(DevelopMangerComponents.class);
            addHeader(StringDecoder.decodeAndDecrypt(new byte[]{}, 128), StringDecoder.decodeAndDecrypt(new byte[]{}, 159));
        }
    }

    @Override
    public final String getUrl() {
        return h_2.Ab();
    }
}
