/*
 * Binds the ViewPager2 and TabLayout that the model exposes to a TabPagerAdapter and keeps them in
 * step. setupTabs picks the tab list (the model's own keys, or else TabRegistry config entries
 * turned into fragments through Router), loads it into the adapter, swaps any earlier TabMediator
 * for a freshly wired one and adds this class's tab listener. Tab events go to pageChangeListener,
 * and after onCreate a TabSelectionLiveData observer moves the pager to the tab whose key matches
 * each emitted id. setupTabs must be called after construction.
 */
package ui.tabs.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.core.screen.TabHost
import com.google.android.material.tabs.TabLayout
import com.util.text.StringDecoder
import app.widget.tabs.viewpager.mediator.TabMediator
import app.router.core.launch.Router
import app.support.inject.factory.ServiceLocator
import app.support.text.codec.impl.StringCodec
import app.ui.tabs.adapter.TabPagerAdapter
import app.ui.tabs.util.AppLogger
import app.ui.tabs.util.FragmentLoadCallback
import app.ui.base.app.AppHolder
import app.ui.base.viewmodel.selection.TabSelectionLiveData
import app.sport.model.TabItem
import app.ui.tabs.listener.TabSelectionListener
import app.ui.tabs.listener.TabSource
import kotlin.jvm.internal.Ref

/**
 * The model must also implement TabHost, because the pager, the tab layout and the lifecycle are
 * all read through that cast.
 */
class TabPagerBinder(private val model: TabSource) : DefaultLifecycleObserver {

    /**
     * A model that is not a TabHost makes this cast throw ClassCastException during construction.
     */
    private val pager = (model as TabHost).viewPager()
    private val tabLayout = (model as TabHost).tabLayout()

    /**
     * Built once on first use, so every call to setupTabs refills this same adapter instance.
     */
    val adapter by lazy {
        TabPagerAdapter(
            model.fragmentManager(),
            model.lifecycle()
        )
    }

    private val viewModel by lazy {
        val request = ServiceLocator.request(byteArrayOf(), 34, "", TabSelectionLiveData::class.java)
        if ("".isNotEmpty()) {
            request.meta.name = ""
        }
        // The result may be null, and every use goes through a safe call, so a missing instance
        // only turns off selection syncing.
        request.get() as TabSelectionLiveData?
    }

    /**
     * Keeps the mediator from the previous setupTabs so the next call can detach it.
     */
    private var tabMediator: TabMediator? = null
    var pageChangeListener: TabSelectionListener? = null

    init {
        (model as TabHost).lifecycle().addObserver(this)
    }

    fun setupTabs() {
        pager.adapter = adapter
        // The fallback runs only when the model supplies no keys, and its result is also stored in
        // TabRegistry.loadedTabs.
        val tabs = model.tabKeys().ifEmpty {

            val list = ArrayList<TabItem>()
            val config = TabRegistry.config
            if (config == null) {
                AppLogger.error(TabRegistry, StringDecoder.decode(byteArrayOf(), 116))
            } else {
                val entries = config.tabConfigs
                if (!entries.isNullOrEmpty()) {
                    // Entries with any other activityType are kept in both orientations.
                    for (entry in entries) {
                        // Type 1 entries are left out in landscape, type 2 entries outside of it
                        if (entry.activityType == 1 && TabRegistry.isLandscape()
                            || entry.activityType == 2 && !TabRegistry.isLandscape()
                        ) {
                            AppLogger.debug(TabRegistry, StringCodec.decode(byteArrayOf(), 111) + entry.key)
                            continue
                        }
                        // Keys that are not in TabCatalog.itemsByKey are dropped without logging.
                        val item = TabCatalog.itemsByKey[entry.key]
                        if (item != null) {
                            list.add(item)
                        }
                    }
                } else {
                    AppLogger.error(TabRegistry, StringCodec.decode(byteArrayOf(), 67))
                }
            }

            val loaded = ArrayList<TabItem>()
            for (item in list) {
                val application = AppHolder.getApplication()
                val fragmentName = item.fragmentName
                // The result is read right after navigate returns, so a fragment is found only if
                // the callback filled it by then. A null result or any exception skips the tab.
                val fragment: Fragment? = try {
                    val result = Ref.ObjectRef<Any?>()
                    Router.build(fragmentName).navigate(application, FragmentLoadCallback(result))
                    result.element as Fragment?
                } catch (e: Exception) {
                    AppLogger.error(application, StringDecoder.decode(byteArrayOf(), 133) + e.message)
                    null
                }
                if (fragment == null) {
                    continue
                }
                // This writes the fragment onto the shared TabCatalog item itself, not onto a copy
                // made here.
                item.fragment = fragment
                loaded.add(item)
                AppLogger.debug(TabRegistry, StringCodec.decode(byteArrayOf(), 15) + item)
            }
            TabRegistry.loadedTabs = loaded

            loaded
        }


        adapter.selectedTabId = model.selectedId()
        // The list is replaced in place, so the adapter must not be notified until all tabs are
        // added.
        adapter.tabs.clear()
        adapter.tabs.addAll(tabs)
        adapter.notifyDataSetChanged()

        // Detach existing mediator properly
        tabMediator?.let { oldMediator ->
            val oldAdapter = oldMediator.adapter
            // Unhooking the old mediator's observer and listeners stops a repeated setupTabs from
            // leaving two mediators reacting to the same pager and layout.
            if (oldAdapter != null) {
                oldAdapter.unregisterAdapterDataObserver(oldMediator.pagerAdapterObserver)
                oldMediator.pagerAdapterObserver = null
            }
            oldMediator.tabLayout.ooO00o0o.remove(oldMediator.onTabSelectedListener)
            oldMediator.viewPager.unregisterOnPageChangeCallback(oldMediator.onPageChangeCallback)
            oldMediator.onTabSelectedListener = null
            oldMediator.onPageChangeCallback = null
            oldMediator.adapter = null
            oldMediator.attached = false
        }

        // Create and attach fresh mediator
        val mediator = TabMediator(
            tabLayout,
            pager,
            true,
            true,
            TabConfigurator(this)
        )
        tabMediator = mediator

        if (mediator.attached) {
            throw IllegalStateException("TabLayoutMediator is already attached")
        }
        // This depends on pager.adapter having been set at the start of setupTabs; a null adapter
        // throws here.
        mediator.adapter = pager.adapter
        if (mediator.adapter == null) {
            throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        }
        mediator.attached = true

        // The callback on the pager and the listener on the tab layout are each registered once
        // and kept on the mediator, so the next call can remove them.
        val pageChangeCallback = TabMediator.TabLayoutOnPageChangeCallback(mediator.tabLayout)
        mediator.onPageChangeCallback = pageChangeCallback
        mediator.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        val pagerTabListener = TabMediator.ViewPagerOnTabSelectedListener(mediator.viewPager, true)
        mediator.onTabSelectedListener = pagerTabListener
        val mediatorTabLayout = mediator.tabLayout
        if (!mediatorTabLayout.ooO00o0o.contains(pagerTabListener)) {
            mediatorTabLayout.ooO00o0o.add(pagerTabListener)
        }

        // This observer is what lets later adapter data changes reach the mediator. The tabs are
        // then populated once right away.
        val adapterObserver = mediator.PagerAdapterObserver()
        mediator.pagerAdapterObserver = adapterObserver
        mediator.adapter.registerAdapterDataObserver(adapterObserver)
        mediator.populateTabsFromPagerAdapter()
        mediator.tabLayout.o0ooO(mediator.viewPager.currentItem, 0f, true, true)

        // The contains check keeps a single copy of the listener across repeated setupTabs calls.
        if (!tabLayout.ooO00o0o.contains(tabSelectionListener)) {
            tabLayout.ooO00o0o.add(tabSelectionListener)
        }

        // The model is told only after the adapter, the mediator and the listener are all in
        // place.
        model.onTabsReady()
    }

    private val tabSelectionListener = object : TabLayout.o000000O {
        override fun OoooOOO(tab: TabLayout.o0Oooo0_2?) {
            val actualTab = tab ?: return
            // The tab's o000000O value is used as an index into adapter.tabs, so it must lie
            // within the list loaded by setupTabs.
            val tabItem = adapter.tabs[actualTab.o000000O]

            pageChangeListener?.onTabUnselected(
                tabItem,
                actualTab
            )
            val key = tabItem.key
            // The descriptor is the first tab type whose type equals the tab key. If none matches,
            // no selection is pushed.
            val descriptor = TabCatalog.tabTypes.firstOrNull { it.type == key }
            if (descriptor != null) {
                viewModel?.select(descriptor)
            }
        }

        override fun o0ooo000(tab: TabLayout.o0Oooo0_2?) {
            val actualTab = tab ?: return

            pageChangeListener?.onTabSelected(
                adapter.tabs[actualTab.o000000O],
                actualTab
            )
        }

        override fun oO0OoOOO(tab: TabLayout.o0Oooo0_2?) {
            val actualTab = tab ?: return

            pageChangeListener?.onTabReselected(
                adapter.tabs[actualTab.o000000O],
                actualTab
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // For example, with tab keys [3, 7] an emitted 7 gives index 1 and the pager scrolls
        // there. An id with no matching key gives -1, and the update is ignored.
        viewModel?.observe(owner) { pageId: Int ->
            val tabs = adapter.tabs
            val idx = tabs
                .indexOf(tabs.firstOrNull { it.key == pageId })
                .let { if (it != -1) it else return@observe }

            pager.setCurrentItem(idx, true)
        }
    }
}
