/*
 * Fragment screen with a StateViewModel that, once its views are set up, takes a fragment from
 * FragmentCache by a decoded key and shows it through the child fragment manager.
 */
package app.shape.ui

import androidx.lifecycle.ViewModelProvider
import app.core2.replaceFragment
import app.crypt.strings.StringDecoder
import app.fragment.cache.FragmentCache
import app.shape.ui.databinding.ShapeFragmentBinding
import app.ui.base.fragment.BaseBindingFragment
import app.viewmodel2.StateViewModel
import com.gallaren.treasure.R

class ShapeFragment : BaseBindingFragment<ShapeFragmentBinding, StateViewModel>(
    R.layout.shape_fragment
) {

    override fun createViewModel(): StateViewModel {
        // The provider is scoped to this fragment, so the view model belongs to this fragment's
        // store rather than the activity's.
        return ViewModelProvider(this)[StateViewModel::class.java]
    }

    override fun setupViews() {
        // places the cached fragment into this fragment's container view
        val fragment = FragmentCache.getFragment(
            StringDecoder.decodeAndDecrypt(
                encrypted = byteArrayOf(), size = 39
            ),
        )
        replaceFragment(
            childFragmentManager,
            binding.container.id,
            fragment,
        )
    }
}
