/*
 * Works out how far a screen cutout intrudes on an activity's window and returns it as NotchInsets
 * in left, top, right, bottom order. getSafeInsets is the entry point. On Android P and later it
 * reads the platform DisplayCutout. On older releases it tries three probes in turn, each
 * reporting a top-only inset: a reflected size array, a package-manager feature, and a reflected
 * boolean check. Probes swallow failures and fall back to false, zero or null, so a null result
 * means no probe found a cutout.
 */
package app.asset.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.StringDecoder;
import app.message.NotchInsets;

import java.lang.reflect.Method;

public class NotchHelper {

    public static int getNotchHeight(Context context) {

        int notchHeight = 0;
        // getIdentifier yields 0 when no resource matches the decoded name, type and package, so
        // an unknown resource gives a height of 0 rather than an exception.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 204), StringDecoder.decodeAndDecrypt(new byte[]{}, 32), NativeStringDecoder.decodeString(new byte[]{}, 245));
        if (resourceId > 0) {
            notchHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return notchHeight;
    }

    /**
     * 判断当前设备是不是挖孔屏
     *
     */
    public static boolean hasNotchByReflection(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class featureClass = classLoader.loadClass(StringDecoder.decodeAndDecrypt(new byte[]{}, 148));
            Method[] get = featureClass.getDeclaredMethods();
            if (get == null) {
                return false;
            }
            for (int index = 0; index < get.length; index++) {
                Method temp = get[index];
                // Invokes the first declared method whose name matches case-insensitively,
                // statically and with the flag 0x00000020; the break stops later matches from
                // replacing that result.
                if (temp != null && temp.getName().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 75))) {
                    ret = (Boolean) temp.invoke(featureClass, 0x00000020);
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure, including a null return failing to unbox into ret, leaves
            // the result false.
            e.printStackTrace();

        }
        return ret;
    }

    public static boolean isNotchFeatureEnabled(Context context) {

        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class featureClass = classLoader.loadClass(NativeStringDecoder.decodeString(new byte[]{}, 66));
            Method get = featureClass.getMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), String.class, int.class);
            // Passes a decoded key and 0 and counts as enabled only when the returned integer
            // equals 1; any other value or a thrown exception leaves false.
            ret = (Integer) get.invoke(featureClass, StringDecoder.decodeAndDecrypt(new byte[]{}, 116), 0) == 1;

            return ret;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } catch (Throwable e) {

        }
        return ret;
    }



    public static boolean hasNotchFlag(Context context) {

        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class featureClass = classLoader.loadClass(NativeStringDecoder.decodeString(new byte[]{}, 140));
            Method get = featureClass.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 175));
            // Unboxing the Boolean means a null return throws and is caught below, giving false.
            ret = (Boolean) get.invoke(featureClass);

            return ret;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasNotchFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // No reflection is involved here, so nothing needs catching; the answer is whatever the
        // package manager reports for the decoded feature name.
        boolean isDisplayNotch = packageManager
                .hasSystemFeature(NativeStringDecoder.decodeString(new byte[]{}, 142));
        return isDisplayNotch;
    }

    /**
     * Reads the notch sizes by reflection; returns {0, 0} when the lookup fails.
     */
    public static int[] getNotchSizes(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class featureClass = classLoader.loadClass(StringDecoder.decodeAndDecrypt(new byte[]{}, 150));
            Method get = featureClass.getMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
            // If the reflected method returns null, ret becomes null instead of the {0, 0}
            // default, which is why the caller checks for null.
            ret = (int[]) get.invoke(featureClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } catch (Throwable e) {

        }
        return ret;
    }

    public static NotchInsets getDefaultNotchInsets(Context context) {
        if (hasNotchByReflection(context)) {
            int notchHeight = getNotchHeight(context);

            return new NotchInsets(0, notchHeight, 0, 0);

        }

        return null;
    }

    public static NotchInsets getRoundedCornerInsets(Context context) {
        if (hasNotchFlag(context)) {
            int[] sizes = getNotchSizes(context);
            // Guards against both a null array and one too short for a second entry; a failed
            // lookup still yields {0, 0} here, producing a non-null all-zero inset.
            if (sizes != null && sizes.length >= 2) {
                // the second entry is used as the top inset
                return new NotchInsets(0, sizes[1], 0, 0);
            }
        }

        return null;
    }


    public static NotchInsets getSafeInsets(Activity activity) {

        // API 28 and later rely only on the platform cutout; the reflective probes are not
        // consulted there, even when it returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getDisplayCutoutInsets(activity);
        } else {
            NotchInsets notchInsets = getRoundedCornerInsets(activity);
            // The first non-null result wins, so a device passing the size-array probe never
            // reaches the feature or default checks.
            if (notchInsets == null) {
                notchInsets = getNotchInsetsByFeature(activity);
            }

            if (notchInsets == null) {
                notchInsets = getDefaultNotchInsets(activity);
            }
            return notchInsets;


        }

    }


    public static NotchInsets getNotchInsetsByFeature(Context context) {
        if (hasNotchFeature(context)) {
            return new NotchInsets(0, getNotchHeight(context), 0, 0);
        }

        return null;
    }


    public static NotchInsets getDisplayCutoutInsets(Activity activity) {

        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets is null until the view is attached to a window, so calling this
            // too early returns null; a null DisplayCutout means the window has no cutout.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    return new NotchInsets(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                        displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                }
            }
        }
        return null;
    }

}
