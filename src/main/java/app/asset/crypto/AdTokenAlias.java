/*
 * Static helpers that gather device and environment details: brand and model text, screen sizes
 * through several window APIs, OS version values, hardware identifiers (network interface MAC
 * addresses, telephony device IDs, an IMEI list, the subscriber ID and a Settings.Secure value),
 * and presence checks for classes and files. The class has no fields, so nothing is cached or
 * shared between calls, and the only internal links are the private helpers getWindowBounds,
 * getRealScreenSize and getLocalInetAddress. The telephony readers return empty values above API
 * 28 or when the decoded permission is not granted. Many methods catch exceptions and return a
 * default instead of failing.
 */
package app.asset.crypto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;
import app.device.info.DeviceInfo;
import app.display.cutout.SafeInsetsHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public final class AdTokenAlias {
    private AdTokenAlias() {}

    public static String getDeviceInfo() {
        DeviceInfo deviceInfo = DeviceInfo.create();
        // Joins brand and model with a decoded separator between them, so the result is always
        // brand, separator, model in that order.
        String model = deviceInfo.getBrand() + NativeStringDecoder.decodeString(new byte[]{}, 141) + deviceInfo.getModel();
        return model;
    }

    /**
     * For an Activity this measures the decor view's visible display frame, which can be smaller
     * than the display. Any other context falls back to the default display's metrics. If the
     * window manager lookup yields null, it returns (0, 0).
     */
    public static IntPair getScreenSize(Context context) {
        int width = 0;
        int height = 0;
        if (context instanceof Activity) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            width = frame.width();
            height = frame.height();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 162));
            if (windowManager != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display defaultDisplay = windowManager.getDefaultDisplay();
                defaultDisplay.getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            }
        }
        return new IntPair(width, height);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        // Looks up a static Build method named by the decoded string that takes one String, and
        // calls it reflectively. Any Throwable, including a missing method, leaves defaultValue
        // untouched. A null result from invoke replaces the default, so the caller can receive
        // null.
        String methodName = StringDecoder.decodeAndDecrypt(new byte[]{}, 207);
        try {
            Method declaredMethod = Build.class.getDeclaredMethod(methodName, String.class);
            declaredMethod.setAccessible(true);
            defaultValue = (String) declaredMethod.invoke(null, key);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static String getSystemPropertyOrEmpty(String key) {
        return getSystemProperty(key, "");
    }

    public static String getSdkVersionText() {
        // Concatenating with an empty string gives the decimal text, which is the same value
        // getSdkVersionString returns.
        return "" + getSdkVersion();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getWlanMacAddress(Context context) {
        String macAddress = "";
        try {
            // Interfaces are checked in enumeration order, and only the first whose name matches
            // the decoded name case-insensitively is used. A null enumeration makes
            // Collections.list throw, which is caught and ends in the fallback return.
            ArrayList<NetworkInterface> forEach = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (int i = 0; i < forEach.size(); i++) {
                NetworkInterface networkInterface = forEach.get(i);
                String name = networkInterface.getName();
                if (name.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 14))) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    // An interface without a hardware address gives an empty string, not the
                    // fallback value returned at the end.
                    if (hardwareAddress == null) {
                        macAddress = "";
                        return macAddress;
                    }

                    StringBuilder macAddressBuilder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte is formatted with the decoded pattern. An empty address array
                        // leaves the string empty, so the charAt(-1) check below throws, and the
                        // catch returns the fallback.
                        macAddressBuilder.append(String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 25), b));
                    }
                    macAddress = macAddressBuilder.toString();
                    // Only one trailing colon is removed. If the pattern ends each byte with a
                    // colon, six bytes produce "..:ff:" and this trims the output to "..:ff".
                    if (macAddress.charAt(macAddress.length() - 1) == ':') {
                        macAddress = macAddress.substring(0, macAddress.length() - 1);
                    }
                    return macAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface name matched or an exception was caught.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 160);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String strdeviceId = "";
        // Only API 28 and below is queried, and only when the decoded permission is granted.
        // Otherwise the result stays "".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 196)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 18));
                    // getDeviceId is read first. Below O it is read again with the same effect. On
                    // O and later the value is overwritten by the IMEI or, when that is null, by
                    // the MEID, which may itself be null. An exception, such as a null manager,
                    // keeps whatever was assigned before it.
                    if (tm.getDeviceId() != null) {
                        strdeviceId = tm.getDeviceId();
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            strdeviceId = tm.getDeviceId();
                        }
                    } else {
                        if (tm.getImei() != null) {
                            strdeviceId = tm.getImei();
                        } else {
                            strdeviceId = tm.getMeid();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        return strdeviceId;
    }

    @SuppressLint("HardwareIds")
    public static ArrayList<String> getImeiList(Context context) {
        ArrayList<String> deviceImeiList = new ArrayList<String>();
        // The same API and permission gate as getDeviceId applies, so the list is empty above API
        // 28 or without permission.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 132)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{-90, -50, -93, -64, -83}, 243));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            deviceImeiList.add(tm.getDeviceId());
                        }
                    } else {
                        // Two slots are assumed rather than read from the device. Each slot adds
                        // its IMEI or else its MEID, so the list can hold null entries. An
                        // exception partway through keeps the entries already added.
                        int phoneCount = 2;
                        for (int i = 0; i < phoneCount; ++i) {
                            if (tm.getImei(i) != null) {
                                deviceImeiList.add(tm.getImei(i));
                            } else {
                                deviceImeiList.add(tm.getMeid(i));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return deviceImeiList;
    }

    public static String getImeiSafe(Context context) {
        // Returns one of two decoded constants, chosen only by AndroidUtils.isLargeScreen. No
        // telephony data is read here.
        if (AndroidUtils.isLargeScreen(context)) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 23);
        } else {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 128);
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A plain Settings.Secure lookup under a decoded key. The platform returns null if no
        // value is stored.
        return Settings.Secure.getString(context.getContentResolver(), NativeStringDecoder.decodeString(new byte[]{}, 223));
    }

    public static String getLocalMacAddress() {
        // The decoded default is returned whenever any step fails. That includes a null address
        // from getLocalInetAddress, no interface for that address, or a null hardware address,
        // since each of these raises an exception inside the try.
        String mMac = NativeStringDecoder.decodeString(new byte[]{}, 147);

        try {
            InetAddress inetAddress = getLocalInetAddress();
            NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
            byte[] macBytes = ne.getHardwareAddress();
            StringBuffer res1 = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    res1.append(':');
                }
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes "ff".
                // A single hex digit is padded, since int 0 plus "a" gives "0a". For bytes {0x00,
                // 0x1A} the result after toUpperCase is "00:1A".
                String str = Integer.toHexString(macBytes[i] & 0xFF);
                res1.append(str.length() == 1 ? 0 + str : str);
            }
            mMac = res1.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mMac;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static IntPair getWindowBounds(Context context) {
        // Requires API 30. It reports the current window's bounds, and returns (0, 0) for a null
        // context or a null window manager.
        if (context == null) {
            return new IntPair(0, 0);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 199));
        if (windowManager != null) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            return new IntPair(bounds.width(), bounds.height());
        }

        return new IntPair(0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static IntPair getRealScreenSize(Context context) {
        // Uses Display.getRealSize, which includes areas normally covered by system decorations.
        // It returns (0, 0) for a null context or a null window manager.
        if (context == null) {
            return new IntPair(0, 0);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 80));
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            return new IntPair(outPoint.x, outPoint.y);
        }
        return new IntPair(0, 0);
    }

    public static IntPair getFullScreenSize(Context context) {
        if (context == null) {
            return new IntPair(0, 0);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        IntPair size;
        int width;
        int height;
        // API 30 and later uses window bounds, and versions from Lollipop up to 29 use the real
        // display size. Below Lollipop, -1 is set so the resource metrics fallback runs.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            size = getWindowBounds(context);
            width = size.getFirst();
            height = size.getSecond();
        } else if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            height = -1;
            width = -1;
        } else {
            size = getRealScreenSize(context);
            width = size.getFirst();
            height = size.getSecond();
        }
        // Only the -1 sentinel triggers the fallback. A (0, 0) from a helper is returned as is.
        if (width != -1 && height != -1) {
            return new IntPair(width, height);
        }
        // fall back to the resource display metrics
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        return new IntPair(widthPixels, heightPixels);
    }

    public static boolean isRooted(Context context) {
        // Tries eight class-name probes and one meta-data check in a fixed order, stopping at the
        // first hit. The context is used only for the meta-data lookup, where any non-empty value
        // counts as a hit.
        boolean isRooted = isClassPresent(StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
        if (!isRooted) {
            isRooted = isClassPresent(NativeStringDecoder.decodeString(new byte[]{}, 246));
        }

        if (!isRooted) {
            String tagsName = NativeStringDecoder.decodeString(new byte[]{}, 237);
            String installedVer = AndroidUtils.getMetaData(context, tagsName);
            isRooted = !TextUtils.isEmpty(installedVer);
        }

        if (!isRooted) {
            isRooted = isClassPresent(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
        }

        if (!isRooted) {
            isRooted = isClassPresent(NativeStringDecoder.decodeString(new byte[]{}, 249));
        }

        if (!isRooted) {
            isRooted = isClassPresent(StringDecoder.decodeAndDecrypt(new byte[]{}, 183));
        }

        if (!isRooted) {
            isRooted = isClassPresent(StringDecoder.decodeAndDecrypt(new byte[]{}, 168));
        }

        if (!isRooted) {
            isRooted = isClassPresent(NativeStringDecoder.decodeString(new byte[]{}, 48));
        }

        if (!isRooted) {
            isRooted = isClassPresent(StringDecoder.decodeAndDecrypt(new byte[]{}, 76));
        }

        return isRooted;
    }

    public static boolean hasSuBinary() {
        String strSu = StringDecoder.decodeAndDecrypt(new byte[]{}, 46);
        // Each candidate path is the prefix followed directly by the decoded name, with no
        // separator added. The method returns true as soon as any of the eight paths exists.
        String[] suLocations = new String[]{"/system/bin", "/system/xbin", "/system/app/Superuser/Superuser.apk", "/system/app/Superuser.apk",
                "/system/xbin/daemonsu", "/system/xbin/busybox", "/system/xbin/.ext",
                "/system/etc/init.d/90startintent"};

        for (String location : suLocations) {
            File f = new File(location + strSu);
            if (f.exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isClassPresent(String strClass) {
        try {
            // Class.forName also initializes the class when found. Any Throwable, including
            // linkage errors, gives false after printing its stack trace.
            Class.forName(strClass);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLandscape(Context context) {
        try {
            // Any exception, such as one from a null context, gives false. Portrait, square and
            // undefined orientations also give false.
            if (context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        // Delegates to SafeInsetsHelper and lets its reflection exceptions propagate to the
        // caller.
        return SafeInsetsHelper.hasNotch(activity);
    }

    public static Rect getNotchRect(Activity activity) throws IllegalAccessException, InvocationTargetException {
        // Delegates to SafeInsetsHelper.getSafeDisplayRect and lets its reflection exceptions
        // propagate.
        return SafeInsetsHelper.getSafeDisplayRect(activity);
    }

    private static InetAddress getLocalInetAddress() {
        // Returns the first address, across all interfaces, that is neither loopback nor contains
        // the decoded substring. It returns null if none qualifies.
        InetAddress ip = null;
        try {
            //através das NetworkInterfaces localhost
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//Iterando acima de NetworkInterfaces
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//Como acima de InetAddress
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // A rejected address is reset to null, so after the inner loop a non-null ip
                    // means a match was found and the outer loop can stop.
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(NativeStringDecoder.decodeString(new byte[]{}, 55)))
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getSdkVersionString() {
        // Returns the same decimal text as getSdkVersionText.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        int sdkVersion = Build.VERSION.SDK_INT;
        // Follows the same API 28 and permission gate as the other telephony readers. A null
        // subscriber ID or any exception leaves the result as "", and the exception is printed to
        // standard output.
        if (sdkVersion <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context, NativeStringDecoder.decodeString(new byte[]{}, 84)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
                    if (tm.getSubscriberId() != null) {
                        subscriberId = tm.getSubscriberId();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
        }
        return subscriberId;
    }
}
