/*
 * Draws a filled circle with a text block in its middle and an outline arc that grows clockwise
 * from the top while a countdown runs. The constructor reads colours, sizes and text from
 * attributes and then builds the paints and text layout that onMeasure and onDraw use. start runs
 * a timer that updates the shared sweepAngle every 50 ms and invalidates the view. The optional
 * listener is told when the countdown starts and when it ends.
 */
package com.lornerex.countdown;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class CountDownCircleView extends View {

    public static final String LOG_TAG = CountDownCircleView.class
            .getSimpleName();

    // 圓形 視圖畫筆
    public Paint fillPaint;
    // 弧形環視圖 畫筆
    public Paint arcPaint;
    //文字視圖
    public StaticLayout textLayout;

    public CountDownListener listener;
    // 弧形角度
    public float sweepAngle = 0;
    //倒計時時長
    public long durationMillis = 4 * 1000;

    // 圓形顏色
    public int fillColor;
    // 弧形寬度
    public float strokeWidth;
    // 弧形顏色
    public int arcColor;
    //字體內容
    public String text;
    //字體大小
    public float textSize;
    //字體顏色
    public int textColor;

    /**
     * Kept so that a repeated start can cancel the running countdown first.
     */
    public CountDownTimer timer;

    public CountDownCircleView(Context paramContext) {
        this(paramContext, null);
    }

    /**
     * Values are read by their position in the attribute array, so index 2 is the arc width and
     * index 5 is the text size. Missing values fall back to defaults, such as a 15 px stroke, 50
     * px text and a decoded default text. initPaints must come last because it reads these fields.
     */
    public CountDownCircleView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, new int[]{R.attr.countdownFillColor, R.attr.countdownArcColor, R.attr.countdownArcWidth, R.attr.countdownText, R.attr.countdownTextColor, R.attr.countdownTextSize});
        fillColor = array.getColor(0, 0x50555555);
        strokeWidth = array.getDimension(2, 15.0f);
        arcColor = array.getColor(1, 0xff6adbfe);
        text = array.getString(3);
        if(text == null){
            text = StringDecoder.decode(new byte[]{}, 218);
        }
        textSize = array.getDimension(5, 50.0f);
        textColor = array.getColor(4, 0xffffffff);
        array.recycle();
        initPaints();
    }

    public void start() {
        Log.d(LOG_TAG, NativeStringDecoder.decodeString(new byte[]{}, 219)  + sweepAngle);
        if (listener != null) {
            listener.onStart();
        }
        if (timer != null) {
            timer.cancel();
        }
        sweepAngle = 0;
        timer = new CountDownTimer(durationMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts elapsed time to degrees: with 4000 ms in total and 3000 ms left, 1000 /
                // 4000 × 360 gives 90. The float cast keeps the division from truncating to zero.
                sweepAngle = (float) (durationMillis - millisUntilFinished) /  durationMillis * 360;
                Log.d(LOG_TAG, StringDecoder.decode(new byte[]{}, 222) + sweepAngle);
                invalidate();
            }
            @Override
            public void onFinish() {
                // Set to a full circle explicitly, because the last tick may arrive before the
                // whole duration has passed.
                sweepAngle = 360;
                invalidate();
                Log.d(LOG_TAG, StringDecoder.decode(new byte[]{}, 120) + sweepAngle);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    // 初始化畫筆
    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The layout width is the measured width of the first half of the text, rounded up. A
        // five-character text measures its first three characters, so the text wraps to fit that
        // width.
        int center = (text.length() + 1) / 2;
        int width = (int) textPaint.measureText(text.substring(0, center));
        textLayout = new StaticLayout(text , textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //圓形
        int x = width / 2;
        int y = height / 2;
        int r = Math.min(width, height) / 2;
        canvas.drawCircle(x, y, r, fillPaint);
        //弧形
        int centerY = height / 2;
        RectF arcRectF;
        // The bounds are inset by half the stroke so that the centred stroke stays inside the
        // circle. A 200 × 100 view with a 15 px stroke has r of 50 and bounds of 57.5, 7.5, 142.5,
        // 92.5.
        float padding = strokeWidth / 2;
        if (width > height) {//矩形用x確定位置
            arcRectF = new RectF(x - r + padding, centerY - r + padding,
                    x + r - padding, height - padding);
        } else {//矩形用y確定位置
            arcRectF = new RectF(x - r + padding, centerY - r + padding,
                    width - padding, y + r - padding);
        }
        // Starts at the top, at -90 degrees, and sweeps clockwise by the current angle.
        canvas.drawArc(arcRectF, -90, sweepAngle, false, arcPaint);
        //文本
        canvas.translate(x, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    /**
     * Only EXACTLY specs are honoured. Otherwise each side falls back to the text layout's size,
     * so a wrap_content view is as big as its text.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int w;
        int h;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            w = widthSpecSize;
        } else {
            w = textLayout.getWidth();
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            h = heightSpecSize;
        } else {
            h = textLayout.getHeight();
        }
        setMeasuredDimension(w, h);
    }

    /**
     * 設置倒計時監聽
     * @param listener onStart() && onFinish()
     **/
    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * onStart fires before the timer is created, and onFinish fires once the arc is full.
     */
    public interface CountDownListener {
        /**倒計時開始 */
        void onStart();
        /**倒計時結束 */
        void onFinish();
    }
}
