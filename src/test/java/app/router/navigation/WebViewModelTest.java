/*
 * Checks the WebViewClient that WebViewModel.configureWebView installs, and the view model's
 * reload. An https link returns false from shouldOverrideUrlLoading, so it stays in the WebView,
 * while a tel: link returns true and is kept out of it. setUrl followed by an idle of the main
 * looper lets reloadUrl load that same URL.
 */
package app.router.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewModelTest {

    @Test
    public void pageLinksOpenInThePageOnlyForHttpAndReloadLoadsTheSetUrl() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewModel viewModel = new WebViewModel();
        viewModel.configureWebView(webView, null, null, true);

        WebViewClient client = webView.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));

        viewModel.setUrl("https://example.com/page");
        // The idle lets the URL set above reach the view model's state before reloadUrl reads it.
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.reloadUrl(webView);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
    }
}
