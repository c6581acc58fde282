/*
 * Reports the device's connectivity: whether a network is active, whether it runs over Wi-Fi or
 * cellular, the Wi-Fi SSID, and a coarse generation code for mobile data. Each check fetches a
 * system service from the application object held by AnalyticsClient, with service names decoded
 * at runtime. Queries branch on Build.VERSION.SDK_INT, using the deprecated NetworkInfo below
 * Android Q and the active network's NetworkCapabilities from Q on. Most checks catch exceptions,
 * print them and return false or null instead of throwing. No state is kept between calls.
 */
package app.network.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.net.NetworkInterface
import java.util.Collections

@Suppress("unused")
object NetworkUtils {

    /**
     * Codes returned by getNetworkType; NETWORK_NONE is 1, so 0 is never a result.
     */
    const val NETWORK_NONE = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_5G = 5
    const val NETWORK_WIFI = 6
    const val NETWORK_UNKNOWN = 7

    /**
     * Removes one pair of surrounding double quotes, as WifiInfo reports SSIDs quoted; "\"Home\""
     * becomes "Home", and an unquoted value is returned as is.
     */
    fun stripQuotes(ssid: String): String {
        return if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid.substring(1, ssid.length - 1)
        } else {
            ssid
        }
    }

    /** Formats a little-endian int address as four dot-separated octets. */
    fun intToIpAddress(ip: Int): String {
        // The lowest byte is the first octet: 0x0100A8C0 yields 192, 168, 0, 1 in that order, with
        // a decoded separator between each pair.
        return (ip and 0xFF).toString() + NativeStringDecoder.decodeString(byteArrayOf(), 90) +
                (ip shr 8 and 0xFF) + NativeStringDecoder.decodeString(byteArrayOf(), 53) +
                (ip shr 16 and 0xFF) + NativeStringDecoder.decodeString(byteArrayOf(), 107) +
                (ip shr 24 and 0xFF)
    }


    @Suppress("DEPRECATION")
    fun isMobileConnected(): Boolean {
        // Below Q this requires a connected active network of TYPE_MOBILE; from Q on it only
        // checks that the active network has the cellular transport, and null capabilities yield
        // false.
        return try {
            val connMgr = getConnectivityManager()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val networkInfo = connMgr.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
            }else{
                val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                    return true;
                }
                false;
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A missing WifiInfo or null SSID becomes an empty string rather than null.
     */
    fun getWifiSsid(): String {
        return stripQuotes(getWifiInfo()?.ssid ?: "")
    }

    fun getWifiInfo(): WifiInfo? {
        return try {
            getWifiManager().connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Throws NullPointerException if the lookup returns null, and the cast throws
     * ClassCastException on another type; callers that want false instead must catch, as the
     * connection checks do.
     */
    fun getConnectivityManager(): ConnectivityManager {
        return (AnalyticsClient.application.getSystemService(StringDecoder.decodeAndDecrypt(
            byteArrayOf(), 158
        ))
                ?: throw NullPointerException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 74))) as ConnectivityManager
    }

    /**
     * Unlike the other queries this catches nothing, so a failed service lookup reaches the
     * caller.
     */
    fun getActiveNetworkInfo(): NetworkInfo? {
        return getConnectivityManager().activeNetworkInfo
    }

    fun isNetworkConnected(): Boolean {
        return try {
            val connectMgr = getConnectivityManager()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val activeNetworkInfo = connectMgr.activeNetworkInfo
                if (activeNetworkInfo == null) {
                    false;
                } else {
                    activeNetworkInfo.isConnected;
                }
            } else {
                // From Q on a network counts as connected only with cellular, Wi-Fi or Ethernet
                // transport; any other transport alone gives false.
                val networkCapabilities = connectMgr.getNetworkCapabilities(connectMgr.activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    return true
                }
                false;
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    @RequiresPermission("android.permission.READ_PHONE_STATE")
    fun getNetworkType(): Int {
        // Order matters: connectivity is checked first, then Wi-Fi, so only a connected network
        // that is not Wi-Fi reaches the telephony lookup.
        if (!isNetworkConnected()){
            return NETWORK_NONE;
        }
        if (isWifiConnected()){
            return NETWORK_WIFI;
        }
        // This lookup is outside any try, so a null service or failed cast throws to the caller.
        val telephonyManager = (AnalyticsClient.application.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 19))
        ?: throw NullPointerException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 171))) as TelephonyManager
        // IDEN and the listed CDMA/GSM types map to 2G, EVDO, HSPA and UMTS variants to 3G;
        // unlisted types, including NETWORK_TYPE_UNKNOWN, give NETWORK_UNKNOWN.
        return when (telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_NR -> NETWORK_5G
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> NETWORK_2G
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> NETWORK_3G
            TelephonyManager.NETWORK_TYPE_LTE -> NETWORK_4G
            else -> NETWORK_UNKNOWN
        }
    }

    fun isWifiConnected(): Boolean {
        return try {
            val connMgr = getConnectivityManager()
            // Same split as isMobileConnected, but testing TYPE_WIFI below Q and TRANSPORT_WIFI
            // from Q on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val networkInfo = connMgr.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
            } else {
                val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    true
                } else false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Queries the applicationContext, whereas getConnectivityManager asks the application object
     * directly.
     */
    fun getWifiManager(): WifiManager {
        return (AnalyticsClient.application.applicationContext.getSystemService(StringDecoder.decodeAndDecrypt(
            byteArrayOf(), 92
        ))
                ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 73))) as WifiManager
    }

    /** Checks whether an interface with one of two given names is up and has at least one address. */
    fun hasActiveInterface(): Boolean {
        return try {
            // getNetworkInterfaces returns null when the device has no interfaces, which yields
            // false.
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            for (nif in Collections.list(interfaces)) {
                // Only interfaces that are up and have an address are compared against the two
                // decoded names.
                if (nif.isUp && nif.interfaceAddresses.isNotEmpty()) {
                    val name = nif.name
                    if (name == StringDecoder.decodeAndDecrypt(byteArrayOf(), 65) ||
                        name == StringDecoder.decodeAndDecrypt(byteArrayOf(), 20)) {
                        return true
                    }
                }
            }
            false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
