/*
 * Builds a tab screen whose setup starts once the host activity is created: views are wired first,
 * then a balance observer is attached. setupViews puts a decoded prefix plus the RewardManager
 * user id in the status label. It also subscribes this fragment to SubscriptionManager, using the
 * fragmentHost group as host, and binds six click listeners. Four click handlers each log an
 * EventBridge event with a one-entry map, and three of them then call an AppInfoHelper method.
 * observeData refreshes the tabView text from RewardManager whenever the gold balance changes.
 */
package app.binding.tab

import android.os.Bundle
import android.view.View
import app.binding.tab.layout.TabLayoutBinding
import app.cache.monitor.EventBridge
import app.chat.format.lambdas.DelayedPromptTask
import app.config.RouteRegistry
import app.crashlog.AppInfoHelper
import app.crypt.strings.StringDecoder
import app.selrevex.RewardManager
import app.route.resolver.CountdownState
import app.route.resolver.RouteResolver
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.ui.base.BaseSectionSource
import app.ui.base.BaseVmBindingFragment
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder

class HomeFragment : BaseVmBindingFragment<TabLayoutBinding, BaseSectionSource>() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 198)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        observeData()
    }

    private fun setupViews() {
        val binding = this.binding
        val context = requireActivity()
        // One task instance is created per setupViews call and shared by the tabView listener, so
        // every tap reruns that same instance.
        val promptTask = DelayedPromptTask(context)
        binding.statusLabel.text = NativeStringDecoder.decode(byteArrayOf(), 28) + RewardManager.getUserId()

        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this, StringDecoder.decode(byteArrayOf(), 44),
            createViewGroupHost(binding.fragmentHost),
            null,
            DefaultEventHandler()
        )

        binding.tabView.setOnClickListener { promptTask.run() }
        // navigate's result is cast to a nullable RouteResolver, so a null result makes the tap do
        // nothing, while a non-null value of another type throws ClassCastException.
        binding.counterLabel.setOnClickListener {
            (RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 120)) as RouteResolver?)
                ?.resolve(this, CountdownState.DEFAULT)
        }
        binding.headerContainer.setOnClickListener { onFeedbackClick(it) }
        binding.footerContainer.setOnClickListener { onSettingsClick(it) }
        binding.contentContainer.setOnClickListener { onContactClick(it) }
        binding.tabsContainer.setOnClickListener { onHelpClick(it) }
    }
    private fun onSettingsClick(view: View) {
        EventBridge.logEvent(NativeStringDecoder.decode(byteArrayOf(), 219),
            mapOf(StringDecoder.decode(byteArrayOf(), 28) to StringDecoder.decode(byteArrayOf(), 193)))
        AppInfoHelper.reportParams()
    }

    private fun onFeedbackClick(view: View) {
        EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 148),
            mapOf(StringDecoder.decode(byteArrayOf(), 19) to StringDecoder.decode(byteArrayOf(), 9)))
        AppInfoHelper.showVersionInfo()
    }

    private fun onContactClick(view: View) {
        EventBridge.logEvent(NativeStringDecoder.decode(byteArrayOf(), 187),
            mapOf(NativeStringDecoder.decode(byteArrayOf(), 210) to StringDecoder.decode(byteArrayOf(), 213)))
        AppInfoHelper.showDeviceInfo()
    }

    /**
     * Unlike the other three handlers, this one only logs its event and opens nothing.
     */
    private fun onHelpClick(view: View) {
        EventBridge.logEvent(NativeStringDecoder.decode(byteArrayOf(), 45),
            mapOf(NativeStringDecoder.decode(byteArrayOf(), 18) to StringDecoder.decode(byteArrayOf(), 38)))
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so they
        // never write to a binding from a torn-down view.
        RewardManager.getGoldBalance()
            .observe(this.viewLifecycleOwner) { count -> onCountChanged(this, count) }
    }

    /**
     * The count argument is ignored, and the label is read from RewardManager's formatted balance
     * instead. The h parameter is always this fragment.
     */
    private fun onCountChanged(h: HomeFragment, count: Int?){
        h.binding.tabView.text = RewardManager.getFormattedBalance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
