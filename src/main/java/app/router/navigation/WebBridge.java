/*
 * Ties a bridge to a WebView with its context and lifecycle owner, and injects scripts into it.
 */
package app.router.navigation;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

public interface WebBridge {

    void attach(Context context, LifecycleOwner lifecycleOwner, WebView webView);

    void injectScript(WebView webView, String script);
}
