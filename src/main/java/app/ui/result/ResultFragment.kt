/*
 * Finishes the host activity when the image is clicked, and fills the container with a child
 * fragment built from a decoded string when one is created.
 */
package app.ui.result

import androidx.lifecycle.ViewModelProvider
import app.core2.createFragment
import app.core2.replaceFragment
import app.crypt.strings.StringDecoder
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BaseBindingFragment
import app.ui.binding.BaseLayoutBinding
import app.viewmodel2.StateViewModel
import com.gallaren.treasure.R

class ResultFragment : BaseBindingFragment<BaseLayoutBinding, StateViewModel>(R.layout.x4d) {
    override fun createViewModel(): StateViewModel {
        // The view model is owned by this fragment, so it lives as long as this fragment.
        return ViewModelProvider(this).get(StateViewModel::class.java)
    }

    override fun setupViews() {
        binding.imageView.setOnViewClick {
            requireActivity().finish()
        }
        val resultFragment = binding.root.run { createFragment(context, StringDecoder.decodeAndDecrypt(byteArrayOf(), 244)) }
        // A null result leaves the container as the layout defines it.
        if (resultFragment != null) {
            replaceFragment(childFragmentManager, binding.container.id, resultFragment)
        }
    }
}
