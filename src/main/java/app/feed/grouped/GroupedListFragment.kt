/*
 * Shows punch records in a list split into two sections by their isPunched flag, with the punched
 * section first. setupViews runs its steps in a fixed order: it sets the title and attaches the
 * adapter, then observes the repository's reminder LiveData, then wires up clicks. Each emission
 * regroups the whole list and replaces the adapter's data. Tapping an item sends that record back
 * to the repository through updateReminder.
 */
package app.feed.grouped

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.entity.PunchRecord
import app.data.key.PunchRepository
import app.databinding3.RunBaseListBinding
import app.fragment.ui.setOnViewClick
import app.ui.history.PunchHistoryViewModel as PunchViewModel
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import com.gallaren.treasure.R
import ui.grid.adapters.ToggleSectionAdapter

class GroupedListFragment : BaseBindingFragment<RunBaseListBinding,PunchViewModel >(R.layout.rll) {
    /**
     * Created on first access and kept for the fragment's lifetime, so the same instance is
     * reattached each time the view is rebuilt.
     */
    val adapter by lazy { ToggleSectionAdapter() }


    override fun setupViews() {
        onPrepare()
        setupViews2()
        observeItems()
        setupBackButton()
    }

    fun onPrepare() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    fun setupViews2() = with(binding) {
        toolbar.title.setText(ResourceHelper.getString(R.string.kwe))
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun observeItems() {
        // Получаем список всех отметок из репозитория
        PunchRepository.reminderLiveData.observe(viewLifecycleOwner) { items ->
            groupItems(items)
        }
    }

    /**
     * Groups the records in one pass into a map keyed by isPunched, then inserts the true group at
     * index 0 so it comes first whatever order the map yields. For example, records [r1 false, r2
     * true, r3 false] become [(true, [r2]), (false, [r1, r3])]. An empty input gives an empty
     * list, and a flag value with no records gets no section.
     */
    fun groupItems(items: List<PunchRecord>) {
        val groupedItems = mutableListOf<Pair<Boolean, List<app.data.entity.PunchRecord>>>()
        val map = mutableMapOf<Boolean, MutableList<PunchRecord>>()
        items.forEach { item ->
            map.getOrPut(item.isPunched) { mutableListOf() }.add(item)
        }
        map.entries.forEach { (isGranted, list) ->
            if (isGranted) groupedItems.add(0, Pair(isGranted, list)) else groupedItems.add(Pair(isGranted, list))
        }
        // Передаем сгруппированный список отметок в адаптер
        adapter.setList(groupedItems)
    }

    fun setupBackButton() {
        adapter.onItemClick = {
            PunchRepository.updateReminder(it)
        }
        binding.toolbar.back.setOnViewClick { requireActivity().finish() }
    }

    override fun createViewModel(): PunchViewModel {
        return ViewModelProvider(this)[PunchViewModel::class.java]
    }
}
