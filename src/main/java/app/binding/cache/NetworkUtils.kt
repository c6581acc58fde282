/*
 * Reports on the device's current connection by querying ConnectivityManager, and also WifiManager
 * and TelephonyManager for Wi-Fi details and the cellular generation. Most checks branch on SDK
 * level: Android 10 and later read the NetworkCapabilities of the active network, and older
 * releases read the legacy NetworkInfo. Several lookups fetch a system service by a decoded name
 * and throw when it is missing. The boolean checks catch that and return false, while
 * getNetworkType and getActiveNetworkInfo let it propagate. getNetworkType runs isNetworkAvailable
 * and isWifiConnected before it consults telephony, and getWifiSsid uses isWifiConnected as a
 * gate.
 */
package app.binding.cache

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

import java.util.Locale

import kotlin.jvm.JvmStatic

object NetworkUtils {
    /**
     * Result codes of getNetworkType, each distinct. NETWORK_NONE means no usable network, and
     * NETWORK_OTHER means a cellular type not listed in its when.
     */
    const val NETWORK_2G: Int = 0x0002
    const val NETWORK_3G: Int = 0x0003
    const val NETWORK_4G: Int = 0x0004
    const val NETWORK_MOBILE_UNKNOWN: Int = 0x0005  // 流量 其他未知
    const val NETWORK_NONE: Int = 0x0001
    const val NETWORK_OTHER: Int = 0x0007
    const val NETWORK_WIFI: Int = 0x0006

    @JvmStatic
    fun isConnected(app_context: Context): Boolean {
        // Unlike getConnectivityManager, this lookup is by class and returns false instead of
        // throwing when the service is absent.
        val connectivityManager = ContextCompat.getSystemService(app_context, ConnectivityManager::class.java)
            ?: return false
        // Uses the legacy NetworkInfo on every SDK level; it is null when there is no default
        // network.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    @SuppressLint("MissingPermission")
    fun isMobileConnected(context: Context): Boolean {
        val connectivityManager: ConnectivityManager
        try {
            connectivityManager = getConnectivityManager(context)
            // On Q and later, a null active network gives null capabilities, which falls through
            // to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // new API for Android API 29 and after aka Android 10
                val mobile = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
                if (mobile != null && mobile.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                // Requires both the connected state and the mobile type, so a cellular link that
                // is still connecting counts as not connected.
                if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    /**
     * VPN网络 已连接  返回true
     *
     * @param pContext 上下文 this
     * @return true vpn连接模式开启, false 关闭
     */
    fun isVpnConnected(pContext: Context): Boolean {
        try {
            // A missing service throws here, and the catch below turns that into false.
            val mConnectivityManager = pContext.getSystemService(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 242)
            ) as ConnectivityManager?
                ?: throw NullPointerException(
                    StringDecoder.decodeAndDecrypt(
                        byteArrayOf(),
                        232
                    )
                )
            // Below Android 6 the method always returns false, because activeNetwork and the
            // capabilities are not queried there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = mConnectivityManager.activeNetwork //获取当前网络
                if (nw == null) {
                    return false
                } else {
                    //若当前为VPN网络
                    val nc = mConnectivityManager.getNetworkCapabilities(nw)

                    val sa = nc.toString().split(*arrayOf<String>())

                    // The first piece is checked only when the capabilities text splits into more
                    // than one piece. It is lowercased with Locale.ROOT so the device language
                    // cannot change letters, then tested for a decoded marker.
                    if (sa.size > 1) {
                        val s0 = sa[0].lowercase(Locale.ROOT)

                        if (s0.contains(NativeStringDecoder.decodeString(byteArrayOf(), 30))) {
                            return true
                        }
                    }
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager: ConnectivityManager
        try {
            connectivityManager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                /**
                 * Android Q (API29)以及以后用新API
                 */
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Only cellular, Wi-Fi or Ethernet transports count. A network that has none of
                // these, or a null active network, gives false.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ))
                ) {
                    return true
                }
            } else {
                /**
                 * Android Q以下用旧API
                 */
                val networkInfo = connectivityManager.activeNetworkInfo
                // The legacy branch accepts any connected type, so it is broader than the Q
                // branch.
                if (networkInfo == null) {
                    return false
                } else if (networkInfo.isConnected) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    fun getWifiSsid(context: Context): String {
        var targetSsid = ""
        // Every early exit, and any Throwable caught below, returns the empty string, so callers
        // cannot tell a failure from an unknown SSID.
        if (!isWifiConnected(context)) {
            return targetSsid
        }

        val wifiManager =
            context.applicationContext.getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 232)) as WifiManager?
        if (wifiManager == null) {
            return targetSsid
        }
        try {
            val connectionInfo = wifiManager.connectionInfo
            if (connectionInfo == null) {
                return targetSsid
            }
            // The current connection carries only a network id, so the SSID is taken from the
            // configured entry with the same id.
            val configuredNetworks = wifiManager.configuredNetworks
            if (configuredNetworks == null) {
                return targetSsid
            }
            val size: Int = configuredNetworks.size
            for (i in 0 until size) {
                val config = configuredNetworks[i]
                if (config != null && config.networkId == connectionInfo.networkId) {
                    val _SSID = config.SSID
                    if (_SSID != null) {
                        // The first matching entry with a non-null SSID wins. Every occurrence of
                        // a decoded substring is removed from it, and the loop stops.
                        targetSsid = _SSID.replace(
                            StringDecoder.decodeAndDecrypt(
                                byteArrayOf(),
                                70
                            ), ""
                        )
                        break
                    }
                }
            }
        } catch (_: Throwable) {
        }

        return targetSsid
    }

    /**
     * IP Address
     */
    fun intToIp(i: Int): String {
        // Reads the int low byte first, so 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF after
        // the arithmetic shift keeps negative inputs correct; for example, a top byte of 0xC0
        // still yields 192.
        return (i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF)
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        // Fetches the service by a decoded name. A null service throws NullPointerException with a
        // decoded message, and a service of another type fails in the cast below.
        val systemService = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 153))
            ?: throw NullPointerException(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    44
                )
            )
        val connectivityManager = systemService as ConnectivityManager
        return connectivityManager
    }

    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager: ConnectivityManager = getConnectivityManager(context)
        // Exceptions from getConnectivityManager are not caught here.
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 获取当前网络
     */
    fun getNetworkType(context: Context): Int {
        // Order matters here. No network gives NETWORK_NONE before Wi-Fi is checked, and Wi-Fi
        // wins over cellular, so telephony is queried only when a network is available but Wi-Fi
        // is not connected.
        if (!isNetworkAvailable(context)) {
            return NETWORK_NONE
        }

        if (isWifiConnected(context)) {
            return NETWORK_WIFI
        }

        // WIFI结束 开始当前网络
        var netType = NETWORK_MOBILE_UNKNOWN

        // This lookup throws if the service is missing, and nothing in this method catches it.
        val systemService = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 120))
            ?: throw NullPointerException(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    244
                )
            )
        val telephonyManager = systemService as TelephonyManager
        val networkType: Int = telephonyManager.networkType
        // GPRS, EDGE, CDMA, 1xRTT and iDEN map to 2G. The HSPA family, UMTS, EVDO and eHRPD map to
        // 3G, and LTE maps to 4G. NR reports NETWORK_MOBILE_UNKNOWN, and every other value becomes
        // NETWORK_OTHER.
        when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> netType = NETWORK_2G

            TelephonyManager.NETWORK_TYPE_HSPA -> netType = NETWORK_3G  // 3g

            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> netType = NETWORK_3G

            TelephonyManager.NETWORK_TYPE_LTE -> netType = NETWORK_4G  // 4g

            TelephonyManager.NETWORK_TYPE_NR -> netType = NETWORK_MOBILE_UNKNOWN // 5G


            else ->  // 其他非3G, 4G类型 的移动网络
                netType = NETWORK_OTHER
        }
        return netType
    }

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager: ConnectivityManager
        try {
            connectivityManager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // new API for Android API 29 and after aka Android 10
                val wifi = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // A null active network, or one without the Wi-Fi transport, falls through to
                // false.
                if (wifi != null && wifi.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                }
            } else {
                // old API for Android below 29
                val networkInfo = connectivityManager.activeNetworkInfo
                // Below Q, the network must be both connected and of Wi-Fi type.
                if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }
}
