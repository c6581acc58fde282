/*
 * Fragment whose only setup registers the layout binding's observer with the fragment lifecycle,
 * so that observer receives the fragment's lifecycle events. Its ViewModel is a RankListViewModel.
 */
package app.ranking.ui

import androidx.lifecycle.ViewModelProvider
import app.ui.base.fragment.BaseBindingFragment
import app.ui.run.databinding.CategoryBinding
import app.ui.run.stub.RankListViewModel
import com.gallaren.treasure.R

class CategoryFragment : BaseBindingFragment<CategoryBinding, RankListViewModel>(R.layout.d1) {
    override fun setupViews() { lifecycle.addObserver(binding.observer) }
    override fun createViewModel() = ViewModelProvider(this).get(RankListViewModel::class.java)
}
