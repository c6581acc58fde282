/*
 * Shows a loading screen that waits for a filter state, loads an ad into its view and reports the
 * outcome as integer codes through presenter. onActivityCreated schedules a 5000 ms timeout and
 * starts observing FilterManager's cachedValue. Each state update cancels that timeout and either
 * starts the ad load or emits -3 and removes the fragment. Ad results become codes -1, -2 or -3,
 * and -2 and -3 also remove the fragment. Callers get the Observable from presenter.showAd through
 * showIn.
 */
package app.ui.loading2

import app.ads.api.DashboardFragment
import app.ads.loader2.AdController
import app.ads.impl.loader.filter.core.FilterManager
import app.banner.view.TaggedValue
import app.descriptor.table.TaskRequest
import app.base.BaseBindingFragment
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.descriptor.table.AdLoadResult
import app.init.FragmentLoadingBinding
import app.lifecycle.data.IntLiveData
import app.log.core.Log2
import app.taskqueue.DelayedTask
import app.ui.view.removeFromParent
import ext.view.background.blueColor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.core.Observable

class LoadingFragment : BaseBindingFragment<FragmentLoadingBinding>() {
    /**
     * Created lazily with this fragment, and holds the result codes set by handleResult,
     * onStateChanged and onTimeout.
     */
    private val presenter: IntLiveData by lazy { IntLiveData(this) }

    /**
     * Null until onActivityCreated, and kept so a state update can cancel the pending timeout.
     */
    private var timeoutTask: DelayedTask.Handle? = null

    companion object Factory {

        @JvmStatic
        fun newInstance(): LoadingFragment {
            // The bundle stays empty, so the fragment reads no arguments.
            val args = Bundle()
            val fragment = LoadingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentLoadingBinding {
        return FragmentLoadingBinding.inflate(inflater, container, false)
    }

    fun showIn(manager: FragmentManager): Observable<Int> {
        // Hands this fragment to the presenter with android.R.id.content as the container id.
        return presenter.showAd(
            manager, android.R.id.content,
            NativeStringDecoder.decodeString(byteArrayOf(), 169), this
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 32))
        // Gives up waiting after five seconds
        timeoutTask = DelayedTask(requireHost()).schedule(5000) {
            onTimeout()
        }
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        FilterManager.getInstance().cachedValue.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }
    }

    private fun loadAd() {
        val key = NativeStringDecoder.decodeString(byteArrayOf(), 106)
        // Loads into the enabled view and passes each tagged result to handleResult.
        AdController
            .getInstance()
            .loadIntoView(key, viewBinding.enabled, viewLifecycleOwner) { data ->
                handleResult(data)
            }
    }

    private fun handleResult(result: TaggedValue<TaskRequest>) {
        Log2.verbose("${StringDecoder.decode(byteArrayOf(), 97)}${result.source}")
        // observerType1 keeps the fragment. channel gives -1, cachedValue gives -2, AdRequest
        // gives -3, and the last two also dismiss. Any other source is ignored.
        when (result.source) {
            AdLoadResult.observerType1 -> {
                viewBinding.enabled.blueColor(ColorDrawable(Color.WHITE))
                viewBinding.appContext.removeFromParent()
            }
            AdLoadResult.channel -> {
                presenter.setValue(-1)
            }
            AdLoadResult.cachedValue -> {
                Log2.trace(StringDecoder.decode(byteArrayOf(), 23))
                presenter.setValue(-2)
                dismissSelf()
            }
            AdLoadResult.AdRequest -> {
                presenter.setValue(-3)
                dismissSelf()
            }
            else -> {
            }
        }
    }

    private fun dismissSelf() {
        // The fragment may no longer be attached to a manager
        val fragmentManager = try {
            // Reading parentFragmentManager throws when the fragment has no manager, so this
            // yields null and nothing is removed.
            parentFragmentManager
        } catch (e: Exception) {
            null
        }
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction.remove(this)
            // Allowing state loss lets the removal go through even after the host has saved its
            // state.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun onStateChanged(state: DashboardFragment) {
        // Runs on every update, so the timeout cannot fire after a state arrives.
        timeoutTask?.cancel()
        // For example, a state whose showTitle() is false emits -3 at once and skips the ad load.
        if (state.showTitle()) {
            loadAd()
        } else {
            presenter.setValue(-3)
            dismissSelf()
        }
    }

    private fun onTimeout() {
        Log2.verbose(NativeStringDecoder.decodeString(byteArrayOf(), 251))
        // Unlike the other -3 paths, the timeout leaves the fragment in place.
        presenter.setValue(-3)
    }
}
