/*
 * Shows a web page in a fragment. initView first makes sure a shared ServiceRegistry exists and
 * looks up a service under a decoded key. If that service is not an ActivityHost, the hosting
 * activity is closed. Otherwise initView builds the view model, configures the WebView's settings
 * and clients, and loads url. The url field must be non-null by the time initView runs.
 */
package app.web.ui

import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import app.base.service.registry.core.ServiceRegistry
import app.ui.databinding.web.WebViewBinding
import app.core.ui.fragment.BaseViewModelFragment
import app.ui.host.activity.ActivityHost
import app.common.text.codec.strings.StringDecoder
import com.didi.drouter.annotation.Router
import com.gallaren.treasure.R
import com.shield.runtime.StringCipher
import java.util.Objects

@Router(path = "/base/web/ui")
class WebFragment: BaseViewModelFragment(R.layout.m2x) {
    @JvmField
    var url: String? = ""

    override fun initView() {
        // Creates the shared registry on first use so the lookup below always has an instance to
        // query.
        if (ServiceRegistry.instance == null) {
            ServiceRegistry.instance = ServiceRegistry(null)
        }
        val registry = ServiceRegistry.instance!!
        val service = registry.get(StringDecoder.decode(byteArrayOf(), 4))
        // Without a registered host the screen cannot work, so close it.
        if (service !is ActivityHost) {
            requireActivity().finish()
            return
        }

        val webViewModel = createViewModel()
        val webView = (requireBinding() as WebViewBinding).webView
        // Throws NullPointerException at this point if no view model was produced, before any
        // WebView setup happens.
        Objects.requireNonNull(webViewModel)
        val settings = webView.settings
        webView.settings.blockNetworkImage = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // With LOAD_NO_CACHE every load comes from the network; MIXED_CONTENT_ALWAYS_ALLOW lets
        // secure pages pull in plain HTTP subresources.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.webViewClient = WebPageClient()
        webView.webChromeClient = WebPageChromeClient()
        (requireBinding() as WebViewBinding).webView.loadUrl(url!!)
    }

    override fun createViewModel(): WebViewModel {
        // A provider scoped to this fragment returns the same WebViewModel across configuration
        // changes; the factory builds it only the first time.
        return ViewModelProvider(this, WebViewModel.Factory()).get(WebViewModel::class.java)
    }

    companion object {
        init {
            // Decrypts a string when the class loads; the result is unused.
            StringCipher.decrypt(byteArrayOf(), 59)
        }
    }

}
