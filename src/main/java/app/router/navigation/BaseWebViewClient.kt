/*
 * Tracks whether the current main-frame load failed and tells subclasses when a page finishes.
 * Both shouldOverrideUrlLoading overloads clear errorOccurred as navigation starts, and both
 * onReceivedError overloads set it. onPageFinished passes the flag to onPageFinishedExtra, then
 * asks the callback to inject its script.
 */
package app.router.navigation

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class BaseWebViewClient(var callback: WebBridge?) :
    WebViewClient() {


    /**
     * Stays true from an error until the next shouldOverrideUrlLoading call, because
     * onPageFinished only reads it.
     */
    var errorOccurred: Boolean = false

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        // The early return skips both the subclass hook and injectScript.
        if (webView === null || url === null) {
            return
        } else onPageFinishedExtra(webView, url, errorOccurred)
        callback?.injectScript(webView, url)
    }

    override fun onReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        errorOccurred = true
    }

    open fun onPageFinishedExtra(webView: WebView, url: String, hasError: Boolean) {}


    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Failed subresources, such as a missing image, leave the flag unset.
        if (request.isForMainFrame) {
            super.onReceivedError(
                view,
                error.errorCode,
                error.description.toString(),
                request.url.toString()
            )
            errorOccurred = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        errorOccurred = false
        if (view === null || url === null) {
            // Returning true stops the WebView from loading a null URL.
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?

    ): Boolean {
        errorOccurred = false
        return super.shouldOverrideUrlLoading(view, request)
    }

}
