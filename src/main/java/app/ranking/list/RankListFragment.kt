/*
 * Shows the ranking list. setupViews builds a TreasureViewModel tied to the view lifecycle,
 * requests a refresh and attaches a RankItemProvider to a vertical list. Each time liveItems
 * emits, the adapter's whole list is replaced.
 */
package app.ranking.list

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.treasure.RewardItem
import app.treasure.TreasureViewModel
import app.ui.base.fragment.BaseBindingFragment
import app.ui.run.databinding.RecyclerBinding
import app.ui.run.stub.RankListViewModel
import com.gallaren.treasure.R

/**
 * 排行榜页面
 * 显示排名列表，前三名使用特殊样式
 */
class RankListFragment : BaseBindingFragment<RecyclerBinding, RankListViewModel>(R.layout.i0t) {

    /**
     * Because this is lazy on the fragment, the same adapter instance is reused if the fragment's
     * view is recreated.
     */
    val adapter: RankItemProvider by lazy { RankItemProvider() }

    override fun setupViews() {
        val vm = TreasureViewModel(viewLifecycleOwner)
        vm.refresh()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        vm.liveItems.observe(viewLifecycleOwner) { updateList(it) }
    }

    override fun createViewModel(): RankListViewModel = ViewModelProvider(this).get(RankListViewModel::class.java)

    private fun updateList(list: List<RewardItem>) {
        adapter.setList(list)
    }
}
