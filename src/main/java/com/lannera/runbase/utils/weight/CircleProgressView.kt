/*
 * Draws a circular progress ring: a full-sweep background arc and, on top of it, a progress arc
 * whose sweep is proportional to progress/maxProgress. XML attributes fill the colours, widths,
 * angles and dash settings, and the two Paints are set up once in the constructor. onMeasure
 * forces a square view, onSizeChanged derives the radius and arc bounds from that width and
 * rebuilds the dash effect, and onDraw paints the track and then the progress. The setters only
 * change state and invalidate, so the next draw picks them up.
 */
package com.lannera.runbase.utils.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withRotation
import androidx.core.graphics.withTranslation
import com.gallaren.treasure.R

class CircleProgressView : View {
    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private var backgroundColor = Color.BLACK
    private var progressColor = Color.RED
    private var overProgressColor = Color.RED
    private var radius = 0f
    private var canvasSize = 0
    private val arcBounds = RectF()
    private var strokeWidth = 8f
    private var dashWidth = 10f
    private var dashCount = 30

    private var startAngle = -90f
    private var sweepAngle = 360f
    private var overProgressEnabled = false
    private var progressStrokeWidth = 0f

    private var maxProgress = 0
    private var progress = 0

    private var dashed = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressView
        )
        backgroundColor = ta.getColor(R.styleable.CircleProgressView_backgroundColor, Color.BLACK)
        progressColor = ta.getColor(R.styleable.CircleProgressView_progressColor, Color.RED)
        overProgressColor =
            ta.getColor(R.styleable.CircleProgressView_overProgressColor, Color.RED)
        overProgressEnabled =
            ta.getBoolean(R.styleable.CircleProgressView_overProgressEnabled, false)
        strokeWidth = ta.getDimension(R.styleable.CircleProgressView_strokeWidth, strokeWidth)
        progressStrokeWidth =
            ta.getDimension(R.styleable.CircleProgressView_progressStrokeWidth, progressStrokeWidth)
        maxProgress = ta.getInt(R.styleable.CircleProgressView_maxProgress, maxProgress)
        progress = ta.getInt(R.styleable.CircleProgressView_progress, 0)
        dashed = ta.getBoolean(R.styleable.CircleProgressView_dashed, dashed)
        dashWidth = ta.getDimension(R.styleable.CircleProgressView_dashWidth, dashWidth)
        dashCount = ta.getInt(R.styleable.CircleProgressView_dashCount, dashCount)
        startAngle = ta.getFloat(R.styleable.CircleProgressView_startAngle, startAngle)
        sweepAngle = ta.getFloat(R.styleable.CircleProgressView_sweepAngle, sweepAngle)

        ta.recycle()

        // A progressStrokeWidth left at 0 means "same as the track", so the progress arc falls
        // back to strokeWidth.
        if (progressStrokeWidth == 0f) {
            progressStrokeWidth = strokeWidth
        }

        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.isAntiAlias = true
        backgroundPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressStrokeWidth
        progressPaint.isAntiAlias = true
    }

    /**
     * Only the width is used, which relies on onMeasure having made the view square.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasSize = w
        // w / 2 is integer division: for w = 201 and strokeWidth 8, radius = 100 - 4 = 96, while
        // the bounds below use 100.5 - 4 = 96.5.
        radius = w / 2 - strokeWidth / 2f
        // Bounds are centred on the origin and inset by half the stroke so the stroke stays inside
        // the view; drawing code translates to the view centre first.
        arcBounds.set(
            -(w / 2f - strokeWidth / 2f),
            -(w / 2f - strokeWidth / 2f),
            w / 2f - strokeWidth / 2f,
            w / 2f - strokeWidth / 2f
        )
        updateDashEffect()
    }

    /**
     * Dashes are spread along the arc length of sweepAngle at the current radius, so this must run
     * after radius is known.
     */
    private fun updateDashEffect() {
        val radians = Math.toRadians(sweepAngle.toDouble())
        val circumference = (radians * radius).toFloat()

        if (dashed) {
            // Example: sweep 360 and radius 100 give circumference ≈ 628.3; with dashWidth 10 and
            // dashCount 30, gap = (628.3 - 300) / 30 ≈ 10.94.
            val dashGap = (circumference - dashWidth * dashCount) / dashCount
            val intervals = ArrayList<Float>()

            // dashCount is the total number of interval entries: even indices are dash lengths,
            // odd indices are gaps.
            repeat(dashCount) { index ->
                if (index % 2 == 0) {
                    intervals.add(dashWidth)
                } else {
                    intervals.add(dashGap)
                }
            }

            progressPaint.pathEffect = DashPathEffect(intervals.toFloatArray(), 0f)
        } else {
            // The progress paint only gets round caps when not dashed; the track paint always has
            // them.
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
    }

    private fun drawTrack(canvas: Canvas) {
        val middle = canvasSize
        // Translating to the centre matches the origin-centred arcBounds, and rotating by
        // startAngle lets the arc start at 0°; the default of -90 puts the start at the top.
        canvas.withTranslation(middle / 2f, middle / 2f) {
            withRotation(startAngle) {
                drawArc(arcBounds, 0f, sweepAngle, false, backgroundPaint)
            }
        }
    }

    private fun drawProgress(canvas: Canvas) {
        val middle = canvasSize
        canvas.withTranslation(middle / 2f, middle / 2f) {
            withRotation(startAngle) {
                // The colour is re-derived on every draw, so any earlier colour on progressPaint
                // is replaced here.
                val targetProgress = computeSweepAngle()
                updateProgressColor()
                drawArc(arcBounds, 0f, targetProgress, false, progressPaint)
            }
        }
    }

    private fun computeSweepAngle(): Float {
        // Progress is clamped to maxProgress, so the arc never exceeds sweepAngle. Example:
        // progress 80 with max 60 and sweep 360 gives a full 360; progress 30 gives 180.
        val currentProgress = if (progress >= maxProgress) maxProgress else progress
        return (currentProgress.toFloat() / maxProgress) * sweepAngle
    }

    private fun updateProgressColor() {
        val color = when {
            // The over-progress colour applies only when the flag is on and progress has reached
            // or passed the maximum.
            progress >= maxProgress && overProgressEnabled -> overProgressColor
            else -> progressColor
        }
        progressPaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            drawTrack(it)
            drawProgress(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The smaller of the two spec sizes becomes both dimensions, keeping the ring circular.
        val size = Math.min(width, height)
        setMeasuredDimension(size, size)
    }

    fun setMaxProgress(value: Int) {
        // 0 is stored as 1 so the division in computeSweepAngle never has a zero divisor through
        // this setter.
        maxProgress = if (value == 0) 1 else value
        invalidate()
    }

    fun setOverProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
