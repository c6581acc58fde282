/*
 * A ScrollView whose height is capped at half the height of the hosting Activity's default
 * display.
 */
package com.ads.init;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

public class HalfHeightScrollView extends ScrollView {
    private Context context;

    public HalfHeightScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public HalfHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public HalfHeightScrollView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Activity prtivity = (Activity) context;
            Display display = prtivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // The AT_MOST spec lets the content be shorter than the cap but never taller; on a
            // 1920-pixel display the cap is 960. If the context is not an Activity, the cast
            // throws, the exception is swallowed and the parent's spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    metrics.heightPixels / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
