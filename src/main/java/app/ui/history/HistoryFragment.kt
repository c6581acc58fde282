/*
 * Shows the view model's items as a vertical list. setupViews attaches a LinearLayoutManager and
 * the adapter to the RecyclerView, then passes viewModel.items to the adapter.
 */
package app.ui.history

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistoryBinding
import app.menu.MenuConfig
import app.model.LabelValueAdapter
import app.ui.base.fragment.BaseBindingFragment
import com.gallaren.treasure.R

class HistoryFragment : BaseBindingFragment<HistoryBinding, MenuConfig>(R.layout.d0p) {
    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel.items)
    }

    /**
     * Created on first access, which happens in setupViews.
     */
    val adapter: LabelValueAdapter by lazy { LabelValueAdapter() }

    override fun createViewModel(): MenuConfig {
        return ViewModelProvider(this).get(MenuConfig::class.java)
    }
}
