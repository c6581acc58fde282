package app.fragment.loader2

import app.ads.api.Result2
import app.base.BaseBindingFragment
import app.crashlog.AppLogger
import app.crashlog.FragmentHelper
import app.crypt.strings.StringDecoder
import app.ui.binding.ChargeRecord
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base for fragments that show a loader, ask an activity-scoped view model for a child fragment by
 * cache key, and then place that child in their own container.
 */
abstract class BindingFragment : BaseBindingFragment<ChargeRecord>() {

    companion object {
        @JvmField
        val ARG_KEY: String = StringDecoder.decode(byteArrayOf(), 100)
    }

    /**
     * The apply block returns the inflated binding after setting the initial loading view from
     * isLoadingInitiallyVisible, so subclasses decide this before any data arrives.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChargeRecord {
        return ChargeRecord.inflate(inflater, container, false).apply {
            if (isLoadingInitiallyVisible()) {
                initialLoadingView.visibility = View.VISIBLE
            } else {
                initialLoadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Controls whether the initial loading layout is shown when the binding is created.
     * Hidden by default; subclasses override this to show it.
     */
    open fun isLoadingInitiallyVisible(): Boolean {
        return false
    }

    abstract fun getCacheKey(): String

    /**
     * Scoped to the activity, so sibling fragments in one activity share a single
     * FragmentLoaderViewModel; lazy defers requireActivity until first use.
     */
    private val lazyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FragmentLoaderViewModel::class.java)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Loading starts only after the base class reports the view ready, because showLoading and
        // showResult both read binding.
        loadData()
    }

    private fun loadData() {
        AppLogger.logDebug(
            StringDecoder.decode(byteArrayOf(), 47),
            StringDecoder.decode(byteArrayOf(), 109) + getCacheKey()
        )
        showLoading()

        val activity = requireActivity()
        // The key from getCacheKey selects what is requested, and each callback result is handed
        // to showResult.
        lazyViewModel.requestFragment(activity, getCacheKey()) { result ->
            showResult(result)
        }
    }

    // Shows the loaded fragment, or the result's message when there is none.
    private fun showResult(result: Result2<Fragment>) {
        result.fragment?.let { fragment ->
            hideLoading()
            // Using childFragmentManager nests the loaded fragment under this one, inside
            // fragmentContainer.
            FragmentHelper.replaceFragment(
                childFragmentManager,
                fragment,
                binding.fragmentContainer.id
            )
        } ?: run {
            // On no fragment, the loading view stays visible, content is hidden, and a null
            // message becomes empty text.
            showLoading()
            binding.contentView.visibility = View.GONE
            binding.messageView.text = result.message ?: ""
        }
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }
    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

}
