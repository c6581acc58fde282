/*
 * Shows a full-screen countdown dialog that displays a float amount from its arguments and fills a
 * progress bar over 15 timer ticks. It closes when the countdown completes, or earlier once a
 * reward event has arrived. onViewCreated registers an event handler that sets rewardReceived, and
 * each tick reads that flag. Both the tick path and the completion path go through dismissOnce, so
 * the dialog is dismissed at most once. Build it through newInstance so the amount argument is
 * present.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import app.crypt.strings.StringDecoder
import app.databinding.layout2.FragmentProgressBinding
import app.descriptor.table.TaskRequest
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.timer.rx.CountdownTimer
import app.ui.base.BaseBindingDialogFragment
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CountdownDialogFragment : BaseBindingDialogFragment<FragmentProgressBinding>() {

    private var timerDisposable: Disposable? = null

    /**
     * Written by the event handler and read on each tick; it only ever moves from false to true,
     * so repeated rewards change nothing.
     */
    private val rewardReceived = AtomicBoolean(false)

    private val dismissed = AtomicBoolean(false)

    private fun dismissOnce() {
        // Only the first caller passes, so an early close from a tick and the later completion
        // callback cannot both dispose and dismiss.
        if (dismissed.compareAndSet(false, true)) {
            if (timerDisposable?.isDisposed == false) {
                timerDisposable?.dispose()
            }
            // The state-loss variant lets the dismiss go through even if a tick lands after the
            // host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override val width: Int
        get() = -1

    override val height: Int
        get() = -1

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without arguments the amount falls back to 0.
        val amount = arguments?.getFloat(StringDecoder.decodeAndDecrypt(byteArrayOf(), 253))?:0
        binding.loadingView.text = amount.toString()
        binding.progressBar.max = 15
        SubscriptionManager.getInstance().registerSubscriber(this, NativeStringDecoder.decodeString(byteArrayOf(), 94), object : DefaultEventHandler() {
            override fun onReward(loadRequest: TaskRequest) {
                super.onReward(loadRequest)
                rewardReceived.compareAndSet(false, true)
            }
        })
        timerDisposable = CountdownTimer(this)
            .startCountdown(15L, TimeUnit.SECONDS, { time->
                binding.progressBar.interpolator = LinearInterpolator()
                // Progress is 15 minus the tick value, so a value of 10 gives 5 of the maximum 15.
                binding.progressBar.progress = (15L - time).toInt()
                // Close early once the reward has arrived and the bar is past 3
                if (rewardReceived.get() && binding.progressBar.progress > 3) {
                    dismissOnce()
                }
            }, {
                // Completion always closes the dialog, with or without a reward.
                dismissOnce()
            })
    }

    companion object Factory {

        private val forceShow = NativeStringDecoder.decodeString(byteArrayOf(), 71)


        fun newInstance(reward: Float) = CountdownDialogFragment().apply {
            arguments = Bundle().apply {
                putFloat(StringDecoder.decodeAndDecrypt(byteArrayOf(), 253), reward)
            }
        }
    }
}
