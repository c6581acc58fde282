/*
 * Feeds a ViewPager2 from a list of FragmentTab entries that update replaces as a whole.
 */
package app.tabs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.tabs.FragmentTab

class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    private val tabs = mutableListOf<FragmentTab>()

    override fun createFragment(position: Int): Fragment {
        // Reuses the tab's existing fragment when set, otherwise asks the tab to create one.
        return tabs[position].fragment ?: tabs[position].createFragment()
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    val list: List<FragmentTab>
        get() = tabs

    /**
     * A null or empty list leaves zero pages; notifyDataSetChanged rebinds every page, with no
     * per-item diff.
     */
    fun update(list: List<FragmentTab>?) {
        tabs.clear()
        if (!list.isNullOrEmpty()) {
            tabs.addAll(list)
        }
        notifyDataSetChanged()
    }
}
