/*
 * Shows a dialog with the reward count and the formatted balance taken from RewardManager. It logs
 * one event when the view is created, with the first unfinished level index and the balance, and
 * another event on dismiss. The model that the base class hands over is only stored in mode2, and
 * this dialog supplies neither a created model nor a fallback state. Tapping the root layout or
 * trailingIcon closes it.
 */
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

    /**
     * Reads and writes go straight to mode2, so applyModel and the base class share that one
     * value.
     */
    override var currentModel: CountdownState
        get() = mode2
        set(value) {
            mode2 = value
        }
    private var mode2: CountdownState = CountdownState.DEFAULT

    override fun applyModel(model: CountdownState) { currentModel = model }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, on every dismiss path, including both click handlers.
        EventBridge.logEvent(
            NativeStringDecoder.decodeString(byteArrayOf(), 142), emptyMap()
        )
    }

    override fun createModel(): CountdownState? = null

    override val fallbackState: CountdownState? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventNumber = StringDecoder.decodeAndDecrypt(byteArrayOf(), 68)
        // When no unfinished level exists, the safe call yields null, and toString turns it into
        // the text "null" instead of failing.
        EventBridge.logEvent(
            eventNumber,
            mapOf(
                NativeStringDecoder.decodeString(byteArrayOf(), 225) to RewardManager.firstUnfinishedLevel?.index.toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 244) to RewardManager.getFormattedBalance()
            )
        )

        SubscriptionManager.getInstance().subscribe(
            this,
            NativeStringDecoder.decodeString(byteArrayOf(), 197),
            createViewGroupHost(binding.backgroundFrame),
            DefaultEventHandler()
        )

        // The text fields are filled once here and do not update while the dialog stays open.
        binding.customView.text = RewardManager.getRewardsIssuedCount().toString()
        binding.titleTwo.text = RewardManager.getFormattedBalance()

        binding.rootLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.trailingIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
