package app.ranking.ui

import androidx.lifecycle.ViewModelProvider
import app.ui.base.fragment.BaseBindingFragment
import app.ui.run.databinding.CategoryBinding
import app.ui.run.stub.RankListViewModel as ConstraintStub
import com.gallaren.treasure.R

class CategoryFragment : BaseBindingFragment<CategoryBinding, ConstraintStub>(R.layout.d1) {
    override fun setupViews() { lifecycle.addObserver(binding.observer) }
    override fun createViewModel() = ViewModelProvider(this).get(ConstraintStub::class.java)
}
