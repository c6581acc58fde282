/*
 * Sets up a toolbar fragment's views. It registers the medal view as a lifecycle observer, shows
 * the back button only when a cached flag is true, sets the title, and finishes the activity when
 * back is tapped. Its view model comes from the activity's provider, so fragments in that activity
 * share one instance.
 */
package app.ui.list

import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.cache.store.MemoryCache
import app.crypt.strings.StringDecoder
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.run.databinding.RunBaseMedalBinding
import app.ui.run.stub.RankListViewModel

import com.gallaren.treasure.R

internal class ToolbarFragment : BaseBindingFragment<RunBaseMedalBinding, RankListViewModel>(R.layout.w5) {

    override fun createViewModel(): RankListViewModel {
        return ViewModelProvider(requireActivity())[RankListViewModel::class.java]
    }

    override fun setupViews() {
        lifecycle.addObserver(binding.medalView)
        with(binding.runBaseBar) {
            // A missing or non-Boolean cache entry counts as false, so the back button is hidden.
            back.visibility = if (MemoryCache.instance().take(StringDecoder.decode(byteArrayOf(), 147)) as? Boolean == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            title.text = ResourceHelper.getString(R.string.vr5)
            back.setOnViewClick {
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
