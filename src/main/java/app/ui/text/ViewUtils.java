/*
 * Static helpers that report screen or window size through the API suited to the running Android
 * version, convert dp to pixels, and fill a LinearLayout container with styled text lines.
 * setTextToView adds the text as one plain TextView, or passes it to setMultilineText.
 * setMultilineText splits it on a separator and adds one JustifiedTextView per piece. Containers
 * that are not a LinearLayout are ignored without error.
 */
package app.ui.text;

import app.asset.crypto.LogUtil;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jni.strings.NativeStringDecoder;
import com.sydario.view.JustifiedTextView;
import app.crypt.strings.StringDecoder;

public class ViewUtils {

    /**
     * Returns the full physical display size from getRealSize, or (0, 0) when the system service
     * lookup returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Size getScreenSize(Context context) {
        int w = 0, h = 0;
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            w = point.x;
            h = point.y;
        }
        return new Size(w, h);
    }

    /**
     * Returns the bounds of the current window rather than the whole display; the size is (0, 0)
     * when no WindowManager is returned.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    public static Size getWindowSize(Context context) {
        int w = 0;
        int h = 0;
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
        if(wm != null) {
            WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            w = bounds.width();
            h = bounds.height();
        }
        return new Size(w, h);
    }

    /**
     * When a marker substring is present, one substring is first replaced by another. The text is
     * then added as a single line or as several lines split on a separator.
     */
    public static void setMultilineText(String text, View container) {
        if (container == null) {
            return;
        } else if (!TextUtils.isEmpty(text) && text.contains(NativeStringDecoder.decodeString(new byte[]{}, 81))) {
            text = text.replace(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), NativeStringDecoder.decodeString(new byte[]{}, 110));
        }

        if (!text.contains(NativeStringDecoder.decodeString(new byte[]{}, 16))) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 117), NativeStringDecoder.decodeString(new byte[]{}, 18));
            addCustomTextLine(text, container);
        } else {
            // String.split takes a regular expression and drops trailing empty strings, so text
            // made only of separators yields an empty array and falls through to the whole-text
            // branch below.
            String[] textArray = text.split(NativeStringDecoder.decodeString(new byte[]{}, 205));
            if (textArray != null && textArray.length > 0) {
                for(int i = 0;i < textArray.length;i++) {
                    addCustomTextLine(textArray[i], container);
                }
            } else {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 4), NativeStringDecoder.decodeString(new byte[]{}, 16));
                addCustomTextLine(text, container);
            }
        }
    }

    /**
     * Picks the window-bounds query on API 30 and above, and the real display size on API 21 to
     * 29.
     */
    public static Pair<Integer, Integer> getScreenDimensions(Context context) {
        int width = -1;
        int height = -1;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Size size = getWindowSize(context);
            width = size.getWidth();
            height = size.getHeight();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // No size query available below API 21; falls back to (0, 0).
        } else {
            Size size = getScreenSize(context);
            width = size.getWidth();
            height = size.getHeight();
        }

        Pair<Integer, Integer> screenSize;
        // A value stays -1 only when neither query ran; the helpers themselves return 0 rather
        // than -1 when their service is missing.
        if (width != -1 && height != -1) {
            screenSize = new Pair<>(width, height);
        } else {
            screenSize = new Pair<>(0, 0);
        }

        return screenSize;
    }

    private static void addPlainTextLine(String text, View container) {
        if(container instanceof LinearLayout) {
            LinearLayout linearContainer = (LinearLayout) container;
            TextView activityCount = createTextView(linearContainer.getContext());
            activityCount.setText(text);
            linearContainer.addView(activityCount);
        }

    }

    /**
     * Builds a justified line with the same styling as createTextView: 10dp of extra line spacing,
     * 16sp text, full width and wrapped height.
     */
    private static JustifiedTextView createCustomTextView(Context context) {
        JustifiedTextView tv = new JustifiedTextView(context);
        tv.setLineSpacing(dipToPx(context, 10.0f), 1.0f);
        // -16777216 is 0xFF000000, opaque black.
        tv.setTextColor(-16777216);
        tv.setTextSize(16.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 4px top gap does not scale with density.
        layoutParams.setMargins(0, 4, 0, 0);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    private static void addCustomTextLine(String text, View container) {
        if(container instanceof LinearLayout) {
            LinearLayout linearContainer = (LinearLayout) container;
            JustifiedTextView activityCount = createCustomTextView(linearContainer.getContext());
            activityCount.setText(text);
            linearContainer.addView(activityCount);
        }
    }

    /**
     * Same styling as createCustomTextView, but returns a plain TextView for single-line content.
     */
    private static TextView createTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setLineSpacing(dipToPx(context, 10.0f), 1.0f);
        tv.setTextColor(-16777216);
        tv.setTextSize(16.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 4, 0, 0);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values; 5dp at a
     * density of 1.5 gives 7.5 + 0.5 = 8.
     */
    public static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same replace-then-check pattern as setMultilineText, but with its own decoded
     * strings. Text without the marker becomes one plain TextView; otherwise setMultilineText
     * splits it and adds each piece as a JustifiedTextView.
     */
    public static void setTextToView(String responseBody, View container) {
        if (container == null) {
            return;
        } else if (!TextUtils.isEmpty(responseBody) && responseBody.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 217))) {
            responseBody = responseBody.replace(StringDecoder.decodeAndDecrypt(new byte[]{}, 65), StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
        }

        if (!responseBody.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 130))) {
            addPlainTextLine(responseBody, container);
        } else {
            setMultilineText(responseBody, container);
        }
    }
}
