/*
 * Forces a frame layout to a width-to-height ratio by replacing one measure spec with an exact
 * size before the normal frame measuring runs. Both setters store a value and request a new
 * layout, so onMeasure picks up the change.
 */
package com.talrevo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an ad's media at a fixed aspect ratio (width / height): in orientation 0 the
 * height follows the width, in orientation 1 the width follows the height.
 */
public class MediaContainer extends FrameLayout {
    private float ratio;
    private int screenOrientation;

    public MediaContainer(Context context) {
        super(context);
    }

    public MediaContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative ratio, including the unset default, measures as a plain frame.
        if (ratio > 0) {
            if (screenOrientation == 0) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Width 1080 at ratio 1.78 gives an exact height of 606, truncated.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio), View.MeasureSpec.EXACTLY);
            } else {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Every orientation other than 0 comes here: height 600 at ratio 1.5 gives width
                // 900.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * ratio), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
