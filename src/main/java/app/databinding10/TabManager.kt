/*
 * Keeps one shared, mutable list of tabs that starts with five default tabs and can grow, and
 * exposes the subset to show for the current StateChecker service state.
 */
package app.databinding10

import app.binding.root.WaterPageService
import app.binding.tab.TabPageConfig
import app.consent.flow.StateChecker
import app.feature.home.menu.AnalyticsClient as MenuEntryService
import app.databinding.variant.StepCardService
import app.ui.tabs.FragmentTab
import ad.binding.mapper.TabFragmentService

class TabManager {
    
    companion object {
        /**
         * Built on first access; the synchronized lazy makes concurrent first calls share one
         * instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TabManager()
        }
    }
    
    private val tabs = createDefaultTabs().toMutableList()
    
    // A tab is hidden when its mode does not match the current service state
    private fun isHidden(tab: FragmentTab) = 
        (tab.getBadgeCount() == 1 && StateChecker.isServiceEnabled()) ||
        (tab.getBadgeCount() == 2 && !StateChecker.isServiceEnabled())
    
    /**
     * Recomputed on every read, so a state change shows at once: a tab with badge count 1 appears
     * only while the service is disabled, and counts other than 1 or 2 are always shown.
     */
    val visibleTabs: List<FragmentTab>
        get() = tabs.filterNot { isHidden(it) }
    
    fun addTab(tab: FragmentTab) {
        tabs.add(tab)
    }
    
    fun createDefaultTabs(): List<FragmentTab> = buildList {
        add(WaterPageService())
        add(MenuEntryService())
        add(StepCardService())
        add(TabFragmentService())
        add(TabPageConfig())
    }
}
