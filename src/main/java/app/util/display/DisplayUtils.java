/*
 * Static helpers that read screen and system-bar measures from Android and convert sizes between
 * px, dp and sp. Each method takes a Context or Activity and reads fresh values from Resources,
 * the WindowManager or system properties, and the methods share no state. The private constructor
 * throws, so the class can't be instantiated. Some lookups go through reflection or resource
 * identifiers and fall back to 0, -1 or false when they fail, though getNavigationBarHeight does
 * not catch its failure.
 */
package app.util.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

import static app.security.strings.codec.internal.StringDecryptor.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

/**
 * 类名：DisplayUtils （显示相关工具类）
 */
public class DisplayUtils {

    /**
     * 不能被实例化
     */
    private DisplayUtils() {
        // Throwing also stops instantiation through reflection, which can bypass the private
        // modifier.
        throw new UnsupportedOperationException(decodeAndDecrypt(new byte[]{}, 8));
    }

    /**
     * 获取DisplayMetrics数据
     *
     * @param activity
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(decodeAndDecrypt(new byte[]{}, 125));
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which may be smaller than the physical
        // screen.
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int spToPxWithLog(Context context, float spValue) {

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5f before the int cast rounds positive values to the nearest integer. For
        // example, 13sp at a scaledDensity of 2.75 gives 35.75, plus 0.5 is 36.25, which casts to
        // 36.
        int result = (int) (spValue * scaledDensity + 0.5f);
        //换算公式,输出日志观察
        System.out.println(decodeString(new byte[]{}, 181) + spValue + decodeString(new byte[]{}, 130) + scaledDensity + decodeString(new byte[]{}, 140) + result);
        return result;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(decodeAndDecrypt(new byte[]{}, 157));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // widthPixels follows the current orientation, so it changes when the device rotates.
        return outMetrics.widthPixels;
    }

    /**
     * 获取手机底部虚拟功能键高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeightFromDisplay(Context context) {
        WindowManager windowManager = (WindowManager)
                context.getSystemService(decodeAndDecrypt(new byte[]{}, 243));
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Starting at 0 means any failure in the reflective block returns 0.
        int heightDifference = 0;

        try {
            // Finds by reflection a method that takes a DisplayMetrics and invokes it on the
            // display to fill displayMetrics. The result is that height minus the display's
            // reported height; for example, 2400 - 2280 gives 120. Any exception is printed and
            // leaves the result at 0.
            Class<?> c = Class.forName(decodeAndDecrypt(new byte[]{}, 145));
            Method m = c.getMethod(decodeAndDecrypt(new byte[]{}, 41), DisplayMetrics.class);
            m.invoke(display, displayMetrics);

            heightDifference = displayMetrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return heightDifference;
    }

    /**
     * 获取屏幕物理高度
     *
     * @param context
     * @return
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(decodeAndDecrypt(new byte[]{}, 199));
        // A missing window manager yields -1, which cannot be mistaken for a real height.
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        // From API 17 getRealSize includes the system decorations. On older versions getSize
        // excludes them, so the value there can be smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }


    /**
     * 获取状态栏的高度
     */

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        Resources resources = context.getResources();
        // getIdentifier returns 0 when nothing matches. getDimensionPixelSize(0) then throws, the
        // catch swallows it, and the height stays 0.
        int resourceId = resources.getIdentifier(decodeString(new byte[]{}, 223), decodeString(new byte[]{}, 91), decodeAndDecrypt(new byte[]{}, 3));
        try {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {

        }

        return statusBarHeight;

    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 100px at a density of 2.625 gives 38.1, plus 0.5 is 38.6, which truncates
        // to 38.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 16dp at a density of 2.625 gives 42.0, plus 0.5 is 42.5, which truncates to
        // 42.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 获取屏幕密度 DPI
     *
     * @param context
     * @return
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context)//获取屏幕高度
    {
        // heightPixels comes from the resources' metrics and may exclude system bars, unlike
        // getScreenRealHeight.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToSp(Context context, float pxValue) {

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 42px at a scaledDensity of 3.0 gives 14.0, plus 0.5 is 14.5, which
        // truncates to 14.
        int result = (int) (pxValue / scaledDensity + 0.5f);
        //换算公式,输出日志观察
        System.out.println(decodeAndDecrypt(new byte[]{}, 242) + pxValue + decodeString(new byte[]{}, 208) + scaledDensity + decodeString(new byte[]{}, 80) + result);
        return result;
    }


    /**
     * 获取底部虚拟按钮高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        int resourceId = 0;

        // A resource is read only when the device has neither a permanent menu key nor a back key;
        // otherwise the method returns 0.
        if (!hasMenuKey && !hasBackKey) {
            //设备没有实体菜单键和返回键，读取虚拟按键的高度
            Resources resources = context.getResources();

            resourceId = resources.getIdentifier(decodeAndDecrypt(new byte[]{}, 198), decodeString(new byte[]{}, 57), decodeString(new byte[]{}, 243));

            // Nothing catches here, so if the identifier lookup returned 0,
            // Resources.NotFoundException reaches the caller.
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 先读取系统布尔资源，再由系统属性的值覆盖结果
     *
     * @param context
     * @return
     */
    public static boolean hasNotch(Context context) {

        Resources resources = context.getResources();

        boolean navigationBarFlag = false;

        int screenAvailableFlag = resources.getIdentifier(decodeAndDecrypt(new byte[]{}, 72), decodeString(new byte[]{}, 142), decodeAndDecrypt(new byte[]{}, 162));

        // A non-positive id means the resource was not found, and the flag stays false.
        if (screenAvailableFlag > 0) {
            navigationBarFlag = resources.getBoolean(screenAvailableFlag);
        }

        try {
            Class systemPropertiesClass = Class.forName(decodeString(new byte[]{}, 109));

            Method getMethod = systemPropertiesClass.getMethod(decodeAndDecrypt(new byte[]{}, 237), String.class);

            // The getter is invoked with the class as receiver, which works because Java ignores
            // the receiver for a static method.
            String mark = (String) getMethod.invoke(systemPropertiesClass, decodeString(new byte[]{}, 139));

            // One property value forces false and another forces true. Any other value, a null, or
            // an exception from the reflection keeps the value read from the resource.
            if (decodeString(new byte[]{}, 142).equals(mark)){
                navigationBarFlag = false;
            }else if (decodeString(new byte[]{}, 169).equals(mark)){
                navigationBarFlag = true;
            }

        }catch (Exception e){

        }
        return navigationBarFlag;
    }
}
