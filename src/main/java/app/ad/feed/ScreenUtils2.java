/*
 * Measures the screen and decides whether the device counts as full screen, so callers can size
 * content in pixels or dp. getContentHeightDp applies immersive window flags, reads the real
 * display height, subtracts the status bar when isFullScreenDevice reports true, and converts the
 * result to dp. isFullScreenDevice chains a display-cutout check with reflection and
 * system-feature checks, most of which report false or 0 when a lookup fails instead of throwing.
 * Class, method, resource and feature names come from StringTable.decrypt or
 * NativeStringDecoder.decode on every call, and no state is kept between calls.
 */
package app.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringTable;
import com.jni.strings.NativeStringDecoder;
import com.calvidex.headline.HeadlineAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {

    // Get full screen height in pixels
    public static int getFullHeight(Context context) {
        // The float sum is cast back to int, so any fraction of the status bar height is dropped.
        return (int) (getScreenHeight(context) + getStatusBarHeight(context));
    }

    // Invokes a no-arg static boolean method looked up by reflection; false on any failure
    public static boolean hasHiddenFeature(Context context) {
        boolean result = false;
        Class<?> clazz;
        try {
            // Catching Throwable means any failure here, the name lookup included, returns false
            // before a method lookup is tried.
            clazz = context.getClassLoader().loadClass(StringTable.decrypt(new byte[]{}, 86));
        } catch (Throwable th) {
            return false;
        }
        String methodName = NativeStringDecoder.decode(new byte[]{}, 120);
        try {
            // getMethod finds only public methods, and for a static method the receiver passed to
            // invoke is ignored; a null or non-Boolean result throws in the cast below and is
            // swallowed, leaving false.
            Object obj = clazz.getMethod(methodName).invoke(clazz);
            result = ((Boolean) obj).booleanValue();
        } catch (Throwable th) {
            // result stays false
        }
        return result;
    }

    // Get screen width in pixels
    public static int getScreenWidth(Context context) {
        // Metrics come from the application context, so the value follows the current orientation,
        // not any one window.
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    // Main check for full screen devices
    public static boolean isFullScreenDevice(Activity activity) {
        // The cutout check runs first, and || stops at the first true, so the reflective and
        // feature checks run only while earlier ones fail. invokeIntMethod must return exactly 1,
        // and its failure default of 0 counts as not full screen.
        return hasNotchScreen(activity)
                || invokeIntMethod(StringTable.decrypt(new byte[]{}, 200), activity) == 1
                || hasHiddenFeature(activity) || hasPackageFeature(activity) || hasHiddenSetting(activity);
    }

    // Checks a system feature whose name is derived from a decoded string
    public static boolean hasPackageFeature(Context context) {
        String encrypted = NativeStringDecoder.decode(new byte[]{}, 144);
        // When sanitizeString finds neither marker it returns "", and that value goes to
        // hasSystemFeature unchanged; nothing in this method catches exceptions.
        String featureName = sanitizeString(encrypted);
        return context.getPackageManager().hasSystemFeature(featureName);
    }

    // Get screen height in pixels
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    // Check whether a class named by a decoded string can be loaded
    public static boolean isClassPresent() {
        boolean present = false;

        try {
            // Class.forName throws when the class cannot be found, and the catch below turns that
            // into false.
            if (Class.forName(StringTable.decrypt(new byte[]{}, 242)) != null) {
                present = true;
            }
        } catch (Exception e) {
            // class not available
        }
        return present;
    }

    // Invokes a static (String, int) method by reflection and returns its int result
    public static int invokeIntMethod(String str, Activity activity) {
        int result = 0;

        // Reflection is attempted only when isClassPresent succeeds; otherwise the result stays 0.
        if (isClassPresent()) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass(StringTable.decrypt(new byte[]{}, 202));
                Class[] types = new Class[]{String.class, Integer.TYPE};
                // Calls a public static (String, int) method with a copy of str and 0; a null str
                // makes new String throw NullPointerException, which is not among the caught
                // types.
                Object obj = clazz.getMethod(StringTable.decrypt(new byte[]{}, 251), types).invoke(clazz, new String(str), new Integer(0));
                result = ((Integer) obj).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (InvocationTargetException e5) {
                e5.printStackTrace();
            }
        }
        return result;
    }

    // Returns true if the display has a cutout (API 28+)
    public static boolean hasNotchScreen(Activity activity) {
        int i = Build.VERSION.SDK_INT;

        // getDisplayCutout exists only from API 28, so older devices always report no notch.
        if (i >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = null;
            try {
                // getRootWindowInsets returns null while the decor view is not attached, so
                // calling this too early yields false.
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                
                if (windowInsets != null) {
                   cutout = windowInsets.getDisplayCutout();
                }

                if (cutout != null) return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    // Get real screen height in DP, minus the status bar on full screen devices
    public static float getContentHeightDp(Activity activity) {
        // Changes the activity's system UI visibility as a side effect on every call.
        setFullScreenFlags(activity);

        int realHeight = getRealScreenHeight(activity);
        if (isFullScreenDevice(activity)) {
            // Example: a real height of 2400 px with a 96 px status bar gives 2304 px, which
            // pxToDp turns into 768 dp at density 3.0; without the subtraction it would be 800 dp.
            realHeight = (int) (realHeight - getStatusBarHeight(activity));
        }

        return pxToDp(activity, realHeight);
    }

    // Get real screen height including hidden areas
    public static int getRealScreenHeight(Context context) {
        // The cast fails if the returned service is not a WindowManager, and a null service makes
        // getDefaultDisplay throw.
        WindowManager wm = (WindowManager) context.getSystemService(StringTable.decrypt(new byte[]{}, 91));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics includes system decoration areas; before API 17 only getMetrics is
        // available, which leaves them out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    // Convert pixels to DP
    public static int pxToDp(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The argument holds pixels; a zero or negative density falls back to 1 to avoid dividing
        // by it. Adding 0.5 before the cast rounds half up: 1001 px at density 2.0 gives 501.
        if (scale <= 0.0f) scale = 1.0f;
        return (int) (dpValue / scale + 0.5f);
    }

    // Get screen width in DP
    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float width = context.getResources().getDisplayMetrics().widthPixels;
        
        // Logged before the density guard, so a zero density appears in the log as read.
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, 
            NativeStringDecoder.decode(new byte[]{}, 227) + density + 
            NativeStringDecoder.decode(new byte[]{}, 110) + width);

        if (density <= 0) density = 1.0f;
        // The 0.5 is added but no cast follows, so the value is shifted rather than rounded: 1080
        // px at 2.75 gives about 393.23.
        return (width / density + 0.5f);
    }

    // Replaces one decoded substring with another; returns empty when neither marker matches
    public static String sanitizeString(String input) {
        // Null or empty input returns early without any string lookup.
        if (TextUtils.isEmpty(input)) return "";

        String replaceWith = NativeStringDecoder.decode(new byte[]{}, 248);
        String target = StringTable.decrypt(new byte[]{}, 106);

        // Markers are tested in order and the first match wins; the substring replaced comes from
        // a separate lookup, so if it is absent the input comes back unchanged.
        if (input.contains(NativeStringDecoder.decode(new byte[]{}, 243))) {
            return input.replace(StringTable.decrypt(new byte[]{}, 169), replaceWith);
        } else if (input.contains(StringTable.decrypt(new byte[]{}, 158))) {
            return input.replace(StringTable.decrypt(new byte[]{}, 76), target);
        }

        return "";
    }

    // Sets immersive full-screen flags on the activity window
    public static void setFullScreenFlags(Activity mContext) {
        if (mContext == null) return;

        try {
            int i = Build.VERSION.SDK_INT;
            // API 12 to 18 get a single raw flag value; API 11 and below get no change.
            if (i > Build.VERSION_CODES.HONEYCOMB && i < Build.VERSION_CODES.KITKAT) {
                mContext.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (i >= Build.VERSION_CODES.KITKAT) {
                // From KitKat the layout extends under the status and navigation bars and hides
                // navigation, with IMMERSIVE keeping it hidden until the user swipes.
                mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get status bar height from a dimension resource, 0 if not found
    public static float getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches the name, type and package, which the
        // check below turns into a height of 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier(
            StringTable.decrypt(new byte[]{}, 134), 
            StringTable.decrypt(new byte[]{}, 126), 
            StringTable.decrypt(new byte[]{}, 231)
        );

        if (resourceId > 0) {
            // getDimensionPixelSize rounds to whole pixels; the int is widened to float on return.
            return context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    // Invokes a static boolean method taking an int by reflection; false on any failure
    public static boolean hasHiddenSetting(Context context) {
        Class<?> clazz;
        try {
            // Same early return as hasHiddenFeature when the class cannot be loaded.
            clazz = context.getClassLoader().loadClass(StringTable.decrypt(new byte[]{}, 55));
        } catch (Throwable th) {
            return false;
        }
        String methodName = NativeStringDecoder.decode(new byte[]{}, 52);

        try {
            Class[] types = new Class[1];
            types[0] = Integer.TYPE;
            Method method = clazz.getMethod(methodName, types);

            Object[] args = new Object[1];
            // 32 is autoboxed to Integer here, and invoke unboxes it for the int parameter.
            args[0] = 32;
            Object object = method.invoke(clazz, args);

            // A null result throws NullPointerException on unboxing, which the catch below turns
            // into false.
            return (Boolean) object;
        } catch (Throwable th) {
            return false;
        }
    }
}
