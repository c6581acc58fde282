package app.router.navigation

import app.base.BaseBindingFragment
import app.navigation.toast.resolveObject
import app.taskqueue.TaskQueue
import app.ui.databinding.PageBinding
import com.jni.strings.NativeStringDecoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class WebPageFragment : BaseBindingFragment<PageBinding>() {


    @JvmField
    var title: String = ""

    override fun createBindingView(inflater: LayoutInflater, container: ViewGroup?): PageBinding {
        return PageBinding.inflate(inflater, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val request: RouteNavigator.RouteRequest? =
            TaskQueue.router().resolveObject(NativeStringDecoder.decodeString(byteArrayOf(), 145)) as RouteNavigator.RouteRequest?
        if (request == null) {
            return
        }
        request.fillPostcard(this)

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
