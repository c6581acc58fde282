package com.selradex.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.gallaren.treasure.R

/**
 * 垂直进度条控件，支持进度变化监听和进度显示。
 */
class VerticalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 进度条的宽度和高度
    private var width = 0
    private var height = 0

    // 进度条画笔，用于绘制进度条
    private val barPaint = Paint()

    // 文本画笔
    private val textPaint = Paint()

    // 进度条颜色，默认红色
    private var progressColor = Color.RED

    // 文本颜色，默认黑色
    private var textColor = Color.BLACK

    // 进度条圆角半径
    private var cornerRadius = 5.0f

    // 文本大小，以像素为单位
    private var textSize = 12.0f

    // 内边距
    private var innerPadding = 2.0f

    // 进度条当前的矩形区域
    private val barRect = RectF()

    // 最大进度
    private var maxProgress = 0

    // 当前进度
    private var progress: Int = 0

    // 顶部坐标，用于计算绘制区域
    private var barTop = 0f

    /**
     * 回调接口，用于通知进度变化。
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(progress: Int)
    }

    // 进度变化监听器
    private var onProgressChangeListener: OnProgressChangeListener? = null

    init {
        // 获取自定义属性
        val array =
            context.obtainStyledAttributes(attrs, intArrayOf(R.attr.wzm, R.attr.h4p, R.attr.c8t, R.attr.ff8, R.attr.fe4, R.attr.tl4))
        progressColor = array.getColor(1, progressColor) // 进度条颜色
        cornerRadius = array.getDimension(2, cornerRadius) // 进度条圆角半径
        maxProgress = array.getInt(0, maxProgress) // 最大进度
        textColor = array.getColor(3, textColor) // 文本颜色
        textSize = array.getDimension(5, textSize) // 文本大小
        innerPadding = array.getDimension(4, innerPadding) // 内边距
        array.recycle() // 释放资源

        // 初始化画笔
        barPaint.color = progressColor
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
    }

    /**
     * 绘制进度条。
     *
     * @param canvas 画布
     */
    private fun drawBar(canvas: Canvas) {
        // 定义进度条的矩形区域
        barRect.apply {
            left = 0f
            right = width.toFloat()
            top = barTop
            bottom = height.toFloat()
        }

        // 绘制进度条
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint)

        // 通知监听器进度变化
        onProgressChangeListener?.onProgressChanged(barRect.height().toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            // 计算进度条顶部的位置
            barTop = if (progress == 0) {
                height * 0.95f // 初始进度为0时，显示少量进度
            } else {
                height - (progress.toFloat() / maxProgress * height) // 根据进度计算顶部位置
            }

            // 绘制进度条
            drawBar(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec) // 获取期望宽度
        val desiredHeight = MeasureSpec.getSize(heightMeasureSpec) // 获取期望高度
        setMeasuredDimension(desiredWidth, desiredHeight) // 设置测量后的尺寸
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w // 更新宽度
        height = h // 更新高度
    }

    /**
     * 设置进度条颜色。
     *
     * @param color 颜色资源 ID
     */
    fun setProgressColor(@ColorRes color: Int) {
        barPaint.color = ContextCompat.getColor(context, color) // 获取颜色并设置
        invalidate() // 重绘进度条
    }

    /**
     * 设置最大进度值。
     *
     * @param maxProgress 最大进度
     */
    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate() // 重绘进度条
    }

    /**
     * 设置进度变化监听器。
     *
     * @param listener 监听器
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        onProgressChangeListener = listener
    }

    /**
     * 设置进度值。
     *
     * @param progress 进度值
     */
    fun setProgress(progress: Int) {
        this.progress = progress // 更新进度
        invalidate() // 进度更新后重绘
    }

}
