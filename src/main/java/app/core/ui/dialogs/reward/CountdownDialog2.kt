/*
 * Plays a looping Lottie animation in a dialog and, once playback passes a set fraction of the
 * clip, starts a one-time countdown and a subscription that fills the ad container. The
 * countdown's length comes from RewardManager for the view model's kind name, and each tick writes
 * the remaining seconds into the countdown text. When the countdown finishes, or the user taps the
 * animation first, verifyAndSubmit runs. Tapping the loading view instead notifies dismissCallback
 * and calls submitInput. Views looked up by id are cached in a map that is emptied when the view
 * is destroyed.
 */
package app.core.ui.dialogs.reward

import app.ui.dialogs.binding.CountdownBinding
import app.route.resolver.CountdownState
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.impl.StringDecoder
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.timer.rx.CountdownTimer
import app.ui.base2.BaseBindingDialog
import app.ui.host.activity.createViewGroupHost
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownDialog2 : BaseBindingDialog<CountdownBinding>() {

    /**
     * Kept so the animation tap can cancel the timer before onFinish fires. It stays null until
     * startCountdown has run.
     */
    private var countdownSubscription: Disposable? = null
    /**
     * The update listener calls startCountdown on every frame past the threshold, so without this
     * flag each frame would start another timer and another subscription.
     */
    private var animationStarted = false

    /**
     * Each read also sends a message through EventBridge, not just returns the view.
     */
    override val loadingView: View
        get() {
            EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 117))
            return binding.loadingView
        }

    /**
     * Starts as IDLE and changes only through applyModel. createModel supplies COUNTING.
     */
    private var currentState: CountdownState = CountdownState.IDLE

    override fun createModel(): CountdownState = CountdownState.COUNTING

    override val currentModel: CountdownState get() = currentState

    override fun applyModel(model: CountdownState) {
        currentState = model
    }

    override val fallbackState: CountdownState? get() = null

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 227))
    }

    private fun startCountdown() {
        if (!animationStarted) {
            animationStarted = true
            // Pausing, setting the minimum frame to 15 and replaying makes every later loop of the
            // infinitely repeating animation begin at frame 15 instead of the start.
            binding.animationView.pauseAnimation()
            // Set the minimum frame to 15
            binding.animationView.setMinFrame(15)
            // Continue playing the animation from that frame
            binding.animationView.playAnimation()
            // Reveals both views. onViewCreated had hidden the countdown text.
            binding.loadingView.visibility = View.VISIBLE
            binding.countdownText.visibility = View.VISIBLE
            // Start the countdown
            countdownSubscription = CountdownTimer(this).startCountdown(
                duration = RewardManager.getDelayedAutoReward(viewModel.kindName).toLong(),
                unit = TimeUnit.SECONDS,
                onTick = { secondsRemaining ->
                    binding.countdownText.text =
                        "$secondsRemaining${NativeStringDecoder.decodeString(
                            byteArrayOf(),
                            85
                        )}"
                },
                onFinish = {
                    EventBridge.logEvent(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 37),
                        mapOf(
                            StringDecoder.decodeAndDecrypt(
                                byteArrayOf(),
                                159
                            ) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 248)
                        )
                    )
                    verifyAndSubmit()
                }
            )
            // Runs once, together with the timer, using this dialog as owner, the view model's key
            // and a host wrapping adContainer.
            SubscriptionManager.getInstance().subscribeWithCallbacks(
                this@CountdownDialog2,
                viewModel.subscriptionKey,
                createViewGroupHost(binding.adContainer),
                null,
                DefaultEventHandler()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 156))

        // Initially, hide the countdown text.
        binding.countdownText.visibility = View.GONE

        // Lottie reports progress from 0 to 1 here, not a frame number. A value of 0.5 passes the
        // check, while 0.4 does not. A null value throws instead of being skipped.
        binding.animationView.addAnimatorUpdateListener { animation ->
            val currentFrame = (animation.animatedValue
                ?: throw NullPointerException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 160))) as Float
            // Threshold at which the countdown starts.
            if (currentFrame >= 0.42857143f) {
                startCountdown()
            }
        }
        // Clicking the animation skips the countdown.
        binding.animationView.setOnClickListener {
            EventBridge.logEvent(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 92),
                mapOf(
                    StringDecoder.decodeAndDecrypt(
                        byteArrayOf(),
                        93
                    ) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 156)
                )
            )
            // Cancels the pending onFinish so verifyAndSubmit is not reached a second time from
            // the timer. It does nothing when no countdown has started yet.
            countdownSubscription?.dispose()
            // Hide the countdown text when the animation is clicked.
            binding.countdownText.visibility = View.GONE
            verifyAndSubmit()
        }
        // Repeating forever keeps the listener firing, so the threshold is crossed on each loop.
        binding.animationView.repeatCount = LottieDrawable.INFINITE
        binding.animationView.playAnimation()
        binding.loadingView.setOnClickListener {
            // If dismissCallback is null, only submitInput runs.
            dismissCallback?.onDestroy(this@CountdownDialog2)
            submitInput()
        }
    }

    private val viewCache2 = mutableMapOf<Int, View>()

    override fun findViewCached(resourceId: Int): View? {
        // A cache miss falls back to findViewById. Only non-null results are stored, so an id that
        // is missing, or looked up while there is no view, is searched again on the next call.
        return viewCache2[resourceId] ?: view?.findViewById<View>(resourceId)?.also {
            viewCache2[resourceId] = it
        }
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is torn down so a recreated view never gets views from the old
        // hierarchy.
        clearViewCache()
    }

}
