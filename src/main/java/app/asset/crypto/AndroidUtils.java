/*
 * Static Android helpers that share no state: resource-id lookup, immersive window flags,
 * screen-size and network-type checks, installed package listing, rounded decimal division,
 * substring before a separator, manifest metadata reads, and a flat XML-to-map parser with a
 * matching map-to-XML builder. The constant strings these methods need are fetched at call time
 * from StringDecoder or NativeStringDecoder. getPresetResourceId delegates to getResourceId, and
 * the other methods stand alone, so call order does not matter. Many failures come back as 0, an
 * empty string or null rather than as exceptions, so callers must check for these values.
 */
package app.asset.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class AndroidUtils {

    /**
     * Private so the class cannot be instantiated.
     */
    private AndroidUtils() {
    }

    /**
     * 获取当前应用中指定名称和类型的资源id
     *
     * @param context  上下文
     * @param viewName 资源名称
     * @param type     资源类型，如string、xml、color、drawable、layout、anim等
     * @return int(0)表示失败
     */
    public static int getResourceId(Context context, String viewName, String type) {
        // A null context skips the lookup and returns 0, the same value as a failed lookup.
        if (context != null) {
            PackageManager pMgr = context.getPackageManager();
            try {
                // Resources come from the app's own package; if the package is not found, the
                // exception is printed and control falls through to return 0.
                Resources resources = pMgr.getResourcesForApplication(context.getPackageName());
                // getIdentifier itself returns 0 when no resource matches, so 0 covers both "not
                // found" and "failed".
                return resources.getIdentifier(viewName, type, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 设置沉浸式全屏模式，隐藏状态栏和导航栏。
     */
    public static void setImmersiveMode(Activity activity) {
        // The flags are set only on KitKat (API 19) and later, where the sticky immersive flag
        // exists; on older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    //是否为大屏设备
    public static boolean isLargeScreen(Context context) {
        // Masking screenLayout keeps only the size bits, whose constants are ordered small <
        // normal < large < xlarge, so both large and xlarge screens give true.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }




    //获取网络类型
    public static String getNetworkType(Context context) {
        // Stays empty when the context is null or no network is connected or connecting.
        String strNetworkType = "";
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 13));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                String strTypeName = networkInfo.getTypeName();
                // The type name is lowercased first, so the match ignores case; a match skips the
                // subtype switch.
                if (strTypeName.toLowerCase().equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 200))) {
                    strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 211);
                } else {
                    // Default label for every other type; subtypes with no case below keep it.
                    strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 200);
                    // getSubtype returns a TelephonyManager network-type code; codes 10 and 12
                    // share one label.
                    switch (networkInfo.getSubtype()) {
                        case 5:
                            strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 52);
                            break;
                        case 6:
                            strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 249);
                            break;
                        case 7:
                            strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 252);
                            break;
                        case 8:
                            strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 117);
                            break;
                        case 9:
                            strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 151);
                            break;
                        case 10:
                        case 12:
                            strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 144);
                            break;
                        case 13:
                            strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 225);
                            break;
                        case 3:
                            strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 232);
                            break;
                        case 14:
                            strNetworkType = StringDecoder.decodeAndDecrypt(new byte[]{}, 28);
                            break;
                        case 15:
                            strNetworkType = NativeStringDecoder.decodeString(new byte[]{}, 77);
                            break;
                    }
                }
            }
        }
        return strNetworkType;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 requests no extra package details.
            List<PackageInfo> installed = manager.getInstalledPackages(0);
            return installed;
        } catch (Exception e) {
            // Any failure yields null rather than an empty list, so callers must null-check.
            return null;
        }

    }


    /**
     * 创建BigDecimal用于两个double类型数据相除，并按四舍五入保留指定小数位。
     * @param num1 被除数
     * @param num2 除数
     * @param scale 保留的小数位
     * @return 相除结果
     */
    public static double divideWithScale(double num1, double num2, int scale) {
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(num1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(num2));
        // Example: 10 / 3 with scale 2 gives 3.33, and 2 / 3 gives 0.67. A zero divisor throws
        // ArithmeticException, and the final doubleValue can again be inexact in binary.
        return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 截取字符串
     * @param str 待截取的字符串，截取分隔符之前的部分
     */
    public static String substringBeforeSeparator(String str) {
        // Only the first occurrence counts. The separator must be present, because indexOf returns
        // -1 and substring(0, -1) then throws.
        int separatorIndex = str.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 184));
        return str.substring(0,separatorIndex);
    }

    /**
     * 获取预设名称和类型的资源id
     */
    public static int getPresetResourceId(Context context) {
        // Null context returns 0, matching getResourceId's failure value.
        if (context != null) {
            return getResourceId(
                    context,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 188),
                    NativeStringDecoder.decodeString(new byte[]{}, 182));
        }
        return 0;
    }

    /**
     * 解析 xml为 map集合
     *
     * @param xml 待解析的xml字符串
     * @return 解析结果，失败时返回null
     */
    public static Map<Object, Object> parseXmlToMap(String xml) {
        // Any error, including null input, is logged, and the method then returns null; an empty
        // map means the input parsed but no tag matched.
        try {
            Map<Object, Object> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events, but it is only used in the START_TAG branch.
                String key = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A tag is stored only if its very next event is text. For example, given
                        // <a><b>1</b><c>2</c></a> and no excluded names, a is followed by a tag,
                        // so the result is {b=1, c=2}. A repeated tag overwrites its earlier
                        // value.
                        if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 126).equals(key)) {
                            // The advanced event is kept in eventType, so a following start tag is
                            // handled on the next pass instead of being skipped.
                            eventType = parser.next();
                            if (eventType == XmlPullParser.TEXT) {
                                String value = parser.getText();
                                if (null != value)
                                    map.put(key, value);
                            }
                        } else {
                            // The excluded tag name is never stored; parsing just moves on.
                            eventType = parser.next();
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
            return map;
        } catch (Exception e) {
            Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 77), e.toString());
            return null;
        }
    }

    /**
     * get metadata from AndroidManifest.xml
     *
     * @param context 上下文
     * @param key     key
     */
    public static String getMetaData(Context context, String key) {
        ApplicationInfo ai = null;
        String tempValue = "";
        try {
            // If the manifest declares no metadata, metaData is null; the exception is caught and
            // the method returns an empty string.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.get(key) != null) {
                // Concatenating with an empty string turns numbers and booleans into text, so an
                // integer 5 becomes "5".
                tempValue = ai.metaData.get(key) + "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempValue;
    }

    /**
     * 将map数据转换为xml格式的字符串
     *
     * @param data 待转换的数据
     * @return xml字符串
     */
    public static String mapToXml(Map<String, String> data) {
        StringBuilder xml = new StringBuilder();
        xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 29));
        // Entries follow the map's iteration order, and any entry with a null key or value is
        // skipped.
        for (Map.Entry<String, String> data_element : data.entrySet()) {
            String key = data_element.getKey();
            String value = data_element.getValue();
            if (key != null && value != null) {
                // Unlike XmlUtils.toXmlString, the value is appended without escaping.
                xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 207))
                        .append(key).append(NativeStringDecoder.decodeString(new byte[]{}, 188))
                        .append(value)
                        .append(NativeStringDecoder.decodeString(new byte[]{}, 159))
                        .append(key)
                        .append(NativeStringDecoder.decodeString(new byte[]{}, 209));
            }
        }
        xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 148));
        return xml.toString();
    }
}
