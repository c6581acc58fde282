/*
 * Hosts a web page in a fragment whose fields are filled from a route request taken from
 * RouteRegistry, then sets up the WebView through a WebViewModel and an optional bridge found via
 * ARouter. Back presses first try to go back inside the page history through the view model. Only
 * when that fails does the callback turn itself off and ask the hosting BaseActivity to exit. A
 * scroll listener sends a single event carrying the url once the page passes two thirds of the
 * screen height. The WebView is stopped and destroyed when the view is torn down.
 */
package app.router.navigation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseBindingFragment
import app.config.RouteRegistry
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.feature.common.service.event.EventHandler
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.databinding.ActivityWebBinding
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import java.util.concurrent.atomic.AtomicBoolean

class WebViewFragment : BaseBindingFragment<ActivityWebBinding>() {

    @JvmField
    var defaultPage: String? = StringDecoder.decode(byteArrayOf(), 73)
    @JvmField
    var bridgeName: String = ""
    @JvmField
    var url: String = ""
    @JvmField
    var fullscreen: Boolean = false

    /**
     * Makes sure the scroll event is reported at most once per fragment instance.
     */
    private val reachedBottom = AtomicBoolean(false)
    var pageArgs: WebBridgeProvider? = null

    /**
     * Scoped to the activity, so fragments in one activity share a single WebViewModel.
     */
    private val viewModel: WebViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(WebViewModel::class.java)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!viewModel.tryGoBack(binding.webView)) {
                // Once off, the callback stays off, so later back presses go to the dispatcher's
                // other handlers.
                isEnabled = false
                Log2.verbose(StringDecoder.decode(byteArrayOf(), 108))
                val host = activity as? BaseActivity
                if (host != null) {
                    host.getScope().launch {
                        host.exitScreen()
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityWebBinding {
        return ActivityWebBinding.inflate(inflater, container, false)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a route request, no bridge is made, no url is loaded and no scroll listener is
        // added.
        val request = RouteRegistry.getParam<RouteNavigator.RouteRequest?>(StringDecoder.decode(byteArrayOf(), 94)) ?: return
        // Runs before defaultPage, bridgeName, url and fullscreen are read below, so any values it
        // assigns are used.
        request.fillParams(this)
        (ARouter.getInstance().build(NativeStringDecoder.decode(byteArrayOf(), 171)).navigation() as? WebBridgeProvider)
            ?.let { pageArgs = it }

        binding.setViewModel(viewModel)

        if (defaultPage.isNullOrEmpty()) defaultPage = NativeStringDecoder.decode(byteArrayOf(), 10)

        // Null when no provider was found; the web view is then set up with no bridge and attach
        // is skipped.
        val bridge = pageArgs?.createBridge(defaultPage)

        viewModel.configureWebView(
            webView = binding.webView,
            host = bridgeName,
            bridge = bridge,
            enableScheme = fullscreen
        )
        bridge?.attach(requireActivity(), requireActivity(), binding.webView)
        viewModel.setUrl(url)

        binding.button.setOnClickListener {
            viewModel.reloadUrl(binding.webView)
        }

        binding.webView.loadUrl(url)
        attachScrollListener()
    }

    private fun attachScrollListener() {
        // Below API 23 no listener is added, so the event is never sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                // Reports once when the page has been scrolled past two thirds of the screen height
                if (!reachedBottom.get() &&
                    scrollY >= ScreenUtils.getScreenSize(activity)[1] * 2 / 3
                ) {
                    (RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 233)) as EventHandler?)
                        ?.handleEvent(url)
                    reachedBottom.set(true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from stopping or destroying the WebView is caught, so teardown continues.
        try {
            binding.webView.stopLoading()
            binding.webView.destroy()
        } catch (e: Exception) {
        }
    }
}
