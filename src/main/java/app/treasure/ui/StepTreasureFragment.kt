/*
 * Runs a reward screen built on a view binding and a view model. The first lazy load starts
 * looping animations and fills a menu whose clicks log an event and open the task route. After the
 * activity is created, a one-shot observer picks one of three routes from the animation state,
 * except on first launch. Then the click handlers, the gold balance observer, a 20-second timer
 * that restarts itself and the reward progress views are set up. Each gold balance update redraws
 * the balance text, swaps an animation, recomputes progress and may pulse a container. Routes are
 * looked up by key in RouteRegistry and resolved with this fragment and a CountdownState.
 */
package app.treasure.ui

import app.config.RouteRegistry
import app.cache.monitor.EventBridge
import app.core.service.track.LaunchState
import app.ui.base.BaseVmBindingFragment
import app.core.AppCore
import app.selrevex.RewardManager
import app.route.resolver.RouteResolver
import app.route.resolver.CountdownState
import app.progress.store.AnimationState
import app.databinding.layouts2.PageLayoutBinding
import app.ui.menu.sections.SectionItemFactory
import view.slide.EdgeSlider
import app.countdown.view.CountdownView
import app.ui.menu.MenuView
import app.timer.rx.CountdownTimer
import app.init.lifecycle.SdkManager
import app.log.core.Log2
import app.text.codec.secure.strings.StringDecoder

import com.strings.secure.StringCipher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.util.Consumer

import com.gallaren.treasure.R

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class StepTreasureFragment : BaseVmBindingFragment<PageLayoutBinding, SectionItemFactory>() {

    /**
     * Holds only the most recent timer subscription, which is replaced on every restart;
     * onDestroyView disposes whichever one is current.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Baseline gold balance for the pulse check; it stays 0 until observeStepCount sees its first
     * nonzero value.
     */
    var maxStepCount = 0

    private val menuView: MenuView by lazy { MenuView(this) }

    /**
     * Positions 0 to 3 each log their own event; any other position logs nothing but still opens
     * the task route.
     */
    private val stepCallback = object : MenuView.OnItemClickListener {
        override fun onItemClick(position: Int, item: CountdownView) {
            Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 27), StringCipher.decode(byteArrayOf(), 35))
            when (position) {
                0 -> EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 44), mapOf(StringDecoder.decode(byteArrayOf(), 47) to StringDecoder.decode(byteArrayOf(), 69)))
                1 -> EventBridge.logEvent(StringCipher.decode(byteArrayOf(), 241), mapOf(StringDecoder.decode(byteArrayOf(), 29) to StringDecoder.decode(byteArrayOf(), 220)))
                2 -> EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 254), mapOf(StringDecoder.decode(byteArrayOf(), 67) to StringDecoder.decode(byteArrayOf(), 195)))
                3 -> EventBridge.logEvent(StringCipher.decode(byteArrayOf(), 33), mapOf(StringCipher.decode(byteArrayOf(), 25) to StringCipher.decode(byteArrayOf(), 145)))
            }
            openTaskDialog()
        }
    }

    /**
     * All four animations are set to repeat forever before they play, so they keep looping until
     * the view goes away. The menu is filled last, after the slide is scheduled.
     */
    override fun onLazyLoad() {
        EventBridge.showMessage(StringCipher.decode(byteArrayOf(), 55))
        binding.animationFive.repeatCount = ValueAnimator.INFINITE
        binding.animationFive.playAnimation()
        binding.animationThree.repeatCount = ValueAnimator.INFINITE
        binding.animationThree.playAnimation()
        binding.animationOne.repeatCount = ValueAnimator.INFINITE
        binding.animationOne.playAnimation()
        binding.animationFour.repeatCount = ValueAnimator.INFINITE
        binding.animationFour.playAnimation()
        EdgeSlider.scheduleSlide(binding.animationOne,binding.containerThree,100)
        setupRecycler()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first launch no routing observer is registered at all; setupViews runs in both cases.
        if (!LaunchState.isFirstLaunch()) {
            AnimationState.stateData.observe(viewLifecycleOwner) {
                // The guard lets only the first emission route, so later state changes in this
                // fragment instance trigger no further navigation. Example: enabled false and
                // isSameDay false resolves the NEW_DAY route once.
                if (rewardGuard.compareAndSet(false, true)) {
                    if (it.enabled) {
                        val target = RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 222)) as RouteResolver?
                        target?.resolve(this@StepTreasureFragment, CountdownState.LOGGED_IN)
                    } else {
                        if (!AnimationState.isSameDay) {
                            val target = RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 213)) as RouteResolver?
                            target?.resolve(this@StepTreasureFragment, CountdownState.NEW_DAY)
                        } else {
                            val target = RouteRegistry.navigate(StringCipher.decode(byteArrayOf(), 224)) as RouteResolver?
                            target?.resolve(this@StepTreasureFragment, CountdownState.SAME_DAY)
                        }
                    }
                }
            }
        }
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending countdown so its finish callback cannot restart the timer after the
        // view is gone.
        timerDisposable?.dispose()
    }

    /**
     * Created with the instance, so it is already set up when onActivityCreated first reads it,
     * even though it is declared below.
     */
    private val rewardGuard = AtomicBoolean(false)
    private fun setupRecycler() {
        // The listener is attached before the items are added, so every item added here routes
        // clicks through stepCallback.
        menuView.setOnItemClickListener(stepCallback)
        menuView.addItems(binding.relativeOne, viewModel.getSectionItems())
    }

    /**
     * Called once from setupViews and again on every gold balance update. When there is no
     * unfinished level, the text, progress and image are left as they were, but the click listener
     * is still rebound.
     */
    private fun refreshRewardViews() {
        val dailyCount = RewardManager.getDailyVideoViews()
        val target = RewardManager.firstUnfinishedLevel
        Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 110), StringDecoder.decode(byteArrayOf(), 109) + target)
        if (target != null) {
            val weight = target.weight
            val gradientIndex = target.index
            // Integer truncation after scaling. Example: 3 daily views against an index of 8 gives
            // 37.5, stored as 37. The bar then gets 3 and the image falls in the 21 to 40 band.
            val percent = (dailyCount.toFloat() / target.index * 100).toInt()
            binding.textThree.text = formatWeight(weight) + ""
            binding.bottomText.text = "" + gradientIndex
            // textTwo and textOne together read as count over target, e.g. "3" and "/8".
            binding.textTwo.text = "" + dailyCount
            binding.textOne.text = "/" + gradientIndex
            binding.progressBar.progress = percent / 10
            Log2.fatalWithTag(StringDecoder.decode(byteArrayOf(), 35), StringCipher.decode(byteArrayOf(), 23) + percent)
            when {
                percent == 0 -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.x72)
                percent in 1..20 -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.ob)
                percent in 21..40 -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.ddp)
                percent in 41..60 -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.wvx)
                percent in 61..80 -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.udx)
                else -> binding.imageViewThree.background = requireActivity().getDrawable(R.drawable.shf)
            }
        }
        binding.linearContainer.setOnClickListener { onBackClick(it) }
    }

    /**
     * Uses String.format without a locale, so the default locale decides the decimal separator.
     */
    fun formatWeight(value: Float): String {
        return String.format(StringDecoder.decode(byteArrayOf(), 45), value)
    }

    // Restarts itself on every tick, so the timer keeps firing every 20 seconds.
    private fun startStepTimer() {
        timerDisposable = CountdownTimer(this).startCountdown(20, TimeUnit.SECONDS,
            onFinish = Consumer { onTimerTick(it) })
    }

    // Grows, swings between 0.9 and 1.1 twice, then settles back to normal size.
    private fun startPulseAnimation(view: ViewGroup) {
        // Each of the four steps lasts 300 ms and they run as up, down, settle, down, settle,
        // finish. That makes six steps and 1.8 seconds in total.
        val scaleUp = ValueAnimator.ofFloat(1f, 1.1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyScaleStart(view, it) }
        }
        val scaleDown = ValueAnimator.ofFloat(1.1f, 0.9f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyScaleShrink(view, it) }
        }
        val scaleSettle = ValueAnimator.ofFloat(0.9f, 1.1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyScaleRebound(view, it) }
        }
        val scaleFinish = ValueAnimator.ofFloat(1.1f, 1.0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyScaleSettle(view, it) }
        }
        scaleUp.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) { scaleDown.start() }
        })
        scaleSettle.addListener(object : AnimatorListenerAdapter() {
            // Per-call counter: the first settle sends control back to scaleDown and the second
            // settle starts scaleFinish. Starting another pulse builds new animators with their
            // own counter.
            private var count = 0
            override fun onAnimationEnd(animation: Animator) {
                if (count == 1) scaleFinish.start() else { count++; scaleDown.start() }
            }
        })
        scaleDown.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) { scaleSettle.start() }
        })
        scaleUp.start()
    }

    /**
     * A null lookup result skips navigation silently. Used by the menu and by three of the click
     * handlers.
     */
    private fun openTaskDialog() {
        val target = RouteRegistry.navigate(StringCipher.decode(byteArrayOf(), 113)) as RouteResolver?
        target?.resolve(this@StepTreasureFragment, CountdownState.TASK)
    }

    /**
     * Order matters here: the listeners and the balance observer exist before the first manual
     * refresh. The timer starts before the reward views are first drawn.
     */
    private fun setupViews() {
        bindClickListeners()
        observeStepCount()
        startStepTimer()
        refreshRewardViews()
    }

    private fun bindClickListeners() {
        binding.titleText.setOnClickListener { onHelpClick(it) }
        binding.animationOne.setOnClickListener { onTaskCardClick(it) }
        binding.animationThree.setOnClickListener { onSignInClick(it) }
        binding.imageViewOne.setOnClickListener { onBannerClick(it) }
        binding.containerFour.setOnClickListener { onCheckInClick(it) }
        binding.containerTwo.setOnClickListener { onRuleClick(it) }
        binding.relativeThree.setOnClickListener { onRedeemClick(it) }
    }

    private fun observeStepCount() {
        // The text reads the current balance from RewardManager rather than the emitted value. The
        // emitted value is used only to pick the animation and for the pulse check.
        RewardManager.getGoldBalance().observe(viewLifecycleOwner) {
            binding.fontText.text = "${RewardManager.getCurrentGoldBalance()}"
            when {
                // Thresholds are exclusive: 101 and up, 51 to 100, and 50 or less. Example: 75
                // selects i02.
                it > 100 -> binding.animationFive.setAnimation(R.raw.ljc)
                it > 50 -> binding.animationFive.setAnimation(R.raw.i02)
                else -> binding.animationFive.setAnimation(R.raw.l_l)
            }
            binding.animationFive.playAnimation()
            refreshRewardViews()
            // The baseline is set only once, from the first nonzero value, and never raised. Every
            // later value above it pulses containerTwo again. Example: with baseline 40, updates
            // of 60 and then 50 both pulse.
            if(maxStepCount==0){
                maxStepCount= it
            }else {
                if (it > maxStepCount) {
                    startPulseAnimation(binding.containerTwo)
                }
            }
        }
    }

    /**
     * The tick value is ignored; finishing simply starts a fresh 20-second countdown.
     */
    private fun onTimerTick(_tick: Long?) { startStepTimer() }

    private fun onTaskCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventBridge.logEvent(StringCipher.decode(byteArrayOf(), 174), mapOf(StringCipher.decode(byteArrayOf(), 16) to StringDecoder.decode(byteArrayOf(), 107)))
        openTaskDialog()
    }

    private fun onSignInClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 86), mapOf(StringCipher.decode(byteArrayOf(), 143) to StringDecoder.decode(byteArrayOf(), 152)))
        openTaskDialog()
    }

    private fun onBannerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 125), mapOf(StringDecoder.decode(byteArrayOf(), 112) to StringDecoder.decode(byteArrayOf(), 229)))
        openTaskDialog()
    }

    private fun onCheckInClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Check-in, rule and redeem each log their own event and resolve their own route key with
        // ENTRY, instead of opening the task route.
        EventBridge.logEvent(StringCipher.decode(byteArrayOf(), 142), mapOf(StringCipher.decode(byteArrayOf(), 81) to StringDecoder.decode(byteArrayOf(), 164)))
        val target = RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 65)) as RouteResolver?
        target?.resolve(this@StepTreasureFragment, CountdownState.ENTRY)
    }

    private fun onRuleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventBridge.logEvent(StringDecoder.decode(byteArrayOf(), 71), mapOf(StringDecoder.decode(byteArrayOf(), 203) to StringCipher.decode(byteArrayOf(), 218)))
        val target = RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 91)) as RouteResolver?
        target?.resolve(this@StepTreasureFragment, CountdownState.ENTRY)
    }

    private fun onRedeemClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventBridge.logEvent(StringCipher.decode(byteArrayOf(), 251), mapOf(StringCipher.decode(byteArrayOf(), 180) to StringCipher.decode(byteArrayOf(), 51)))
        val target = RouteRegistry.navigate(StringCipher.decode(byteArrayOf(), 74)) as RouteResolver?
        target?.resolve(this@StepTreasureFragment, CountdownState.ENTRY)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The completion callback is empty, so nothing in the fragment reacts to the result.
        AppCore.request(StringCipher.decode(byteArrayOf(), 62)).load(requireContext()) {}
    }

    private fun onHelpClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Passes the user id from RewardManager and a fixed false flag along with the decoded key.
        SdkManager.getInstance().sendReport(StringDecoder.decode(byteArrayOf(), 206), RewardManager.getUserId(), false)
    }

    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field instead of through a getter.
         */
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 138)
    }

}

/**
 * Each of these four helpers copies the animator's current value into both scale axes, so the view
 * scales evenly. The cast to Float holds because every animator is built with ofFloat.
 */
private fun applyScaleStart(view: ViewGroup, it: ValueAnimator) {
    val scale = it.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

private fun applyScaleShrink(view: ViewGroup, it: ValueAnimator) {
    val scale = it.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

private fun applyScaleRebound(view: ViewGroup, it: ValueAnimator) {
    val scale = it.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

private fun applyScaleSettle(view: ViewGroup, it: ValueAnimator) {
    val scale = it.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}
