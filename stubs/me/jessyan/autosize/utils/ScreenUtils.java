/*
 * Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan.autosize.utils), which no registry serves. Only
 * the members that the app calls.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** {width, height} in pixels, from the context's display metrics. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
