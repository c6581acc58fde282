/*
 * Shows a three-column grid of Version entries whose third argument rises from 1 to 20000, and
 * reacts to step data once its lifecycle owner is created. onCreate records a visit and then calls
 * initViews, which wires the adapter and observes the ActivityController's events. Each StepPlan
 * received is summed into totalValue and passed to the LimitedItemAdapter, and the grid is
 * redrawn. The header image and its click toast both switch on whether that total exceeds 100000.
 */
package com.selradex.medalui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.bmi.data.StepPlan
import app.core2.getApplication
import app.data.db.ActivityController
import app.fragment.ui.setOnViewClick
import app.model2.Version
import app.sdk.bridge.JsonStore
import com.drakeet.multitype.MultiTypeAdapter
import app.ui.density.DailyCounter
import app.ui.density.ResourceHelper
import app.ui.list.LimitedItemAdapter
import app.ui.run.databinding.AdLog
import com.gallaren.treasure.R

class MedalView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet), DefaultLifecycleObserver {

    // 奖章列表
    private val medals = with(ResourceHelper) {
        // The first five entries pass true as the last argument, and the rest use that parameter's
        // default.
        mutableListOf(
            Version(R.drawable.efg, R.drawable.efg, 1, getString(R.string.vf), true),
            Version(R.drawable.qzn, R.drawable.h2z, 3, getString(R.string.r4b), true),
            Version(R.drawable.xef, R.drawable.gmh, 7, getString(R.string.vik), true),
            Version(R.drawable.e36, R.drawable.u2z, 30, getString(R.string.nop), true),
            Version(R.drawable.vo7, R.drawable.y24, 365, getString(R.string.jo3), true),
            Version(R.drawable.r75, R.drawable.xak, 1000, getString(R.string.p47)),
            Version(R.drawable.d2c, R.drawable.jrf, 5000, getString(R.string.pz_)),
            Version(R.drawable.vtp, R.drawable.l0_, 10000, getString(R.string.e52)),
            Version(R.drawable.e70, R.drawable.ccg, 20000, getString(R.string.d19))
        )
    }

    // 获取勋章列表
    val list: List<Version>
        get() = medals

    // 列表适配器
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            // Reading medalAdapter here creates it, so it takes DailyCounter.getCount() and the
            // current totalValue, normally 0, at this point.
            register(Version::class.java, medalAdapter)
        }
    }

    // 绑定布局
    private val binding: AdLog =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ywl, this, true)

    // 活动控制器
    private val stepProvider: ActivityController? by lazy {
        // JsonStore.get can yield null; then no events are observed and totalValue stays 0.
        JsonStore.get(
            ActivityController::class.java
        )
    }

    // 初始化
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // recordVisit runs before initViews, so the adapter's lazy getCount() read happens after
        // this visit is recorded.
        DailyCounter.recordVisit()
        initViews(owner)
    }

    // 初始化视图
    fun initViews(owner: LifecycleOwner) {
        // 设置布局管理器
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.items = medals
        // 观察步骤
        stepProvider?.events?.observe(owner, ::refreshMedals)
        // 点击事件
        binding.imageView.setOnViewClick {
            Toast.makeText(
                getApplication(),
                if (totalValue > 100000) {
                    ResourceHelper.getString(
                        R.string.opg
                    )
                } else {
                    ResourceHelper.getString(
                        R.string.dj7
                    )
                },
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // 总值
    var totalValue = 0

    // 刷新勋章
    private fun refreshMedals(plan: StepPlan) {
        // A null steps list leaves the previous total and grid untouched. The reset before summing
        // keeps totals from piling up across emissions, e.g. steps of 4000 and 6500 give 10500.
        plan.steps?.let { list ->
            totalValue = 0

            list.forEach {
                totalValue += it.currentStep
            }
            adapter.items = medals

            // The count is updated before notifyDataSetChanged so every rebound cell sees the new
            // total.
            medalAdapter.updateCurrentCount(totalValue)
            adapter.notifyDataSetChanged()
            binding.imageView.setImageResource(

                if (totalValue > 100000) {
                    R.drawable.jfe
                } else {
                    R.drawable.iwp
                }
            )

        }
    }

    // 勋章适配器
    private val medalAdapter: LimitedItemAdapter by lazy {
        LimitedItemAdapter(
            DailyCounter.getCount(), totalValue
        )
    }
}
