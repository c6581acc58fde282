package app.counter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.crypt.strings.decoder.StringDecoder
import app.lib.core.common.log.output.impl.LogUtils
import app.cache.monitor.EventBridge
import app.config.RouteRegistry
import app.storage.kv.ToastUtil
import app.ui.lottery.counter.model.Settings
import app.ui.timer.countdown.state.CountdownState
import app.ui.timer.countdown.state.RouteResolver
import com.jni.strings.NativeStringDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LotteryFragment : BaseFragment<LotteryFragmentBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this)[LotteryFragmentViewModel::class.java]
    }

    private val logger = LogUtils()

    private var isRefresh = false

    private val mContext by lazy { context }

    private var isFirst: Boolean = true

    override fun onSupportVisible() {
        super.onSupportVisible()

        logger.fatalMessage(string(R.string.log_fragment_visible)+" ${this.javaClass.simpleName}")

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
            viewModel.settingsState.collect { state ->

                if (state?.isSuccess == true) {

                    logger.fatalMessage(string(R.string.log_fragment_item_update)+" $isRefresh")

                    // 在非刷新状态下加载缓存数据
                    if(isRefresh.isFalse()) {
                        GoldDeviser.started(mContext!!)?.let {
                            // 使用 settingsUI 方法绑定 GoldDeviser 到视图
                            settingsUI(it, binding.settings, state.data)
                        }
                    }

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
                    CounterState.getInstance()

                    RouteRegistry.ServiceLocator.navigate(string(R.string.route_lottery))?.resolve(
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
                CounterState.getInstance()

                RouteRegistry.ServiceLocator.navigate(string(R.string.route_lottery_records))?.resolve(
                    this@LotteryFragment,
                    it
                )
            }
        }

        binding.navBar.setOnLeftClickListener {
            click(binding.navBar.getStartIconImageView())
            activity?.onBackPressed()
        }

        binding.swipeRefresh.setOnRefreshListener {

            // 设置刷新标识
            isRefresh = true

            // 刷新页面
            viewModel.reloadLoadData()
        }

        // 将父 Fragment 中的 swipeRefresh 引用传递给子 Fragment
        (activity as? MainActivity)?.getSwipeRefresh()?.let {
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
            isFirst = false
            return
        }

        // 刷新页面
        viewModel.reloadLoadData()
    }

    inner class AutoLotteryCountJob(private val autoLottery : Boolean){
        suspend fun run() {
            val joinAutoLottery = viewModel.settingsState.value?.isEnabled
            joinAutoLottery?.let {

                logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 48) + it)
                logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 155) + autoLottery)

                if (it.isFalse()) return@let

                if(autoLottery.isTrue()) {

                    logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 161) + CounterState.position)

                    if (CounterState.position >= 3) {

                        // 停止等待
                        CounterState.loading.value = false

                        // 关闭自动购彩
                        binding.settings.lotteryView.autoLottery = false

                        logger.fatalMessage(StringDecoder.decode(byteArrayOf(), 97) + it)

                        // 提示消息
                        ToastUtil.showToast(NativeStringDecoder.decode(byteArrayOf(), 68))

                        return
                    }

                    EventBridge.logEvent(
                        NativeStringDecoder.decode(byteArrayOf(), 17),
                        mapOf(
                            NativeStringDecoder.decode(byteArrayOf(), 85) to StringDecoder.decode(byteArrayOf(), 228)
                        )
                    )

                    // 停止等待
                    CounterState.loading.value = false

                    viewModel.reload()

                }
            }
        }
    }

    inner class FlagResetJob(private val state: Settings, private val joinAutoLottery: Ref.BooleanRef){
        suspend fun run() {
            val isGlobalEnabled = state.isEnabled

            logger.fatalMessage(StringDecoder.decode(byteArrayOf(), 2) + isGlobalEnabled)

            if (isGlobalEnabled.isTrue()) {

                // 只在首次满足条件时处理一次
                if(joinAutoLottery.element){

                    joinAutoLottery.element = false

                    viewModel.reload()

                    EventBridge.logEvent(
                        StringDecoder.decode(byteArrayOf(), 15),
                        mapOf(
                            StringDecoder.decode(byteArrayOf(), 122) to StringDecoder.decode(byteArrayOf(), 217)
                        )
                    )
                }
            }
        }
    }

    inner class RefreshDispatchJob(private val state: CountdownState){
        fun run() {
            // 获取路由解析器
            val routeResolver = RouteRegistry.ServiceLocator.navigate(NativeStringDecoder.decode(byteArrayOf(), 75)) as RouteResolver?
            // 使用 RouteResolver 来解析路由
            routeResolver?.resolve(this@LotteryFragment, state)
        }
    }

}
