/*
 * Sets up a WebView with JavaScript and DOM storage, installs one of two URL-interception clients,
 * and mirrors loading state, page progress and the current URL into LiveData. configureWebView
 * must run first, since its clients and chrome client post those values and run the host script at
 * full progress. File uploads span two calls: onShowFileChooser stores the page's callback and
 * opens a chooser, and onActivityResult answers the page and clears it.
 */
package app.router.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.base.AppContext
import app.navigation.toast.findActivity
import app.base.lib.core.common.model.Resource
import app.log.core.Log2
import app.crypt.strings.codec.impl.StringDecoder

import com.jni.strings.NativeStringDecoder

import io.reactivex.rxjava3.functions.Consumer

import java.util.Locale

class WebViewModel : ViewModel() {
    /**
     * Tags the chooser launch so onActivityResult can pick out its result.
     */
    private val requestCode = 0x9001
    /**
     * Page callback waiting for a file choice; set in onShowFileChooser, answered and cleared in
     * onActivityResult.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    val loadingLiveData = MutableLiveData<Resource<Boolean>>(Resource.Success(true))
    val progressLiveData = MutableLiveData<Resource<Int>>(Resource.Failure(StringDecoder.decode(byteArrayOf(), 253)))
    val urlLiveData = MutableLiveData<Resource<String>>(Resource.Failure(NativeStringDecoder.decode(byteArrayOf(), 195)))

    // Schemes the page may load itself; any other scheme is intercepted
    val allowedSchemes = mutableListOf<String>()

    /**
     * Lets the base client handle a URL only when the filter accepts it and the holder marks it
     * loadable; every other URL is swallowed.
     */
    inner class WhitelistWebViewClient(bridge: WebBridge?) : BaseWebViewClient(bridge) {
        private val resultHolder = UriResultHolder()
        private val urlFilter = UrlFilter(resultHolder)

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null) return true
            if (url == null) return true

            // Clears the previous verdict so a stale true from an earlier URL cannot let this one
            // through.
            resultHolder.reset()
            val result = urlFilter.tryOpen(url)
            // Both checks must pass: a zero from tryOpen or a false holder result returns true,
            // which stops the WebView loading the URL.
            if (result != 0 && resultHolder.getResult()) {
                return super.shouldOverrideUrlLoading(view, url)
            }
            return true
        }

        // Receives the URI checked by the filter and remembers whether it may be loaded
        inner class UriResultHolder : Consumer<Uri> {
            private var result = false

            fun setResult(value: Boolean) {
                result = value
            }

            override fun accept(uri: Uri) {
                result = urlFilter.isHttpUri(uri)
            }

            fun getResult() = result
            fun reset() {
                result = false
            }
        }
    }

    inner class SchemeFilterClient(bridge: WebBridge?) : BaseWebViewClient(bridge) {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null) return true
            if (url == null) return true
            val scheme = Uri.parse(url).scheme ?: return false
            // The scheme is lowercased before lookup, so "HTTPS" matches only if allowedSchemes
            // holds "https"; a listed scheme returns false and loads, any other returns true.
            return allowedSchemes.contains(scheme.lowercase(Locale.getDefault())).not()
        }

        override fun onPageFinishedExtra(view: WebView, url: String, isErrorOccurred: Boolean) {
            super.onPageFinishedExtra(view, url, isErrorOccurred)
            if (isErrorOccurred.not()) {
                loadingLiveData.postValue(Resource.Success(true))
            } else {
                loadingLiveData.postValue(
                    Resource.Failure(NativeStringDecoder.decode(byteArrayOf(), 229), true)
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView, host: String?, bridge: WebBridge?, enableScheme: Boolean) {
        webView.settings.run {
            blockNetworkImage = false
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        // enableScheme true picks the filter-backed client; false picks the scheme-list client.
        webView.webViewClient = if (enableScheme) WhitelistWebViewClient(bridge) else SchemeFilterClient(bridge)

        webView.setDownloadListener(DownloadController())

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only full progress posts a success and runs the host script; lower values post
                // Progress.
                if (newProgress == 100) {
                    progressLiveData.postValue(Resource.Success(100))
                    evaluateScript(host, webView)
                } else {
                    progressLiveData.postValue(Resource.Progress(newProgress))
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The callback is stored before the chooser opens so onActivityResult can answer
                // it; returning true tells the WebView the request is handled.
                fileCallback = filePathCallback
                openFileChooser(webView!!.context!!.findActivity()!!)
                return true
            }
        }
    }

    private fun evaluateScript(host: String?, view: WebView) {
        if (host.isNullOrEmpty()) return
        // A host that already starts with the decoded prefix is run as-is; any other host gets the
        // second decoded string prepended.
        val script = if (host.startsWith(StringDecoder.decode(byteArrayOf(), 134))) {
            host
        } else {
            "${NativeStringDecoder.decode(byteArrayOf(), 54)}$host"
        }
        view.evaluateJavascript(script) {
            Log2.verbose(NativeStringDecoder.decode(byteArrayOf(), 240) + urlLiveData)
        }
    }

    fun tryGoBack(webView: WebView?): Boolean {
        return if (webView?.canGoBack() == true) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    fun reloadUrl(view: WebView) {
        // From API 26 on, clears the error flag on a BaseWebViewClient before reloading; other
        // clients are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (view.webViewClient as? BaseWebViewClient)?.errorOccurred = false
        }
        // Uses the value already set; a URL just posted by setUrl may not be visible until the
        // main thread applies it.
        urlLiveData.value?.data?.let {
            view.loadUrl(it)
        }
    }

    fun openFileChooser(activity: Activity): Boolean {
        val fileIntent = Intent(StringDecoder.decode(byteArrayOf(), 7)).apply {
            addCategory(StringDecoder.decode(byteArrayOf(), 227))
            type = StringDecoder.decode(byteArrayOf(), 135)
        }
        // Returns true once the chooser is launched; if starting it throws, a toast is shown and
        // false is returned.
        return try {
            activity.startActivityForResult(
                Intent.createChooser(
                    fileIntent, StringDecoder.decode(byteArrayOf(), 185)
                ), requestCode
            )
            true
        } catch (e: Exception) {
            Toast.makeText(
                AppContext.application,
                NativeStringDecoder.decode(byteArrayOf(), 154),
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    fun onActivityResult(reqCode: Int, resultCode: Int, intent: Intent?) {
        // Other result codes do nothing and leave fileCallback pending.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (reqCode == requestCode) {
                    fileCallback?.let { callback ->
                        val data = if (intent != null && resultCode == Activity.RESULT_OK) intent.data else null
                        callback.onReceiveValue(arrayOf(data!!))
                    }
                    fileCallback = null
                }
            }

            Activity.RESULT_CANCELED -> {
                // Cancel is handled for any request code: the page gets null and the stored
                // callback is dropped.
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    fun setUrl(url: String) {
        urlLiveData.postValue(Resource.Success(url))
    }
}
