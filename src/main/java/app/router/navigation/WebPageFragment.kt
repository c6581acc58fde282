/*
 * Shows a toolbar for a route request read from RouteRegistry, after passing this fragment to the
 * request's fillPostcard.
 */
package app.router.navigation

import app.base.BaseBindingFragment
import app.config.RouteRegistry
import app.ui.databinding.ToolbarBinding
import com.jni.strings.NativeStringDecoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class WebPageFragment : BaseBindingFragment<ToolbarBinding>() {


    @JvmField
    var title: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarBinding {
        return ToolbarBinding.inflate(inflater, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val request: RouteNavigator.RouteRequest? =
            RouteRegistry.getParam<RouteNavigator.RouteRequest?>(NativeStringDecoder.decodeString(byteArrayOf(), 145))
        // With no stored request, the toolbar keeps its default title and gets no back handler.
        if (request == null) {
            return
        }
        request.fillPostcard(this)

        // Title is read only after fillPostcard has this fragment, so a value it assigns to title
        // appears here.
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener {
            // Tapping back finishes the whole host activity, and does nothing once the fragment is
            // detached.
            activity?.finish()
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
