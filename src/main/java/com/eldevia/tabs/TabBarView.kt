/*
 * Hosts a ViewPager2 and a TabLayout and keeps them linked through a TabLayoutMediator. Each tab
 * gets a custom TabItemView with a tinted state-list icon. Tab data flows from
 * TabManager.instance.visibleTabs through TabHelper into TabPagerAdapter. The mediator's
 * configuration callback and the tab selection listener both look up the FragmentTab at the tab's
 * position in pagerAdapter.list. Callers register a TabEventListener through attachListener, which
 * then loads the tabs; detaching from the window unlinks the mediator and drops the listener.
 */
package com.eldevia.tabs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.jni.strings.NativeStringDecoder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gallaren.treasure.R
import app.crypt.strings.codec.runtime.StringDecoder
import app.databinding.layout3.ActivityTabsBinding
import app.databinding10.TabHelper
import app.databinding10.TabManager
import app.tabs.adapter.TabPagerAdapter
import app.tabs.view.TabItemView
import app.ui.tabs.FragmentTab
import app.log.core.Log2

/**
 * The context must be a FragmentActivity, because init casts it and builds the pager adapter from
 * that activity's fragment manager and lifecycle.
 */
class TabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: ActivityTabsBinding
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Starts at 0 and changes only in onTabSelected; currentTab uses it as an index into
     * pagerAdapter.list.
     */
    private var selectedPosition = 0
    private var listener: TabEventListener? = null
    /**
     * Every callback gets the tab position and the FragmentTab at that index of the adapter list,
     * so the list and the TabLayout tabs must stay in the same order.
     */
    interface TabEventListener {
        fun onTabsLoaded()
        fun onTabSelected(position: Int, tab: FragmentTab)
        fun onTabReselected(position: Int, tab: FragmentTab)
        fun onTabUnselected(position: Int, tab: FragmentTab)
    }

    init {
        binding = DataBindingUtil.inflate(
           LayoutInflater.from(context),
            R.layout.jzr,
            this,
            true
        )
        // Of all the requested attributes, only index 0 (the text size) is read below; it falls
        // back to 0f when unset.
        val a = context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.textSize,
                R.attr.pi0,
                R.attr.y1i,
                R.attr.z8f,
                R.attr.w68,
                R.attr.pq6,
                R.attr.q_3,
                R.attr.aa1,
                R.attr.e7e,
                R.attr.vfs,
                R.attr.trt,
                R.attr.rfd,
                R.attr.o7q,
                R.attr.cxr,
                R.attr.i_0,
                R.attr.izk,
                R.attr.pec,
                R.attr.vly,
                R.attr.dbb,
                R.attr.wne,
                R.attr.lf7,
                R.attr.ofs,
                R.attr.fch,
                R.attr.fnd,
                R.attr.aqx,
                R.attr.c7d,
                R.attr.rsh
            ),
            defStyleAttr,
            0
        )
        val tabTextSize = a.getDimension(0, 0.0f)
        a.recycle()
        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity.
        val activityContext = context as FragmentActivity
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // The two flags are autoRefresh and smoothScroll. The strategy runs once per tab whenever
        // the mediator rebuilds the tabs, so each tab gets a fresh TabItemView built from the
        // adapter's current list.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val fragmentTab = pagerAdapter.list[position]
                val tabItemView =
                    TabItemView(activityContext)
                tabItemView.setTextColors(R.color.svd)
                tabItemView.setTextSize(tabTextSize)
                tabItemView.setText(fragmentTab.title)

                // The two colour resources are applied as SRC_IN tints to the two icon states that
                // createSelectorDrawable builds.
                val drawable = createSelectorDrawable(
                    context,
                    fragmentTab.tabId,
                    fragmentTab.tabType,
                    R.color.rdo,
                    R.color.go5
                )
                tabItemView.setImageResource(drawable)
                tab.text = fragmentTab.title
                tab.customView = tabItemView
            }
        )
        val fragmentManager = activityContext.supportFragmentManager
        val lifecycle = activityContext.lifecycle
        // This runs after the mediator is built, which is fine because the strategy lambda reads
        // pagerAdapter only once the mediator is attached.
        this.pagerAdapter = TabPagerAdapter(fragmentManager, lifecycle)
    }

    /**
     * The getter builds a new listener object on each access; init reads it only once.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener
        get() = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val p =  tab.position
                    val fragmentTab = pagerAdapter.list[p]
                    listener?.onTabReselected(p, fragmentTab)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                // The position is stored before the listener is notified, so reading currentTab
                // inside the callback returns the newly selected tab.
                selectedPosition = tab.position
                listener?.onTabSelected(selectedPosition, pagerAdapter.list[selectedPosition])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val p =  tab.position
                    val fragmentTab = pagerAdapter.list[p]
                    listener?.onTabUnselected(p, fragmentTab)
                }

            }

        }

    private fun setAdapter(tabs: List<FragmentTab>?) {
        Log2.fatalWithTag(
            NativeStringDecoder.decodeString(byteArrayOf(), 1),
            StringDecoder.decode(byteArrayOf(), 199) + tabs?.size
        )
        // Pager settings are applied only on the first call. The page limit is fixed from the
        // visible-tab count at that moment, and with input disabled, pages change only through the
        // tab strip.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.offscreenPageLimit = TabManager.instance.visibleTabs.size
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = pagerAdapter
        }
        // TabLayoutMediator.attach requires the ViewPager2 to already have an adapter, so this
        // call must come after the block above.
        if (tabMediator != null) {
            tabMediator!!.attach()
        }
        pagerAdapter.update(tabs)
    }

    private fun setOnTabSelectedListener(listener: TabEventListener?) {
        this.listener = listener
    }

    fun loadTabs(){
        Log2.fatalWithTag(
            StringDecoder.decode(byteArrayOf(), 228),
            StringDecoder.decode(byteArrayOf(), 199)
        )
        // An empty list is logged and the method returns, leaving the adapter and mediator
        // untouched and never calling onTabsLoaded.
        val tabs = TabManager.instance.visibleTabs
        if (tabs.isEmpty()) {
            Log2.errorFormatted(
                NativeStringDecoder.decodeString(byteArrayOf(), 75),
                StringDecoder.decode(byteArrayOf(), 142)
            )
            return
        }
        // Fragments are attached for the full visible list, but only the filtered result reaches
        // the adapter, so tab positions follow the filtered list.
        TabHelper.attachFragments(tabs)
        val tabs2 = TabHelper.filterEnabled(tabs)
        setAdapter(tabs2)
        // This fires after the adapter update, so the listener sees the loaded list.
        listener?.onTabsLoaded()
        Log2.fatalWithTag(
            NativeStringDecoder.decodeString(byteArrayOf(), 219),
            NativeStringDecoder.decodeString(byteArrayOf(), 116)
        )
    }

    /**
     * Fetches both drawables, mutates and wraps each so the tint does not change other users of
     * the same resource, and tints them. For example, if selectedColor is given and defaultColor
     * is null, only the selected icon is tinted.
     */
    fun createSelectorDrawable(context: Context, @DrawableRes defaultRes: Int, @DrawableRes selectedRes: Int, @ColorRes selectedColor: Int? = null, @ColorRes defaultColor: Int? = null): Drawable {
        // If either resource cannot be loaded, an empty StateListDrawable is returned, which draws
        // nothing.
        val selectedDrawable = ResourcesCompat.getDrawable(context.resources, selectedRes, null)
            ?: return StateListDrawable()

        val defaultDrawable = ResourcesCompat.getDrawable(context.resources, defaultRes, null)
            ?: return StateListDrawable()

        val selectedWrapped = DrawableCompat.wrap(selectedDrawable.mutate())
        val defaultWrapped = DrawableCompat.wrap(defaultDrawable.mutate())

        selectedColor?.let {
            selectedWrapped.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
            )
        }
        defaultColor?.let {
            defaultWrapped.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
            )
        }

        // Pressed, focused and selected states show the selected drawable; every other state falls back to the default one.
        val stateDrawable = StateListDrawable()
        val selectedStates = listOf(android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_selected)
        stateDrawable.run {
            selectedStates.forEach {
                addState(intArrayOf(it), selectedWrapped)
            }
            // An empty state set matches any state. StateListDrawable picks the first matching
            // entry, so this default must be added last or it would hide the selected entries.
            addState(IntArray(0), defaultWrapped)
        }
        return stateDrawable
    }


    companion object {
        private val logTag: String = NativeStringDecoder.decodeString(byteArrayOf(), 151)

    }

    /**
     * Throws if the adapter list is empty or shorter than selectedPosition.
     */
    val currentTab: FragmentTab
        get() = pagerAdapter.list[selectedPosition]

    /**
     * The listener is set before loadTabs, so its onTabsLoaded callback is reached on this same
     * call; passing null clears any earlier listener.
     */
    fun attachListener(listener: TabEventListener? = null){
        setOnTabSelectedListener(listener)
        loadTabs()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlinks the tab layout from the pager, and the line below stops any later callbacks from
        // reaching the old listener.
        tabMediator?.detach()
        listener = null
    }
}
