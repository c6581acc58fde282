/*
 * Inflates a ViewBinding in onCreateView, calls onInit and then onViewReady once the view exists,
 * and drops the binding in onDestroyView. Reading binding throws before onCreateView and after
 * onDestroyView, because the backing field is null then.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is the binding that [createBinding] makes. */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    val viewBinding: VB get() = binding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun onViewReady() {}

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearCachedViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(savedInstanceState)
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearCachedViews runs while _binding is still set, so an override can still read binding
        // there.
        clearCachedViews()
        _binding = null
    }
}
