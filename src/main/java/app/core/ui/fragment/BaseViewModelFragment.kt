/*
 * Inflates the fragment's layout into a data binding in onCreateView. In onViewCreated it calls
 * createViewModel and then initView, and it drops the binding when the view is destroyed.
 */
package app.core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.viewmodel2.BaseViewModel

/** A fragment over the data binding of its layout, with the view model [createViewModel] gives. */
abstract class BaseViewModelFragment(@LayoutRes private val layoutId: Int) : Fragment() {
    private var binding: ViewDataBinding? = null

    abstract fun createViewModel(): BaseViewModel

    abstract fun initView()

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, while binding is
     * null.
     */
    fun requireBinding(): ViewDataBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData used in the layout's expressions update the views, following this
        // fragment's lifecycle.
        created.lifecycleOwner = this
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be freed while the fragment itself lives on.
        binding = null
    }
}
