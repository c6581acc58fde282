/*
 * Shows a list of ten preset items and keeps its header updated with a daily count and a step
 * total. setupViews first loads the list and a count header into ItemGroupViewModel, then wires a
 * network observer, the RecyclerView and two LiveData observers. The adapter gets its data only
 * through groupsData. The initial load and each network change both call DailyCounter.recordVisit
 * before pushing a fresh type 0 header, while step events push a type 1 header.
 */
package app.ranking.section

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.db.ActivityController
import app.model2.ListItem
import app.sdk.bridge.JsonStore
import app.settings.observer.NetworkChangeObserver
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.DailyCounter
import app.ui.density.ResourceHelper
import app.ui.run.databinding.RecyclerBinding
import app.ui.run.stub.RankListViewModel
import app.viewmodel.HeaderItem
import app.viewmodel.ItemGroupViewModel
import com.gallaren.treasure.R

class TreasureFragment : BaseBindingFragment<RecyclerBinding, RankListViewModel>(R.layout.fs3) {
    private lateinit var lifecycleHelper: NetworkChangeObserver
    /**
     * May be null, in which case no step observer is registered. Each event with a non-null steps
     * list becomes a type 1 header holding the sum of currentStep: steps of 120 and 80 give
     * HeaderItem(1, 200), and an empty list gives 0.
     */
    private val dataSource by lazy { JsonStore.get(ActivityController::class.java) }
    private val adapter by lazy { DialogSpec() }
    /**
     * Holds both the items and the headers, and its groupsData is what the adapter shows, so
     * changes go through setItems and addHeader rather than through the adapter.
     */
    private val eventSender by lazy { ItemGroupViewModel() }
    /**
     * initData runs first so the list and first header are in the view model before the observers
     * and adapter are attached.
     */
    override fun setupViews() {
        // 1. 数据初始化
        initData()

        // 2. 网络状态监听
        initNetworkListener()

        // 3. 列表初始化
        initRecyclerView()

        // 4. 事件监听（列表数据、进度更新）
        initEventObservers()
    }

    /**
     * 网络监听
     */
    private fun initNetworkListener() {
        // 网络状态变化回调
        lifecycleHelper = NetworkChangeObserver(viewLifecycleOwner)
        lifecycleHelper.setListener(object : NetworkChangeObserver.ChangeListener {
            override fun onChange() {
                // 网络状态变化时记录访问并刷新今日计数
                DailyCounter.recordVisit()
                // The visit is recorded before the resend, so the header carries the updated
                // DailyCounter.getCount value.
                sendInitialEvent()
            }
        })
    }

    /**
     * 列表初始化（配置Adapter与布局）
     */
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TreasureFragment.context)
            // Both names are qualified because inside apply the bare context and adapter resolve
            // to the RecyclerView's own properties, and an unqualified adapter = adapter would
            // assign the view's adapter to itself.
            adapter = this@TreasureFragment.adapter
        }
    }

    /**
     * 事件监听（数据变化响应）
     */
    private fun initEventObservers() {
        // 列表数据更新
        eventSender.groupsData.observe(viewLifecycleOwner) { groups ->
            adapter.setList(groups)
        }

        // 步数/进度更新（来自数据源事件）
        dataSource?.events?.observe(viewLifecycleOwner) { event ->
            event.steps?.let { stepList ->
                eventSender.addHeader(HeaderItem(1, stepList.sumOf { it.currentStep }))
            }
        }

    }


    // 初始化数据
    private fun initData() {
        // 构建数据+初始进度
        eventSender.setItems(buildCoinDataList())
        sendInitialEvent()
    }

    private fun sendInitialEvent() {
        // 推送今日计数
        eventSender.addHeader(HeaderItem(0, DailyCounter.getCount()))
    }
    private fun buildCoinDataList(): MutableList<ListItem> {
        // Building the list records a visit, so the header that initData sends right after already
        // counts it.
        DailyCounter.recordVisit()
        // Ten entries with numbers rising from 1 to 100000. The first five end in 0 and the last
        // five in 1, all share mfk as the second drawable, and the five first drawables repeat in
        // the same order in both halves.
        return mutableListOf(
            ListItem(
                R.drawable.n6w,
                R.drawable.mfk, ResourceHelper.getString(R.string.p_m), 1, 0
            ),
            ListItem(
                R.drawable.u8y,
                R.drawable.mfk, ResourceHelper.getString(R.string.kun), 3, 0
            ),
            ListItem(
                R.drawable.ljo,
                R.drawable.mfk, ResourceHelper.getString(R.string.hp4), 7, 0
            ),
            ListItem(
                R.drawable.gqi,
                R.drawable.mfk, ResourceHelper.getString(R.string.eof), 30, 0
            ),
            ListItem(
                R.drawable.es9,
                R.drawable.mfk, ResourceHelper.getString(R.string.hap), 365, 0
            ),
            ListItem(
                R.drawable.n6w,
                R.drawable.mfk, ResourceHelper.getString(R.string.psg), 1000, 1
            ),
            ListItem(
                R.drawable.u8y,
                R.drawable.mfk, ResourceHelper.getString(R.string.a8r), 5000, 1
            ),
            ListItem(
                R.drawable.ljo,
                R.drawable.mfk, ResourceHelper.getString(R.string.ogp), 10000, 1
            ),
            ListItem(
                R.drawable.gqi,
                R.drawable.mfk, ResourceHelper.getString(R.string.jv2), 20000, 1
            ),
            ListItem(
                R.drawable.es9,
                R.drawable.mfk, ResourceHelper.getString(R.string.ppa), 100000, 1
            ),
        )
    }

    override fun createViewModel(): RankListViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
        // configuration changes.
        return ViewModelProvider(this).get(RankListViewModel::class.java)
    }
}
