/*
 * Static helpers that read the default display's metrics and the app resources to report screen
 * size, density and navigation-bar presence or height, and to convert between px, dp and sp with
 * round-half-up. Each method works only from the Context passed in, and no state is kept between
 * calls. Several lookups use names resolved at run time through the two string decoders, and the
 * reflective calls fall back to a default value when they throw.
 */
package app.storage.kv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;

public class ScreenUtils2 {
    /**
     * Throwing here keeps the holder from being instantiated, even through reflection.
     */
    private ScreenUtils2() {
        throw new UnsupportedOperationException(StringDecoder.decodeAndDecrypt(new byte[]{}, 93));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 149))).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 78))).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getNavigationBarHeightFromResources(Context activity) {
        // A hardware menu or back key (key code 4) is taken to mean there is no on-screen bar, so
        // 0 is returned without reading resources.
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);
        if (hasMenuKey || hasBackKey) {
            return 0;
        }
        Resources resources = activity.getResources();
        // The identifier is looked up by name; if it resolves to 0, getDimensionPixelSize throws
        // Resources.NotFoundException, which reaches the caller.
        return resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 243), NativeStringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decodeAndDecrypt(new byte[]{}, 105)));
    }

    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds positive results half up, e.g. 75 px at density
        // 2.0 gives 37.5 + 0.5 = 38.0, so 38 dp.
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        // E.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result depends on that
        // setting as well as on screen density.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int re = (int) ((pxValue / fontScale) + 0.5f);
        // Writes the input, the scale and the result to standard output on every call.
        System.out.println(StringDecoder.decodeAndDecrypt(new byte[]{}, 71) + pxValue + NativeStringDecoder.decodeString(new byte[]{}, 191) + fontScale + StringDecoder.decodeAndDecrypt(new byte[]{}, 24) + re);
        return re;
    }

    /**
     * Here pxValue holds the sp amount, which is multiplied up to pixels as the inverse of pxToSp.
     */
    public static int spToPx(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int re = (int) ((pxValue * fontScale) + 0.5f);
        System.out.println(NativeStringDecoder.decodeString(new byte[]{}, 52) + pxValue + StringDecoder.decodeAndDecrypt(new byte[]{}, 164) + fontScale + StringDecoder.decodeAndDecrypt(new byte[]{}, 4) + re);
        return re;
    }

    public static int getNavigationBarHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
        Display display = manager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int result = 0;
        try {
            // A method found by name on a class found by name is invoked on display with
            // displayMetrics as its argument, which fills it.
            Class.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 29)).getMethod(NativeStringDecoder.decodeString(new byte[]{}, 62), DisplayMetrics.class).invoke(display, displayMetrics);
            // The gap between the two heights is returned, e.g. 2400 filled minus 2280 from
            // getHeight gives 120; if any reflective step throws, result stays 0.
            result = displayMetrics.heightPixels - manager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasNavigationBar(Context activity) {
        Resources rs = activity.getResources();
        int id = rs.getIdentifier(NativeStringDecoder.decodeString(new byte[]{}, 103), StringDecoder.decodeAndDecrypt(new byte[]{}, 140), StringDecoder.decodeAndDecrypt(new byte[]{}, 23));
        boolean hasNavBar = false;
        // A zero identifier means the resource was not found, so hasNavBar stays false.
        if (id > 0) {
            hasNavBar = rs.getBoolean(id);
        }
        // Any exception in the reflective lookup is swallowed, and the resource-based answer is
        // returned.
        try {
            Class<?> systemPropertiesClass = Class.forName(NativeStringDecoder.decodeString(new byte[]{}, 164));
            Method m = systemPropertiesClass.getMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 170), String.class);
            // A string read through reflection can override the resource answer: one decoded value
            // forces true, another forces false, and anything else, including null, leaves it
            // unchanged.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, StringDecoder.decodeAndDecrypt(new byte[]{}, 189));
            if (NativeStringDecoder.decodeString(new byte[]{}, 58).equals(navBarOverride)) {
                hasNavBar = true;
            } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 125).equals(navBarOverride)) {
                hasNavBar = false;
            }
        } catch (Exception e) {
        }
        return hasNavBar;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 231));
        DisplayMetrics metrics = new DisplayMetrics();
        // This is the same fill pattern as getScreenWidth, but the whole metrics object is
        // returned for the caller to read.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
