package com.garrolor.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;


import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private ActivityController<WebPageActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra(NativeStringDecoder.decodeString(new byte[]{}, 253), url);
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup();
    }

    @Test
    public void loadsTheUrlAndTheBridgeReturnsTheReward() {
        WebPageActivity activity = open("http://127.0.0.1:1/page.html").get();
        WebView webView = activity.findViewById(R.id.r4e);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:1/page.html", shadow.getLastLoadedUrl());

        WebPageActivity.JsBridge bridge = (WebPageActivity.JsBridge)
                shadow.getJavascriptInterface(NativeStringDecoder.decodeString(new byte[]{}, 112));
        bridge.giveReward("5");
        assertEquals(WebPageActivity.RESULT_REWARD, shadowOf(activity).getResultCode());
        bridge.goback();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageLoadsNoMixedContent() {
        WebPageActivity activity = open("https://127.0.0.1:1/page.html").get();
        WebView webView = activity.findViewById(R.id.r4e);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void aFailedLoadShowsTheErrorPage() {
        WebPageActivity activity = open("http://127.0.0.1:1/missing.html").get();
        WebView webView = activity.findViewById(R.id.r4e);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "", "http://127.0.0.1:1/missing.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ouw).getVisibility());
    }

    @Test
    public void aFailedLoadReportedTheApi23WayShowsTheErrorPage() {
        WebPageActivity activity = open("http://127.0.0.1:1/missing.html").get();
        WebView webView = activity.findViewById(R.id.r4e);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:1/missing.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ouw).getVisibility());
    }

    @Test
    public void aCertificateErrorCancelsTheLoad() {
        WebPageActivity activity = open("https://127.0.0.1:1/page.html").get();
        WebView webView = activity.findViewById(R.id.r4e);
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        };
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("me", "me", "", ""), "https://127.0.0.1:1/page.html"));
        assertTrue(cancelled[0]);
    }

    @Test
    public void withoutUrlThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class);
        Activity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
