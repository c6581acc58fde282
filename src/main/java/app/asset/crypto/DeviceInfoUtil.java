/*
 * getScreenSize reads the resources' display metrics, which can leave out system bars.
 * getScreenSizeCompat asks the activity's default display for its real metrics, the full size of
 * the display.
 */
package app.asset.crypto;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

// Screen size in pixels as (width, height).
public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    public static IntPair getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new IntPair(dm.widthPixels, dm.heightPixels);
    }

    public static IntPair getScreenSizeCompat(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return new IntPair(dm.widthPixels, dm.heightPixels);
    }
}
