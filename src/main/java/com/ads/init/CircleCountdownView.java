/*
 * A view that draws a filled circle, a clockwise progress arc and a centered label that can wrap.
 * The constructor reads the colors, stroke width, label and text size from styled attributes, then
 * builds the paints and text layout once. startCountdown runs a CountDownTimer that grows
 * sweepAngle from 0 to 360 over duration milliseconds, redraws on each tick, and tells the
 * optional listener when it starts and finishes. Changing the public color or size fields
 * afterwards has no visible effect, because initPaints runs only from the constructor.
 */
package com.ads.init;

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

public class CircleCountdownView extends View {
    public static final String TAG = CircleCountdownView.class.getSimpleName();
    public int fillColor;
    public float strokeWidth;
    public int strokeColor;
    public int textColor;
    public String text;
    public float textSize;
    public Paint fillPaint;
    public Paint strokePaint;
    public StaticLayout textLayout;
    public float sweepAngle = 0;
    /**
     * Countdown length in milliseconds; startCountdown reads it when it creates the timer, and
     * each tick reads it again.
     */
    public long duration = 5000;
    public CountDownTimer timer = null;
    public CircleCountdownView(Context context) {
        this(context,null);
    }
    public CircleCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of this array fixes the indices read below: 0 fill color, 1 stroke color, 2
        // stroke width, 3 label, 4 text color, 5 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.tyo,R.attr.bwq,
                        R.attr.vxi,R.attr.yht,
                        R.attr.ixd,R.attr.f6t});
        fillColor = typedArray.getColor(0,0x50555555);
        strokeWidth = typedArray.getDimension(2,15);
        strokeColor = typedArray.getColor(1,0xff6adbfe);
        text = typedArray.getString(3);
        // A missing label falls back to a decoded default, so initPaints never calls substring on
        // null.
        if(text == null){
            text = NativeStringDecoder.decodeString(new byte[]{}, 205);
        }
        textSize = typedArray.getDimension(5,50);
        textColor = typedArray.getColor(4,0xffffffff);
        typedArray.recycle();

        initPaints();
    }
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

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The layout width is the measured width of the first half of the label, rounded up, so
        // the text wraps onto about two lines; a 5-character label measures its first 3
        // characters.
        int width = (int)textPaint.measureText(text.substring(0,(text.length() + 1)/2));
        textLayout = new StaticLayout(text,textPaint,width,Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }
    /**
     * Throws NullPointerException if called before startCountdown, because timer is created only
     * there.
     */
    public void cancelTimer(){
        timer.cancel();
    }
    /**开始倒计时*/
    public void startCountdown(){
        if(listener != null){
            listener.onStart();
        }
        // Cancelling the previous timer on restart stops two timers from writing sweepAngle at the
        // same time.
        if( timer != null){
            timer.cancel();
        }
       this.sweepAngle = 0;
        // Ticks every 50 ms and passes the remaining time l to onTick: with duration 5000 and l
        // 3750, the sweep is 1250 / 5000 * 360 = 90 degrees.
        timer = new CountDownTimer(duration,50) {
            @Override
            public void onTick(long l) {
                CircleCountdownView.this.sweepAngle = (float)(CircleCountdownView.this.duration - l) / (float) CircleCountdownView.this.duration * 360;
                Log.d(TAG, NativeStringDecoder.decodeString(new byte[]{}, 246) +CircleCountdownView.this.sweepAngle);
                invalidate();
            }

            @Override
            public void onFinish() {
                // Sets the full circle explicitly, because the last tick can arrive before the
                // remaining time reaches zero.
                CircleCountdownView.this.sweepAngle = 360;
                invalidate();
                if(CircleCountdownView.this.listener != null){
                    CircleCountdownView.this.listener.onFinish();
                }
            }
        }.start();

    }
    @Override
    public void onDraw(Canvas canvas) {
        //绘制填充圆形
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Despite its name, this holds the smaller side, which is the diameter; radius / 2 is the
        // real radius that fits inside the view.
        int radius = Math.min(width,height);
        canvas.drawCircle(width / 2,height / 2,radius / 2,fillPaint);

        //绘制圆弧
        RectF rectF;
        // The arc bounds form a square with side min(width, height), centered along the longer
        // axis and inset by half the stroke width so the stroke stays inside the view.
        if(width > height){
            rectF = new RectF(width / 2 -radius / 2 + strokeWidth / 2.0f,
                    0 + strokeWidth / 2.0f,
                    width / 2 +radius / 2 - strokeWidth / 2.0f,
                    height - strokeWidth / 2.0f);
        }else{
            rectF = new RectF(0 + strokeWidth / 2.0f,
                    height / 2 - radius / 2 + strokeWidth / 2.0f,
                    width - strokeWidth / 2.0f,
                    height / 2 + radius / 2 - strokeWidth / 2.0f);
        }
        // An angle of -90 starts the arc at the top, and a positive sweep draws clockwise.
        canvas.drawArc(rectF,-90,sweepAngle,false,strokePaint);

        // Moves the origin to the horizontal center and up by half the layout height, so the text
        // is centered vertically.
        canvas.translate(width / 2,height / 2 - textLayout.getHeight() / 2);
        textLayout.draw(canvas);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // When a dimension is not EXACTLY, the view takes the text layout's size for it, even if
        // an AT_MOST limit is smaller.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : textLayout.getWidth(),
                heightMode == MeasureSpec.EXACTLY ? height : textLayout.getHeight());
    }

    public CountdownListener listener;
    public void setCountDownTimerListener(CountdownListener listener){
        this.listener = listener;
    }
    public  interface CountdownListener{
        public void onStart();
        public void onFinish();
    }
}
