/*
 * Shrinks the text so that its measured width fits the width recorded by onMeasure less a margin,
 * then clamps the result between a minimum and maximum size and applies it in pixels on each draw.
 * The sizes and margin start as density-scaled defaults, which XML attributes can override. The
 * public setters can also change them. onMeasure stores availableWidth and onDraw reads it, so the
 * fit depends on a measure pass having run before drawing.
 */
package app.ui.text;

import app.asset.crypto.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import app.crypt.strings.StringDecoder;
import app.message.DimensionUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    /**
     * These literal defaults are replaced by loadAttributes in every constructor path, so a
     * constructed view never uses them.
     */
    private float minTextSize = 4F;
    private float maxTextSize = 10F;
    private float margin = 6F;

    /**
     * Pixel width the text may take up, equal to the measured width minus margin; it stays 0 until
     * the first onMeasure.
     */
    private int availableWidth;

    public AutoSizeTextView(Context context) {
        this(context, null);
        loadAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }


    /**
     * Sets defaults of 8dp, 14dp and 6dp converted to pixels, then lets XML values override them.
     * TypedArray indexes follow the order of the int array, so index 2 (uoi) feeds the minimum, 1
     * (qk9) the maximum and 0 (tn5) the margin.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        minTextSize = DimensionUtils.DensityUtil.dpToPx(context, 8F);
        maxTextSize = DimensionUtils.DensityUtil.dpToPx(context, 14F);
        margin = DimensionUtils.DensityUtil.dpToPx(context, 6F);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.tn5, R.attr.qk9, R.attr.uoi});
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            a.recycle();
        }
    }


    /**
     * Adds the per-character widths after rounding each one up, so the total is never below the
     * unrounded sum; for example, 3.2 and 4.0 give 8. Null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int iLen = text.length();
            float[] widths = new float[iLen];
            paint.getTextWidths(text, widths);
            for (int i = 0; i < iLen; i++) {
                iRet += (int) Math.ceil(widths[i]);
            }
        }
        return iRet;
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    // Scales the text down to fit the available width, clamped to the min/max sizes.
    @Override
    public void onDraw(Canvas canvas) {
        // This is the size left by the previous draw, so text that was shrunk does not grow back
        // on later draws unless the minimum clamp raises it.
        float initTextSize = this.getTextSize();
        float textWidth = measureTextWidth(this.getPaint(), this.getText().toString());
        float area = availableWidth;

        float textSize = initTextSize;
        // Treats width as proportional to size: text 400px wide at 40px into 200px gives a ratio
        // of 10 and a size of 20px. Empty text measures 0 and is never scaled, only clamped.
        if (textWidth > area) {
            float ratio = textWidth / initTextSize;
            textSize = area / ratio;
        }

        // The minimum is applied before the maximum, so if the minimum is set above the maximum,
        // the maximum wins.
        if (textSize < minTextSize) {
            textSize = minTextSize;
        }

        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }

        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 204), NativeStringDecoder.decodeString(new byte[]{}, 192) + textSize);
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decodeAndDecrypt(new byte[]{}, 210) + maxTextSize);

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The margin is subtracted from the spec size and truncated to an int; a 300px spec with a
        // 6.5px margin gives 293.
        availableWidth = (int) (widthSize - margin);
    }

    /**
     * None of these setters triggers a layout or redraw. The margin takes effect at the next
     * onMeasure, and the text sizes at the next onDraw.
     */
    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

}
