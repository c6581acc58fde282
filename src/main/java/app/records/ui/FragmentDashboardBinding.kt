/*
 * Dialog for adding a step record: the user picks a preset amount from a three-column grid or
 * types one, and it is saved through the activity-scoped StepsViewModel before the dialog
 * dismisses itself. initViews fills the grid and loads provider content into the container, and
 * observeData attaches the input filter and click handlers. Which preset is selected is kept in
 * each FlagPair's enabled flag, and the first preset starts enabled.
 */
package app.records.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.TagAdapter
import app.data.steps.StepsViewModel
import app.databinding7.ListScreenBinding
import app.model4.FlagPair
import app.module.host.LaunchCallback
import app.module.host.ProviderHolder
import app.module.host.ViewActivityResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.base.fragment.BindingDialogFragment
import app.ui.fragment2.MinMaxInputFilter
import com.gallaren.treasure.R

/**
 * Add Record:选择并保存步数记录
 */
class FragmentDashboardBinding : BindingDialogFragment<ListScreenBinding>(R.layout.j46) {

    val viewModel by lazy { ViewModelProvider(requireActivity()).get(StepsViewModel::class.java) }
    /**
     * Presets run from 100 to 500 with 100 enabled, so applying without tapping a tag or typing a
     * value saves 100.
     */
    private val items by lazy { arrayListOf(FlagPair(true, 100), FlagPair(false, 200), FlagPair(false, 300), FlagPair(false, 400), FlagPair(false, 500)) }
    val adapter by lazy { TagAdapter() }

    override fun getWidth(): Int { return -1 }

    override fun initViews() {
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.adapter = adapter
        adapter.setItems(items)
        loadBannerAd()
    }

    /**
     * 初始化输入限制与事件监听器
     *
     * 数值输入框:限制在 0 到 1000 之间
     */
    override fun observeData() {
        binding.searchInput.filters = arrayOf(MinMaxInputFilter(0f, 1000f, 1))

        adapter.setOnItemClickListener { a, v, p -> selectItem(a, v, p) }
        binding.icon.setOnClickListener { closeDialog(it) }
        binding.title.setOnClickListener { applyAmount(it) }
    }

    override fun onDestroyView() { super.onDestroyView() }

    private fun selectItem(adapter: BaseQuickAdapter<*, *>, v: View, p: Int) {
        val newItem = adapter.data[p] as FlagPair
        updateSelection(newItem)
    }

    private fun updateSelection(selectedItem: FlagPair) {
        // Works like a radio group by matching counts: tapping 300 enables only the 300 tag and
        // disables the others, and the full refresh redraws every tag.
        adapter.data.forEach { it.enabled = it.count == selectedItem.count }
        adapter.notifyDataSetChanged()
    }

    private fun applyAmount(v: View) {
        // Typed text wins unless it is empty, not a number or 0. For example, "250" saves 250,
        // while "" or "0" falls back to the selected preset.
        val value = binding.searchInput.text.toString().toIntOrNull()?.takeIf { it != 0 } ?: findSelectedAmount()
        viewModel.saveRecord(value)
        closeDialog(v)
    }

    private fun findSelectedAmount(): Int {
        val selected = adapter.data.find { it.enabled }
        // If no tag is enabled, the amount defaults to 100.
        return selected?.count ?: 100
    }

    /**
     * 将提供方的内容加载到容器中,并绑定生命周期。
     */
    private fun loadBannerAd() {
        val provider = ProviderHolder
        provider.bindLifecycle(lifecycle, provider.providerName, provider.key, ViewActivityResolver(binding.container), 1, object : LaunchCallback { })
    }

    /**
     * 关闭弹窗。
     */
    private fun closeDialog(v: View) {
        // Dismissing while allowing state loss lets the dialog close even after the host's state
        // has been saved.
        dismissAllowingStateLoss()
    }
}
