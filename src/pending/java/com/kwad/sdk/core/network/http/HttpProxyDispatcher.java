/*
 * Routes a download through a lazily chosen AdHttpProxy and turns any failure into a false result,
 * with the message stored in a ResultHolder. The first call asks ProxyConfigService whether to use
 * the SDK-provided proxy or a DefaultHttpProxy, and stores the choice in the static proxy field.
 * Later calls reuse that field without asking again.
 */
package com.kwad.sdk.core.network.http;

import app.crypt.strings.StringDecoder;

import com.crypt.strings.KeyedStringDecoder;
import com.kwad.framework.debug.DebugFlags;
import com.kwad.sdk.SdkProxyProvider;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.proxy.AlternativeHttpProxy;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ProxyConfigService;

import app.log.core.Log2;

import java.io.OutputStream;

public final class HttpProxyDispatcher {
    /**
     * Out-parameter that gets the exception message only when downloadUrlToStream fails.
     */
    public static final class ResultHolder {
        public String msg;
    }

    /**
     * Returns false when no ProxyConfigService is registered.
     */
    private static boolean shouldUseProxy() {
        ProxyConfigService configService = ServiceProvider.get(ProxyConfigService.class);
        return configService != null && configService.shouldUseProxy();
    }

    /**
     * The config is queried on every call but used only while proxy is still null. Returns true
     * when the proxy call finishes without an exception. holder must be non-null whenever the call
     * can fail, since its msg is written in the catch block.
     */
    public static boolean downloadUrlToStream(String downloadUrl, OutputStream ops, ResultHolder holder, long limit, boolean forcePost, AdHttpResponseListener listener) {
        boolean shouldUseProxy = shouldUseProxy();
        if (proxy == null) {
            Logger.d(KeyedStringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 223) + shouldUseProxy);
            proxy = shouldUseProxy ? SdkProxyProvider.getHttpProxy() : new DefaultHttpProxy();
        }
        // In debug builds only, logs which kind of proxy is in use.
        if (DebugFlags.debugEnabled) {
            if (proxy instanceof AlternativeHttpProxy) {
                Logger.d(StringDecoder.decode(new byte[]{}, 246), KeyedStringDecoder.decode(new byte[]{}, 22));
            } else {
                Logger.d(KeyedStringDecoder.decode(new byte[]{}, 99), KeyedStringDecoder.decode(new byte[]{}, 185));
            }
        }
        try {
            Logger.d(StringDecoder.decode(new byte[]{86, 106, 57, 90, 77, 86, 89, 114, 87, 74, 68, 89, 48, 97, 116, 88, 99, 48, 108, 79, 113, 119, 61, 61, 10}, 24), StringDecoder.decode(new byte[]{119, 113, 51, 89, 117, 57, 43, 79, 47, 84, 74, 72, 87, 81, 102, 75, 55, 102, 84, 105, 66, 43, 73, 98, 49, 74, 69, 113, 83, 100, 104, 52, 80, 99, 114, 114, 117, 107, 71, 75, 77, 110, 104, 67, 10}, 107) + limit + KeyedStringDecoder.decode(new byte[]{}, 15) + downloadUrl);
            proxy.downloadUrlToStream(downloadUrl, ops, limit, forcePost, listener);
            return true;
        } catch (Exception e) {
            Logger.d(StringDecoder.decode(new byte[]{}, 236), Log2.getStackTraceString(e));
            holder.msg = e.getMessage();
            return false;
        }
    }

    /**
     * Set on the first download and never reset afterwards.
     */
    private static AdHttpProxy proxy = null;
}
