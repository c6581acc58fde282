/*
 * Resolves host names for OkHttp by first asking DirectIpManager for a preset address for the host
 * and returning it when it yields addresses; with no preset value, the system resolver answers
 * instead.
 */
package com.kwad.sdk.core.network.http;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.ip.direct.DirectIpManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class DnsResolver implements Dns {
    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public final List<InetAddress> lookup(String str) throws UnknownHostException {
        String ipAddress = DirectIpManager.getIpFor(str);
        if (!TextUtils.isEmpty(ipAddress)) {
            // A preset IP literal is parsed here without a DNS query; if the value cannot be
            // resolved, UnknownHostException propagates to OkHttp rather than falling back to the
            // system resolver.
            List<InetAddress> asList = Arrays.asList(InetAddress.getAllByName(ipAddress));
            if (asList != null && !asList.isEmpty()) {
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 130), NativeStringDecoder.decode(new byte[]{}, 142) + asList);
                return asList;
            }
            return SYSTEM.lookup(str);
        }
        // Dns.SYSTEM is queried once to build the log text and again for the return value, so this
        // path performs two system lookups.
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 219), StringDecoder.decodeAndDecrypt(new byte[]{}, 209) + Dns.SYSTEM.lookup(str));
        return SYSTEM.lookup(str);
    }
}
