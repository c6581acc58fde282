/*
 * Converts between dp and pixels with the display density, rounding to the nearest whole pixel,
 * and groups a few small static helpers: aliases of the same conversion, screen size and
 * orientation checks, removing a view from its parent, and a short toast. No state is held, and
 * each call reads the context's current resources, so results follow configuration changes.
 */
package app.message;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

// dp/px conversion and small view helpers of the ad views.
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at density
     * 2.75 is 27.5, which becomes 28 px. A negative dp is truncated toward zero instead.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip(Context context, float dp) {
        return dipToPx(context, dp);
    }

    /**
     * This is the inverse of dipToPx with the same rounding: 28 px at density 2.75 is about 10.18,
     * which gives 10 dp.
     */
    public static int toDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final class DensityUtil {
        private DensityUtil() {
        }

        public static int dipToPx(Context context, float dp) {
            return DimensionUtils.dipToPx(context, dp);
        }

        public static int dpToPx(Context context, float dp) {
            return DimensionUtils.dipToPx(context, dp);
        }
    }

    public static final class AdViewRecycler {
        private AdViewRecycler() {
        }

        public static boolean isTablet(Context context) {
            // The size constants grow from small to xlarge, so both large and xlarge screens count
            // as tablets.
            return (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        public static boolean isLandscape(Context context) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        // Takes an ad view out of the screen so that it can be dropped.
        public static void recycle(View view) {
            if (view == null) return;
            ViewParent parent = view.getParent();
            // A view with no parent, or with a parent that is not a ViewGroup, is left where it
            // is.
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        }
    }

    public static final class ToastHelper {
        private ToastHelper() {
        }

        public static void show(Context context, String text) {
            // Toast.makeText needs a thread with a Looper, usually the main thread.
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
