/*
 * Draws outlined text by pairing this TextView with a second TextView, fillView, that paints the
 * same text as a stroke. init styles fillView with the stroke width and colour from two custom
 * attributes. The measure, layout and layout-params overrides keep its text and bounds in step
 * with this view. fillView is never added to a parent, so it is measured, laid out and drawn by
 * hand. onDraw paints it first and the normal text on top, so only the outer part of the stroke
 * shows around the glyphs.
 */
package com.garrolor.outline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallaren.treasure.R;

/**
 * A view that draws an outline around the text
 * within a TextView.
 */
public class OutlineTextView extends TextView {

    private int strokeColor = Color.BLACK;
    /**
     * Replaced by the attribute value, default 2, whenever obtainStyledAttributes returns an
     * array.
     */
    private int strokeWidth = 10;
    private TextView fillView;

    public OutlineTextView(Context context) {
        super(context);
        // fillView has to exist before init, which styles its paint.
        fillView = new TextView(context);
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillView = new TextView(context, attrs);
        init(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, new int[]{R.attr.wv_, R.attr.y9s});
        if (a != null) {
            // Indexes follow the order of the requested attribute array, so 1 is the colour and 0
            // is the width.
            strokeColor = a.getColor(1, Color.BLACK);
            strokeWidth = a.getInt(0, 2);
            a.recycle();
        }

        TextPaint tp = fillView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        fillView.setTextColor(strokeColor);
        // Gravity is copied only here, so later setGravity calls on this view are not mirrored
        // onto fillView.
        fillView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke copy goes first so the regular fill covers the inner half of the stroke.
        fillView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence fillViewText = fillView.getText();
        // Text is synced before both measure passes so fillView sizes the same string; a change
        // also requests a redraw.
        if (fillViewText == null || !fillViewText.equals(getText())) {
            fillView.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fillView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        fillView.setLayoutParams(params);
    }

}
