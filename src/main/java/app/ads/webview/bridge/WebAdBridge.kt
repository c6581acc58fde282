/*
 * Handles a call from JavaScript in a WebView by recording a SessionStore marker and then loading
 * a URL back into that same WebView. Which URL is loaded and when depends on whether
 * SubscriptionManager reports a key as registered. If it is registered, a lifecycle-bound
 * subscriber is added and the load waits for its onSuccess or onFailure callback. Otherwise a URL
 * is loaded at once. Each URL is built as prefix + adId + suffix.
 */
package app.ads.webview.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.network.util.SessionStore
import app.ads.core.util.logging.beginMarker
import app.descriptor.table.TaskRequest
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.crypt.strings.codec.impl.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * JavaScript interface for communication between WebView and native Android code.
 *
 * @param lifecycleOwner Lifecycle owner for coroutine scoping
 * @param webView WebView instance to load ad URLs into
 */
class WebAdBridge(
    private val lifecycleOwner: LifecycleOwner,
    private val webView: WebView
) {

    /**
     * Called from JavaScript when a WebView ad is shown.
     *
     * @param adId Identifier of the ad
     */
    @JavascriptInterface
    fun onAdShow(adId: Int) {
           // onAdShow runs on the JavaScript bridge thread, not the UI thread, so this marker call
           // happens on that thread; adId is appended to the second value as text, so adId 7 adds
           // "7".
           SessionStore.beginMarker(
               NativeStringDecoder.decodeString(byteArrayOf(), 224),
               StringDecoder.decodeAndDecrypt(byteArrayOf(), 142) + adId)

        val subscriptionManager = SubscriptionManager.getInstance()

        // The registration check picks between the deferred callback path and the immediate load
        // below.
        if (subscriptionManager.isRegistered(NativeStringDecoder.decodeString(byteArrayOf(), 242))) {
            // Subscribe and load the matching URL once a callback arrives
            subscriptionManager.registerSubscriber(
                lifecycleOwner,
                NativeStringDecoder.decodeString(byteArrayOf(), 93),
                object : DefaultEventHandler() {
                    override fun onFailure(event: TaskRequest) {
                        // WebView methods must run on the UI thread, hence Dispatchers.Main.
                        // lifecycleScope cancels this work once the owner is destroyed, so no load
                        // happens after that.
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                               SessionStore.beginMarker(
                                   NativeStringDecoder.decodeString(byteArrayOf(), 65),
                                   NativeStringDecoder.decodeString(byteArrayOf(), 125))
                            // The failure and success paths wrap the same adId in different prefix
                            // and suffix pairs.
                            webView.loadUrl(NativeStringDecoder.decodeString(byteArrayOf(), 59) + adId + NativeStringDecoder.decodeString(byteArrayOf(), 248))
                        }
                    }

                    override fun onSuccess(event: TaskRequest) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                               SessionStore.beginMarker(
                                   StringDecoder.decodeAndDecrypt(byteArrayOf(), 102),
                                   StringDecoder.decodeAndDecrypt(byteArrayOf(), 207))
                            webView.loadUrl(NativeStringDecoder.decodeString(byteArrayOf(), 140) + adId + NativeStringDecoder.decodeString(byteArrayOf(), 122))
                        }
                    }
                }
            )
        } else {
            subscriptionManager.unregisterSubscriber(
                lifecycleOwner,
                NativeStringDecoder.decodeString(byteArrayOf(), 80),
                DefaultEventHandler()
            )
            // This branch skips waiting for any callback and loads at once, again switching to the
            // main thread for the WebView.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                   SessionStore.beginMarker(
                       StringDecoder.decodeAndDecrypt(byteArrayOf(), 41),
                       StringDecoder.decodeAndDecrypt(byteArrayOf(), 213))
                webView.loadUrl(StringDecoder.decodeAndDecrypt(byteArrayOf(), 128) + adId + StringDecoder.decodeAndDecrypt(byteArrayOf(), 33))
            }
        }
    }

}
