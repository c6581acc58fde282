package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.cache.monitor.EventBridge
import app.route.resolver.CountdownState
import app.crypt.strings.StringDecoder
import app.databinding.layout2.NbmLayoutBinding
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.ui.base2.BaseBindingDialog
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder

class InfoDialog :
    BaseBindingDialog<NbmLayoutBinding>() {

    override var currentModel: CountdownState
        get() = mode2
        set(value) {
            mode2 = value
        }
    private var mode2: CountdownState = CountdownState.DEFAULT

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBridge.logEvent(
            NativeStringDecoder.decodeString(byteArrayOf(), 142)
        )
    }

    override fun createModel(): CountdownState? = null

    override fun defaultModel(): CountdownState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventNumber = StringDecoder.decodeAndDecrypt(byteArrayOf(), 68)
        EventBridge.logEventWithParams(
            eventNumber,
            mapOf(
                NativeStringDecoder.decodeString(byteArrayOf(), 225) to RewardManager.currentLevel().toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 244) to RewardManager.balance().toString()
            )
        )

        SubscriptionManager.getInstance().subscribe(
            owner = this,
            key = NativeStringDecoder.decodeString(byteArrayOf(), 197),
            viewHost = createViewGroupHost(binding.backgroundFrame),
            handler = DefaultEventHandler()
        )

        binding.customView.text = RewardManager.rewardCount().toString()
        binding.titleTwo.text = "${RewardManager.balance()}${RewardManager.balanceUnit()}"

        binding.rootLayout.setOnClickListener {
            closeDialog()
        }

        binding.trailingIcon.setOnClickListener {
            closeDialog()
        }
    }
}
