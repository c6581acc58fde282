package com.selradex.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.crypt.strings.codec.core.StringDecoder
import app.progress.databinding.layout.DialogSpec
import app.progress.adapter.LabeledValue
import app.progress.adapter.ProgressAdapter
import app.progress.adapter.ProgressValue
import app.settings.observer.NetworkChangeObserver
import app.ui.fragment2.DateUtils
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder
import java.util.Collections

/**
 * 根据提供的数据显示直方图
 */
class HistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val binding: DialogSpec
    private val histogramData = ArrayList<ProgressValue>()
    private var maxValue = 0
    private var total = 0
    private val dates = DateUtils.getWeekDates()
    private val adapter = ProgressAdapter()
    private var moreDetailAction: () -> Unit = {}
    private var rangeText = "" // 初始化日期范围
    private var totalLabel = "" // 初始化总数文本

    init {
        // 填充布局并获取绑定类
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rat, this, true)
        // 初始化数据
        histogramData.clear()
        dates.forEach {
            histogramData.add(ProgressValue(it.time)) // 生成带有时间戳的 ProgressValue 实例
        }

        val firstDate = histogramData.first() // 获取第一个日期的进度值
        val lastDate = histogramData.last() // 获取最后一个日期的进度值
        rangeText =
            firstDate.timestamp.let { DateUtils.formatDate(it, NativeStringDecoder.decodeString(byteArrayOf(),
                136
            )) } + NativeStringDecoder.decodeString(byteArrayOf(), 244) + // 使用日期工具类方法将时间戳格式化为日期
                    lastDate.timestamp.let { DateUtils.formatDate(it, StringDecoder.decodeAndDecrypt(byteArrayOf(),
                        179
                    )) } // 进行相同的操作
        // 使用日期范围和总数构建最终文本
        binding.tvSummary.text =
            rangeText + StringDecoder.decodeAndDecrypt(byteArrayOf(), 177) + total + totalLabel + ")"

        binding.rvHistogram.layoutManager = GridLayoutManager(context, 7) // 设置 RecyclerView 管理器
        binding.rvHistogram.adapter = adapter // 设置 RecyclerView 适配器
        adapter.setItems(histogramData)

        // 设置点击监听器
        binding.btnMoreDetail.setOnClickListener {
            moreDetailAction() // 触发详细操作
        }
    }

    // 清除进度值
    fun clearProgress() {
        histogramData.forEach {
            it.progress = 0 // 将进度值重置为零
        }
        refresh()
    }

    fun refresh() {
        computeTotals() // 更新总数和最大值
        // 根据范围和总数更新文本显示
        binding.tvSummary.text =
            rangeText + StringDecoder.decodeAndDecrypt(byteArrayOf(), 139) + totalLabel + total + ")"
        adapter.maxProgress = maxValue // 设置适配器的最大进度
        adapter.notifyDataSetChanged() // 通知适配器数据已更改
    }

    fun computeTotals() {
        total = 0
        histogramData.forEach { total += it.progress } // 计算总数
        maxValue = Collections.max(histogramData.map { it.progress })
    }

    fun getHistogramData(): ArrayList<ProgressValue> = histogramData

    // 生命周期事件处理
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        NetworkChangeObserver(owner).setListener(object : NetworkChangeObserver.ChangeListener {
            override fun onChange() {
                for ((index, date) in DateUtils.getWeekDates().withIndex()) {
                    if (histogramData.size > index) {
                        histogramData[index].timestamp = date.time // 更新时间戳
                    }
                }
                histogramData.first().let { firstDate ->
                    histogramData.last().let { lastDate ->
                        rangeText =
                            firstDate.timestamp.let { DateUtils.formatDate(it, NativeStringDecoder.decodeString(byteArrayOf(), 97)) } +
                                    NativeStringDecoder.decodeString(byteArrayOf(), 120) +
                                    lastDate.timestamp.let { DateUtils.formatDate(it, NativeStringDecoder.decodeString(byteArrayOf(), 3)) }
                    }
                }
                refresh()
            }
        })
    }

    fun setList(list: List<LabeledValue>) {
        if (list.isNotEmpty()) {
            histogramData.forEach { it.progress = 0 } // 列表中没有的日期清零
            list.forEach { labeledValue ->
                for (progressValue in histogramData) {
                    if (progressValue.timestamp.let { DateUtils.formatDate(it,
                            NativeStringDecoder.decodeString(byteArrayOf(), 117)
                        ) } == labeledValue.text
                    ) {
                        progressValue.progress = labeledValue.value
                        break
                    }
                }
            }
            refresh()
        } else {
            clearProgress()
        }
    }

    fun setMoreDetailAction(action: () -> Unit) {
        moreDetailAction = action
    }
}
