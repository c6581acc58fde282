/*
 * Lists punch records grouped under string titles, taken from the view model's groupedPunches
 * LiveData once observePunches has been started with the view lifecycle. An empty-state text view
 * is shown whenever the data is null or empty. The list is refreshed only when there is something
 * to show.
 */
package app.feed.visibility

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.entity.PunchRecord
import app.databinding3.RunBaseTextListBinding
import app.fragment.ui.setOnViewClick
import app.ui.history.PunchHistoryViewModel as PunchViewModel
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import com.gallaren.treasure.R
import ui.grid.adapters.TitledGridAdapter

class VisibilityListFragment : BaseBindingFragment<RunBaseTextListBinding,PunchViewModel>(R.layout.mmk) {
    val adapter by lazy { TitledGridAdapter() }

    override fun setupViews() {
        setupViews3()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    fun setupViews3() = with(binding) {
        viewModel.observePunches(viewLifecycleOwner)
        toolbar.back.setOnViewClick { requireActivity().finish() }
        toolbar.title.setText(ResourceHelper.getString(R.string.qc5))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        viewModel.groupedPunches.observe(viewLifecycleOwner) { data ->
            updateVisibility(data)
        }
    }

    override fun createViewModel(): PunchViewModel {
        return ViewModelProvider(this)[PunchViewModel::class.java]
    }


    /**
     * hasItems is null when data is null, so comparing it with true treats null the same as empty.
     * On empty data the adapter keeps its previous list and only the text view changes.
     */
    private fun RunBaseTextListBinding.updateVisibility(data: List<Pair<String, List<PunchRecord>>>?) {
        val hasItems = data?.isNotEmpty()
        textView.isVisible = hasItems != true

        if (hasItems == true) {
            adapter.setList(data)
        }
    }
}
