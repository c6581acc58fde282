/*
 * Draws a round countdown: a filled disc, a progress arc that grows clockwise from the top, and a
 * label in the centre. XML attributes set the colours, stroke width, initial text and text size,
 * and initPaints turns them into three paints plus a StaticLayout used for sizing. start creates a
 * CountDownTimer that ticks every 50 ms; each tick recomputes sweepAngle and the whole-second
 * label and invalidates, so onDraw repaints from those two fields. A CountDownListener is told
 * when start is called and when the timer finishes, and stop cancels the running timer.
 */
package com.ixletro.sdk;

import app.crypt.strings.codec.core.StringDecoder;
import app.asset.crypto.LogUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class CountDownRingView extends View {
    private static final String logTag = CountDownRingView.class.getSimpleName();
    private static final int defaultBackgroundColor = 0x50555555;
    private static final float defaultStrokeWidth = 5f;
    private static final int defaultProgressColor = 0xff6adbfe;
    private static final int defaultTextColor = 0xffffffff;
    private static final float defaultTextSize = 50f;

    /**
     * Used as the label when the layout gives no text attribute.
     */
    private String emptyText = "";
    // 背景色
    private int backgroundColor;
    // 宽度
    private float strokeWidth;
    // 进度条颜色
    private int progressColor;
    // 文本
    private String text;
    private int textColor;
    private float textSize;

    // 背景画笔
    private Paint fillPaint;
    // 文本画笔
    private TextPaint textPaint;
    // 进度动画画笔
    private Paint progressPaint;
    // 文字边界信息(长度由文字长度决定)
    private StaticLayout textLayout;
    // 扫过角度
    private float sweepAngle = 0f;
    // 总时长
    private long timeLength = 5 * 1000;
    // 倒计时主类
    public CountDownTimer timer = null;

    public CountDownRingView(Context context) {
        this(context, null);
    }

    public CountDownRingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 绑定theme
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.tyo, R.attr.bwq, R.attr.vxi, R.attr.yht, R.attr.ixd, R.attr.f6t});
        // Indices follow the order of the array above: 0 background colour, 1 progress colour, 2
        // stroke width, 3 text, 4 text colour, 5 text size. Reordering the array means changing
        // these indices too.
        backgroundColor = typedArray.getColor(0, defaultBackgroundColor);
        strokeWidth = typedArray.getDimension(2, defaultStrokeWidth);
        progressColor = typedArray.getColor(1, defaultProgressColor);
        // 文本
        String str = typedArray.getString(3);
        text = str == null ? emptyText : str;
        textSize = typedArray.getDimension(5, defaultTextSize);
        textColor = typedArray.getColor(4, defaultTextColor);
        // 回收
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The layout is sized to the text present now and is not rebuilt by setTimeLength,
        // setEndText or the timer, so onMeasure keeps using this initial size. Empty text gives a
        // width of 0.
        int textWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画背景
        int drawWidth = getMeasuredWidth();
        int drawHeight = getMeasuredHeight();
        // The disc fits the smaller side; for a 200 x 100 view the radius is 50, centred at (100,
        // 50).
        int ringRadius = (Math.min(drawWidth, drawHeight)) / 2;
        canvas.drawCircle(drawWidth / 2, drawHeight / 2, ringRadius, fillPaint);

        // 画进度条
        RectF oval;
        // The arc box is inset by half the stroke width so the stroke stays inside the disc. With
        // stroke 5 in the 200 x 100 example, it spans x 52.5 to 147.5 and y 2.5 to 97.5.
        if (drawWidth > drawHeight) {
            oval = new RectF(
                    drawWidth / 2 - ringRadius + strokeWidth / 2,
                    0 + strokeWidth / 2,
                    drawWidth / 2 + ringRadius - strokeWidth / 2,
                    drawHeight - strokeWidth / 2);
        } else {
            oval = new RectF(
                    0 + strokeWidth / 2,
                    drawHeight / 2 - ringRadius + strokeWidth / 2,
                    drawWidth - strokeWidth / 2,
                    drawHeight / 2 - strokeWidth / 2 + ringRadius);
        }
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise; 360 closes
        // the ring.
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
        // The paint is centre-aligned, so x is the midpoint. The baseline sits half the text size
        // below centre, minus the descent, which places the glyphs roughly on the vertical centre.
        canvas.drawText(text, drawWidth / 2, drawHeight / 2 - textPaint.descent() + (textPaint.getTextSize()) / 2, textPaint);
        // The translation is not undone, so anything drawn after this in onDraw would be offset.
        canvas.translate(drawWidth / 2, drawHeight / 2 - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // Without an exact size (wrap_content or an at-most limit), the view takes the size of the
        // text layout built in initPaints.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = textLayout.getWidth();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = textLayout.getHeight();
        }
        setMeasuredDimension(width, height);
    }


    /**
     * 设置倒计时回调
     *
     * @param listener
     */
    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 设置总时间
     *
     * @param timeLength
     */
    public void setTimeLength(long timeLength) {
        // Must be positive, because it is the divisor in every sweep-angle calculation. The label
        // becomes whole seconds, truncated: 5500 gives "5".
        this.timeLength = timeLength;
        this.text = timeLength / 1000 + "";
        invalidate();
    }

    /**
     * 设置结束时的文案
     *
     * @param endText
     */
    public void setEndText(String endText) {
        this.text = endText;
        if (textPaint != null && !TextUtils.isEmpty(endText)) {
            // A particular end text gets a fixed 35 px size, and nothing in this class sets the
            // size back afterwards.
            if (endText.equals(NativeStringDecoder.decodeString(new byte[]{}, 51))) {
                textPaint.setTextSize(35);
            }
        }
        invalidate();
    }

    /**
     * 开始计时
     *
     * @param progress 当前倒计时进度
     */
    public void start(final long progress) {
        // The listener hears onStart before any timer exists, and any earlier timer is cancelled
        // so only one ever drives sweepAngle.
        if (listener != null) listener.onStart();
        if (timer != null) timer.cancel();
        long remainingTime = progress;
        // A positive value is shown at once as a partial ring. Zero or a negative value starts
        // from an empty ring, and the timer then runs the full timeLength.
        if (remainingTime > 0) {
            sweepAngle = (timeLength - remainingTime) / (float) timeLength * 360.0F;
            text = remainingTime / 1000 + "";
            // When the whole-second label equals a particular value and at least 50 ms remain, a
            // substitute label replaces it; the same rule is applied on each tick.
            if (text.equals(NativeStringDecoder.decodeString(new byte[]{}, 53))) {
                if (remainingTime / 50 > 0) {
                    text = NativeStringDecoder.decodeString(new byte[]{}, 47);
                }
            }
            invalidate();
        } else {
            remainingTime = 0;
            sweepAngle = 0.0F;
        }
        LogUtil.logDebugMessage(logTag,StringDecoder.decodeAndDecrypt(new byte[]{}, 101)+timeLength+NativeStringDecoder.decodeString(new byte[]{}, 80)+remainingTime);
        timer = new CountDownTimer(timeLength - remainingTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example with timeLength 5000 and start(0): a tick with 3500 ms left gives (1500
                // / 5000) * 360 = 108 degrees and the label "3".
                sweepAngle = (timeLength - millisUntilFinished) / (float) timeLength * 360.0F;
                text = millisUntilFinished / 1000 + "";
                if (text.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 15))) {
                    if (millisUntilFinished / 50 > 0) {
                        text = NativeStringDecoder.decodeString(new byte[]{}, 75);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick still has time left and so stops short of 360, so a full ring is
                // forced here before the listener is notified.
                sweepAngle = 360.0F;
                invalidate();
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    /**
     * 结束计时
     */
    public void stop() {
        // Cancelling does not run onFinish, so the listener is not notified and the ring stays at
        // its last angle.
        if (timer != null) timer.cancel();
    }


    /**
     * A single optional listener; every use is null-checked, and setting a new one replaces the
     * old one.
     */
    private CountDownListener listener;

    public interface CountDownListener {
        void onStart();

        void onFinish();
    }
}
