/*
 * Drives a prize wheel page. The view model emits a weighted entry, and the fragment rotates the
 * header icon to that entry's sector through goldAnimator. When the rotation ends, it plays a
 * result clip picked by the same weight and then, after a short delay, resolves a route with a
 * CountdownState. Shared progress lives in CounterState: position counts unrewarded prompt
 * attempts, a true loading value re-requests ranges after one second, and remaining mirrors the
 * auto-draw count into settings. setupObservers uses binding and viewLifecycleOwner, so it needs a
 * created view. The nested jobs and PromptCallback feed attempt results back into the same
 * CounterState fields the observers watch.
 */
package app.counter

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.cache.monitor.WeightedPicker
import app.config.RouteRegistry
import app.crypt.strings.StringDecoder
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.log.core.Log2
import app.reader.viewmodel.ReaderViewModel
import app.settings3.WalletBalance
import app.sound.SoundPlayer
import app.startup.config.SdkBootstrap
import app.subscriptions.impl.SubscriptionManager
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.DialogSpec
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.LifecycleAnimator
import FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation.LifecycleAnimatorFactory
import app.route.resolver.CountdownState
import app.route.resolver.RouteResolver
import app.sync.probe.ConnectivityScheduler
import app.ui.base.BaseVmBindingFragment
import app.ui.binding.layouts.MainPageBinding
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.view.click.clicks
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.monitor.EventBridge
import app.storage.kv.ToastUtil
import app.settings3.Settings2 as Settings
import kotlin.jvm.internal.Ref
import app.descriptor.table.TaskRequest
import app.dialog3.PromptDialogFragment

class LotteryFragment : BaseVmBindingFragment<MainPageBinding, ReaderViewModel>() {

    companion object {
        private const val RETRY_LIMIT = 3L
        private const val LEVEL_FIVE = 5
        private const val LEVEL_FOUR = 4
        private const val ANIMATION_DURATION = 2000L
    }

    /**
     * Rotates the wheel. Its state callback counts a spin on start and chains into
     * playLotteryAnimation on end. onDestroyView sets it to null, after which rotateView does
     * nothing.
     */
    private var goldAnimator: LifecycleAnimator? = null
    private var pendingAnimator: LifecycleAnimator? = null
    /**
     * Latest entry from rangesLiveData. Its weight selects the wheel sector, the result clip and
     * the countdown state, so it is stored before the rotation starts.
     */
    private var weightedEntry: WeightedPicker.WeightedEntry<IntRange>? = null
    /**
     * Incremented once per rotation start and never reset in this class.
     */
    private var lotteryCount = 0
    /**
     * Start angle of the next spin, held as the previous end angle modulo 360 (one of 180, 225,
     * 270 or 315 once a spin has run), so each spin begins where the last one visually stopped.
     */
    private var currentAngle = 0f
    private var unusedOffset = 0f

    /**
     * A getter, so the tag logger is looked up on every access rather than kept.
     */
    private val logger
        get() = Log2.getTagLogger(LotteryFragment::class.java.simpleName)

    /**
     * setupObservers runs before observeCounters, so goldAnimator already exists when the first
     * range entry can trigger a rotation.
     */
    override fun onLazyLoad() {
        viewModel.loadSettings()
        viewModel.loadTitle()
        reserved()
        setupObservers()
        observeCounters()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val key = SdkBootstrap.instance.decodeString(NativeStringDecoder.decodeString(byteArrayOf(), 18))
        logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 59) + key)
        // Resets the attempt count to zero on every view creation, so the three-attempt limit
        // starts over each time the page is built.
        CounterState.apply {
            label = key
            position = 0
        }
        viewModel.bindRouteParams()
        EventBridge.logEvent(
            NativeStringDecoder.decodeString(byteArrayOf(), 71),
            mapOf<String, String>()
        )
    }

    private fun setupObservers() {
        val fragment = this
        // Any change in gold balance recomputes the header progress background and re-sets the
        // action button listener.
        RewardManager.getGoldBalance().observe(viewLifecycleOwner) {
            updateProgress()
        }

        // The factory hands back state data observed with the fragment as owner. A start event
        // counts a spin and an end event starts the result clip, so the clip only begins after the
        // wheel stops.
        goldAnimator = LifecycleAnimatorFactory().create(this, DialogSpec.DEFAULT) { data ->
            data.observe(fragment) { state ->
                if (state.isStarted) {
                    logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 44))
                    lotteryCount += 1
                } else if (state.isEnded) {
                    logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 119))
                    playLotteryAnimation()
                }
            }
        }

        // A second observer on the same balance, kept apart from the progress one, writes the
        // value into the footer.
        RewardManager.getGoldBalance().observe(viewLifecycleOwner) { gold ->
            binding.footerBinding.setUserGold(gold)
        }

        binding.avatarImage.setOnClickListener { requireActivity().finish() }
        // Tapping the footer resolves the route with ENTRY and then switches auto-draw off.
        binding.footerBinding.setOnClickListener {
            EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 54))
            val router = RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 38)) as RouteResolver?
            router?.resolve(fragment, CountdownState.ENTRY)
            binding.headerBinding.autoLotterySwitch.setAutoLottery(false)
        }

        // Each settings value pushes both the draw count and the enabled flag into the header
        // switch.
        viewModel.settingsLiveData.observe(this) { settings ->
            binding.headerBinding.autoLotterySwitch.setAutoNum(settings.interval)
            binding.headerBinding.autoLotterySwitch.setAutoLottery(settings.isEnabled)
        }

        // The remaining count goes to the switch, the view model interval and storage.
        // updateInterval runs before saveCurrent so the new interval is what gets saved.
        CounterState.remaining.observe(this) { remaining ->
            binding.headerBinding.autoLotterySwitch.setAutoNum(remaining)
            viewModel.updateInterval(remaining)
            viewModel.saveCurrent()
        }

        // Rotation targets come from fixed angles when no wallet balance is loaded; otherwise they
        // come from matching the weight against the balance fields.
        viewModel.rangesLiveData.observe(this) { entry ->
            logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 103) + entry.weight)
            weightedEntry = entry
            if (viewModel.walletBalance == null) {
                animateToLevel(entry.weight, binding.headerBinding.iconImage)
            } else {
                updateBalance(entry.weight, viewModel.walletBalance!!, binding.headerBinding.iconImage)
            }
        }

        binding.headerBinding.autoLotterySwitch.setSwitchListener { _, checked ->
            viewModel.settingsLiveData.value?.isEnabled = checked
            logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 30) + checked)
            if (checked) {
                CounterState.loading.value = true
            }
            viewModel.saveCurrent()
            val status = if (checked) {
                NativeStringDecoder.decodeString(byteArrayOf(), 17)
            } else {
                NativeStringDecoder.decodeString(byteArrayOf(), 121)
            }
            EventBridge.logEvent(
                NativeStringDecoder.decodeString(byteArrayOf(), 203),
                mapOf<String, String>(NativeStringDecoder.decodeString(byteArrayOf(), 193) to status)
            )
        }

        // throttleFirst passes the first tap in each one-second window and drops the rest, so
        // rapid presses start at most one range load per second.
        binding.headerBinding.backButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeBy(
                onNext = {
                    val hint = binding.headerBinding.hintView
                    if (hint.visibility == android.view.View.VISIBLE) {
                        hint.visibility = android.view.View.GONE
                    }
                    EventBridge.logEvent(
                        NativeStringDecoder.decodeString(byteArrayOf(), 65),
                        mapOf<String, String>(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 80) to NativeStringDecoder.decodeString(byteArrayOf(), 82)
                        )
                    )
                    viewModel.loadRanges()
                }
            )

        // Registers the fragment with SubscriptionManager, hosting its view in the header
        // container and handling callbacks with a DefaultEventHandler.
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            NativeStringDecoder.decodeString(byteArrayOf(), 58),
            createViewGroupHost(binding.headerBinding.adContainer),
            null,
            DefaultEventHandler()
        )
    }

    /**
     * Turns state changes into range loads. Both observers wait one second in a coroutine and then
     * act on the main dispatcher.
     */
    private fun observeCounters() {
        // Cleared once the first settings update has been handled
        var firstLoad = true
        // Set before observing, so the loading observer's first delivery is false and loads
        // nothing.
        CounterState.loading.value = false
        val fragment = this
        // Each settings value launches its own delayed coroutine, but the flag lets only the first
        // to finish act. Ranges therefore load at most once here, and only if auto-draw was on in
        // that settings value.
        viewModel.settingsLiveData.observe(this) { settings ->
            lifecycleScope.launch {
                delay(1000L)
                withContext(Dispatchers.Main) {
                    if (firstLoad) {
                        firstLoad = false
                        if (settings.isEnabled) {
                            fragment.viewModel.loadRanges()
                        }
                    }
                }
            }
        }

        // Unlike the settings observer, this one loads ranges on every true value, each after its
        // own delay, so two true values in a row give two loads.
        CounterState.loading.observe(this) { enabled ->
            lifecycleScope.launch {
                delay(1000L)
                withContext(Dispatchers.Main) {
                    if (enabled == true) {
                        fragment.viewModel.loadRanges()
                    }
                }
            }
        }
    }

    /**
     * Picks the header background from the share of daily views reached toward the first
     * unfinished level, then re-installs the action button listener.
     */
    private fun updateProgress() {
        val header = binding.headerBinding
        val totalProgress = RewardManager.getDailyVideoViews()
        val level = RewardManager.firstUnfinishedLevel
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 183), NativeStringDecoder.decodeString(byteArrayOf(), 93) + level)
        // When no unfinished level exists, the background stays as it was, but the button listener
        // is still set below.
        level?.let {
            val weight = it.weight
            val currentProgress = it.index
            // Example: 3 views at index 10 give 30 and the 21..40 background. An index of 0 with
            // views above 0 makes the float division infinite, which toInt clamps to
            // Int.MAX_VALUE, so the else background is used. 0 views at index 0 give NaN, which
            // toInt turns into 0.
            val percentage = (totalProgress.toFloat() / currentProgress * 100).toInt()
            Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 21), StringDecoder.decodeAndDecrypt(byteArrayOf(), 141) + percentage)
            when {
                percentage == 0 -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.x72)
                percentage in 1..20 -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.ob)
                percentage in 21..40 -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.ddp)
                percentage in 41..60 -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.wvx)
                percentage in 61..80 -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.udx)
                else -> header.backgroundView.background = requireActivity().getDrawable(R.drawable.shf)
            }
        }
        val fragment = this
        // Replaced on every progress update; the tap resolves the ENTRY route and then switches
        // auto-draw off, like the footer.
        header.actionButton.setOnClickListener {
            EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 240))
            val router = RouteRegistry.navigate(StringDecoder.decodeAndDecrypt(byteArrayOf(), 56)) as RouteResolver?
            router?.resolve(fragment, CountdownState.ENTRY)
            header.autoLotterySwitch.setAutoLottery(false)
        }
    }

    private fun updateBalanceViews(balance: WalletBalance) {
        // Compares the weight with the balance fields in order, so if two fields share a value the
        // first one wins. A null entry or no match falls to LEVEL_20.
        when (weightedEntry?.weight) {
            balance.goldCount -> startCountdown(CountdownState.LEVEL_20)
            balance.redCount -> startCountdown(CountdownState.LEVEL_75)
            balance.bagCount -> startCountdown(CountdownState.LEVEL_4)
            balance.boxCount -> startCountdown(CountdownState.LEVEL_1)
            else -> startCountdown(CountdownState.LEVEL_20)
        }
    }

    /**
     * Decrements the shared counter at once, then waits 500 ms before resolving the route with the
     * given state on the main dispatcher.
     */
    private fun startCountdown(state: CountdownState) {
        CounterState.decrement()
        val fragment = this
        lifecycleScope.launch {
            delay(500L)
            withContext(Dispatchers.Main) {
                val router = RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 38)) as RouteResolver?
                router?.resolve(fragment, state)
            }
        }
    }

    private fun launchPickerByCount() {
        // Fixed weight-to-state mapping used when no wallet balance is loaded. It pairs with the
        // fixed angles in animateToLevel.
        when (weightedEntry?.weight) {
            20 -> startCountdown(CountdownState.LEVEL_20)
            75 -> startCountdown(CountdownState.LEVEL_75)
            4 -> startCountdown(CountdownState.LEVEL_4)
            1 -> startCountdown(CountdownState.LEVEL_1)
            else -> startCountdown(CountdownState.LEVEL_20)
        }
    }

    private fun playLotteryAnimation() {
        // Local to this call. The listener added below acts on its first end event only and just
        // logs on later ones, so each listener starts at most one countdown.
        var playing = true
        binding.footerLayout.visibility = View.VISIBLE
        binding.loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 106))
                if (!playing) {
                    logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 155))
                    return
                }
                playing = false
                // Hides the footer, then chooses the countdown the same way the wheel chose its
                // angle: by fixed weight, or by balance fields when a balance is loaded.
                binding.footerLayout.visibility = View.INVISIBLE
                if (viewModel.walletBalance == null) {
                    launchPickerByCount()
                } else {
                    updateBalanceViews(viewModel.walletBalance!!)
                }
            }
        })
        // The clip follows the weight. Null or unknown weights use the same clip as weight 75.
        val animId = when (weightedEntry?.weight) {
            20 -> R.raw.v_t
            75 -> R.raw.to5
            4 -> R.raw.odh
            1 -> R.raw.byk
            else -> R.raw.to5
        }
        // The listener is added before playback begins, so the end event cannot be missed.
        binding.loadingAnimation.setAnimation(animId)
        binding.loadingAnimation.playAnimation()
    }

    // Spins the wheel several full turns and stops on the sector of the given level
    private fun animateToLevel(level: Int, view: android.view.View) {
        // Each target is four full turns plus the sector angle. For example, 1665 = 4 × 360 + 225
        // for weight 1; 1620, 1710 and 1755 end on 180, 270 and 315. Unknown weights reuse the
        // weight-1 sector.
        when (level) {
            1 -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 162))
                // Starting from currentAngle keeps the wheel from jumping back before it turns.
                // Storing 225 rather than 1665 keeps the next start within one turn.
                rotateView(view, currentAngle, 1665f)
                currentAngle = 225f
            }
            4 -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 157))
                rotateView(view, currentAngle, 1620f)
                currentAngle = 180f
            }
            20 -> {
                logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 112))
                rotateView(view, currentAngle, 1710f)
                currentAngle = 270f
            }
            75 -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 229))
                rotateView(view, currentAngle, 1755f)
                currentAngle = 315f
            }
            else -> {
                logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 30) + level)
                rotateView(view, currentAngle, 1665f)
                currentAngle = 225f
            }
        }
    }

    /**
     * Uses the same four end angles as animateToLevel but picks them by balance field: gold 270,
     * red 315, bag 180, box 225. The first matching field wins, and no match uses 225.
     */
    private fun updateBalance(level: Int, balance: WalletBalance, view: View) {
        when (level) {
            balance.goldCount -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 241))
                rotateView(view, currentAngle, 1710f)
                currentAngle = 270f
            }
            balance.redCount -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 119))
                rotateView(view, currentAngle, 1755f)
                currentAngle = 315f
            }
            balance.bagCount -> {
                logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 21))
                rotateView(view, currentAngle, 1620f)
                currentAngle = 180f
            }
            balance.boxCount -> {
                logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 215))
                rotateView(view, currentAngle, 1665f)
                currentAngle = 225f
            }
            else -> {
                logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 61) + level)
                rotateView(view, currentAngle, 1665f)
                currentAngle = 225f
            }
        }
    }

    /**
     * Sends start and end angles to goldAnimator with a fixed two-second duration. With a null
     * animator nothing runs, so no end event or result clip follows.
     */
    private fun rotateView(view: android.view.View, vararg values: Float) {
        goldAnimator?.apply {
            startAnimation(view, ANIMATION_DURATION, *values)
        }
    }

    private fun reserved() {}

    private fun isAutoLotteryOn(): Boolean {
        // Throws NullPointerException if settingsLiveData holds no value yet, or if its enabled
        // flag is null.
        return viewModel.settingsLiveData.value?.isEnabled!!
    }

    private fun isSchedulerEnabled(): Boolean {
        return ConnectivityScheduler.enabled
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showPrompt(message: String) {
        // Shows the message as a short toast after a 500 ms delay, inside lifecycleScope.
        lifecycleScope.launch {
            delay(500L)
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With both animators cleared, later rotateView calls do nothing. The sound player is
        // released together with the view.
        pendingAnimator = null
        goldAnimator = null
        SoundPlayer.release()
    }

    // The auto-lottery settings: back key, refresh, pattern and record pages, stop after three attempts
    private var isRefresh = false

    /**
     * lazy stores the first value read, so every later access returns that same context.
     */
    private val mContext by lazy { context }

    /**
     * Stays true until the first initView that finds no reissued lottery timer.
     */
    private var isFirst: Boolean = true

    override fun onSupportVisible() {
        super.onSupportVisible()

        logger.fatalMessage(string(R.string.log_fragment_visible)+" ${this.javaClass.simpleName}")

        // Installed each time the fragment becomes visible. initView installs the same behaviour.
        binding.navBar.setOnLeftClickListener {
            click(binding.navBar.getStartIconImageView())
            activity?.onBackPressed()
        }

    }

    override fun onBackPressedSupport(): Boolean {
        activity?.onBackPressed()
        return true // 返回 true 以阻止默认的返回操作
    }

    override fun initView() {

        requestWindowFlag()

        // 观察设置状态的变化
        lifecycleScope.launch {
            // Collected in lifecycleScope. A success updates the settings views, and a non-empty
            // error is only logged; the two checks are independent, so one state can do both.
            viewModel.settingsState.collect { state ->

                if (state?.isSuccess == true) {

                    logger.fatalMessage(string(R.string.log_fragment_item_update)+" $isRefresh")

                    // 在非刷新状态下加载缓存数据
                    if(isRefresh.isFalse()) {
                        // mContext must be non-null here, or the double bang throws.
                        GoldDeviser.started(mContext!!)?.let {
                            // 使用 settingsUI 方法绑定 GoldDeviser 到视图
                            settingsUI(it, binding.settings, state.data)
                        }
                    }

                    // Cleared after each successful state, whether or not the views were bound.
                    isRefresh = false

                }

                if(state?.error?.isNotEmpty() == true){
                    logger.fatalMessage(string(R.string.log_fragment_item_update_fail)+" ${state.error}")
                }
            }
        }

        // 设置视图的监听器
        binding.settings.switchAutoLottery.setOnCheckedChangeListener { _, isChecked ->
            GoldDeviser.started(mContext!!)?.let {

                // 在非刷新状态下绑定开关状态
                if(isRefresh.isFalse()) {
                    // Forwarded only outside a refresh, so switch changes while refreshing do not
                    // reach GoldDeviser.
                    bindGoldDeviserStatus(
                        requireContext(),
                        it,
                        binding.settings,
                        isChecked
                    )
                }
            }
        }

        binding.settings.tvPattern.setOnClickListener {
            lifecycleScope.launch {
                GoldDeviser.started(mContext!!)?.let {

                    logger.fatalMessage(string(R.string.log_lottery_auto_start)+" $it")

                    // 获取到 ViewModel 实例
                    CounterState

                    // Resolves the lottery route with the started GoldDeviser. Nothing happens
                    // when started returns null or no route is registered.
                    RouteRegistry.navigate<GoldDeviserRoute?>(string(R.string.route_lottery))?.resolve(
                        this@LotteryFragment,
                        it
                    )
                }
            }
        }
        binding.settings.tvAward.setOnClickListener {
        }
        binding.settings.tvRecord.setOnClickListener {
            GoldDeviser.started(mContext!!)?.let {
                // 获取到 ViewModel 实例
                CounterState

                // Same pattern as the pattern page, with the records route and no coroutine.
                RouteRegistry.navigate<GoldDeviserRoute?>(string(R.string.route_lottery_records))?.resolve(
                    this@LotteryFragment,
                    it
                )
            }
        }

        binding.navBar.setOnLeftClickListener {
            click(binding.navBar.getStartIconImageView())
            activity?.onBackPressed()
        }

        // The flag is set before the reload so the resulting successful state skips rebinding.
        binding.swipeRefresh.setOnRefreshListener {

            // 设置刷新标识
            isRefresh = true

            // 刷新页面
            viewModel.loadTitle()
        }

        // 将父 Fragment 中的 swipeRefresh 引用传递给子 Fragment
        (activity as? MainActivity)?.getSwipeRefresh()?.let {
            // The activity's refresh control is enabled only while this page's content cannot
            // scroll further up.
            binding.swipeRefresh.viewTreeObserver.addOnScrollChangedListener {
                // 只有当 RecyclerView 滑动到顶部时才启用 SwipeRefreshLayout
                it.isEnabled = !binding.swipeRefresh.canChildScrollUp()
            }
        }

        // 将父 Fragment 中的 swipeRefresh 引用传递给子 Fragment
        (activity as? MainActivity)?.getSwipeRefresh()?.let {
            binding.swipeRefresh.viewTreeObserver.addOnScrollChangedListener {
                // 只有当 RecyclerView 滑动到顶部时才启用 SwipeRefreshLayout
                it.isEnabled = !binding.swipeRefresh.canChildScrollUp()
            }
        }

        // 第一次页面恢复 并且 没有回收过lottery定时器，则不需要重新加载数据
        if(isFirst && !CounterState.lotteryReissue){
            // Only the first initView without a reissued timer skips the title reload; later
            // calls, or any call after a reissue, reload.
            isFirst = false
            return
        }

        // 刷新页面
        viewModel.loadTitle()
    }

    /**
     * Decides whether automatic drawing continues. It does nothing when settingsState holds no
     * value, auto-draw is off, or the job was built with false. Below three attempts it logs an
     * event, clears loading and requests ranges; at three or more it clears loading, turns
     * auto-draw off in the view and shows a toast.
     */
    inner class AutoLotteryCountJob(private val autoLottery : Boolean){
        suspend fun run() {
            val joinAutoLottery = viewModel.settingsState.value?.isEnabled
            joinAutoLottery?.let {

                logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 48) + it)
                logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 155) + autoLottery)

                if (it.isFalse()) return@let

                if(autoLottery.isTrue()) {

                    logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 161) + CounterState.position)

                    // position rises with each closed or failed prompt that left no pending gold,
                    // so the third such attempt stops automation.
                    if (CounterState.position >= 3) {

                        // 停止等待
                        CounterState.loading.value = false

                        // 关闭自动购彩
                        binding.settings.lotteryView.autoLottery = false

                        logger.fatalMessage(app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 97) + it)

                        // 提示消息
                        ToastUtil.showToast(NativeStringDecoder.decode(byteArrayOf(), 68))

                        // Because let is inline, this return leaves run itself.
                        return
                    }

                    EventBridge.logEvent(
                        NativeStringDecoder.decode(byteArrayOf(), 17),
                        mapOf(
                            NativeStringDecoder.decode(byteArrayOf(), 85) to app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 228)
                        )
                    )

                    // 停止等待
                    CounterState.loading.value = false

                    // Loading is cleared before the request, so the loading observer does not add
                    // a second delayed load.
                    viewModel.loadRanges()

                }
            }
        }
    }

    /**
     * Through the shared BooleanRef, only the first run that sees auto-draw enabled loads ranges
     * and logs, across every job holding that reference. Runs with auto-draw off leave the flag
     * set.
     */
    inner class FlagResetJob(private val state: Settings, private val joinAutoLottery: Ref.BooleanRef){
        suspend fun run() {
            val isGlobalEnabled = state.isEnabled

            logger.fatalMessage(app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 2) + isGlobalEnabled)

            if (isGlobalEnabled.isTrue()) {

                // 只在首次满足条件时处理一次
                if(joinAutoLottery.element){

                    joinAutoLottery.element = false

                    viewModel.loadRanges()

                    EventBridge.logEvent(
                        app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 15),
                        mapOf(
                            app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 122) to app.core.crypt.strings.decoder.StringDecoder.decode(byteArrayOf(), 217)
                        )
                    )
                }
            }
        }
    }

    inner class RefreshDispatchJob(private val state: CountdownState){
        /**
         * Resolves the route with the state given at construction; nothing happens if no resolver
         * is registered.
         */
        fun run() {
            // 获取路由解析器
            val routeResolver = RouteRegistry.navigate(NativeStringDecoder.decode(byteArrayOf(), 75)) as RouteResolver?
            // 使用 RouteResolver 来解析路由
            routeResolver?.resolve(this@LotteryFragment, state)
        }
    }

    // The prompt's result: claim, or count an attempt
    private val pageOrchestrator = object : PageOrchestrator {
        // Forwards to EventBridge.showMessage. PromptCallback reaches it through the fragment it
        // holds.
        override fun postEvent(event: String) = EventBridge.showMessage(event)
    }

    /**
     * Holds no state; each run registers a new PromptCallback bound to the given key and fragment.
     */
    object PromptCoroutine {
        // Subscribes the fragment to the prompt result for the given event key.
        fun run(eventKey: String, fragment: LotteryFragment) {
            SubscriptionManager.getInstance().registerSubscriber(fragment, NativeStringDecoder.decodeString(byteArrayOf(), 107),
                PromptCallback(eventKey, fragment))
        }

        private class PromptCallback(
            private val eventKey: String,
            private val fragment: LotteryFragment
        ) : DefaultEventHandler() {

            /**
             * A reward resets attempts to 0 and queries the amount for the stored key, passing the
             * result mode as a double.
             */
            override fun onReward(result: TaskRequest) {
                super.onReward(result)
                CounterState.position = 0
                RewardManager.queryRewardAmount(eventKey, result.mode.toDouble())
            }

            override fun onClose(result: TaskRequest) {
                super.onClose(result)
                // With gold pending, the prompt dialog is shown and the counter decremented.
                // Otherwise the attempt is counted and loading set to true, which through
                // observeCounters requests ranges again after one second. Example: position 2
                // becomes 3 and selects the final toast.
                if (RewardManager.pendingGold > 0) {
                    val dialog = PromptDialogFragment()
                    dialog.show(fragment.childFragmentManager, PromptDialogFragment::class.java.simpleName)
                    CounterState.decrement()
                } else {
                    CounterState.position = 1 + CounterState.position
                    // setValue must run on the main thread, as LiveData requires.
                    CounterState.loading.setValue(true)
                    fragment.pageOrchestrator.postEvent(NativeStringDecoder.decodeString(byteArrayOf(), 69))
                    // A different message is shown once the third attempt is reached.
                    if (CounterState.position >= 3) {
                        ToastUtil.show(app.common.text.decode.strings.StringDecoder.decodeAndDecrypt(byteArrayOf(), 47))
                    } else {
                        ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 53))
                    }
                }
            }

            /**
             * Handled the same way as a close, with its own event and toast messages.
             */
            override fun onFail(result: TaskRequest) {
                super.onFail(result)
                if (RewardManager.pendingGold > 0) {
                    val dialog = PromptDialogFragment()
                    dialog.show(fragment.childFragmentManager, PromptDialogFragment::class.java.simpleName)
                    CounterState.decrement()
                } else {
                    CounterState.position = 1 + CounterState.position
                    CounterState.loading.setValue(true)
                    fragment.pageOrchestrator.postEvent(NativeStringDecoder.decodeString(byteArrayOf(), 101))
                    // A different message is shown once the third attempt is reached.
                    if (CounterState.position >= 3) {
                        ToastUtil.show(app.common.text.decode.strings.StringDecoder.decodeAndDecrypt(byteArrayOf(), 126))
                    } else {
                        ToastUtil.show(app.common.text.decode.strings.StringDecoder.decodeAndDecrypt(byteArrayOf(), 175))
                    }
                }
            }
        }
    }
}
