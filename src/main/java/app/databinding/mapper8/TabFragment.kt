/*
 * Hosts a tab bar view from GpxBinding and reports page start and end to the analytics dispatcher,
 * using each tab's title as the page name. The tab callbacks reach this fragment only after
 * onViewCreated attaches it as listener. Selecting a tab starts its page and logs an event with
 * the title, unselecting ends it, and onDestroy ends the current tab's page. On each selection it
 * also registers or unregisters this fragment as a subscriber, depending on what
 * SubscriptionManager reports.
 */
package app.databinding.mapper8

import app.analytics.events.AnalyticsDispatcher
import app.cache.monitor.AppManager
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.impl.StringDecoder
import app.databinding.layout4.GpxBinding
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.ui.base.BaseSectionSource
import app.ui.base.BaseVmBindingFragment
import app.ui.tabs.FragmentTab
import com.jni.strings.NativeStringDecoder
import com.eldevia.tabs.TabBarView

import android.os.Bundle
import android.view.View

class TabFragment : BaseVmBindingFragment<GpxBinding, BaseSectionSource>(), TabBarView.TabEventListener{
    /**
     * Ends the page that onTabSelected or onTabsLoaded started under the same title.
     */
    override fun onTabUnselected(position: Int, tabFragment: FragmentTab) {
        AnalyticsDispatcher.getInstance().onPageEnd(tabFragment.title)
    }

    override fun onTabReselected(position: Int, tabFragment: FragmentTab) {

    }

    override fun onTabSelected(position: Int, tabFragment: FragmentTab) {

        AnalyticsDispatcher.getInstance().onPageStart(tabFragment.title)
        EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),66), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),190) to tabFragment.title))

        // A positive check leads to registerSubscriber, otherwise this fragment is unregistered;
        // each call gets a new DefaultEventHandler.
        if(SubscriptionManager.getInstance().isRegistered(NativeStringDecoder.decodeString(byteArrayOf(),19)))
            SubscriptionManager.getInstance().registerSubscriber(this, NativeStringDecoder.decodeString(byteArrayOf(),128), DefaultEventHandler())
        else
            SubscriptionManager.getInstance().unregisterSubscriber(this, StringDecoder.decodeAndDecrypt(byteArrayOf(),178), DefaultEventHandler())
    }

    override fun onTabsLoaded() {
        // Starts the page for whichever tab is current once the tabs have loaded.
        AnalyticsDispatcher.getInstance().onPageStart(binding.contentView.currentTab.title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the current tab from binding after super.onDestroy to end its page.
        AnalyticsDispatcher.getInstance().onPageEnd(binding.contentView.currentTab.title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks which of two events to log from whether the screen state is active.
        val isForeground = AppManager.screenState().isActive
        if(isForeground)
            EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),55), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),152) to StringDecoder.decodeAndDecrypt(byteArrayOf(),245)))
        else
            EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),150), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),9) to NativeStringDecoder.decodeString(byteArrayOf(),135)))


        // Done last, so tab callbacks arrive only once the view setup above has run.
        binding.contentView.attachListener(this)

    }


}
