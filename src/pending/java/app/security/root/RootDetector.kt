/*
 * A singleton that runs device and user checks, logs what it finds and reports detections as
 * events. isRooted walks Build properties in a fixed order and stops at the first hit, which it
 * passes to logDetection and reportWithDefaults. The gate methods return false as soon as one of
 * their conditions matches, logging a warning, and true otherwise. logWithCode and logMessage join
 * a system property with caller values, log the text and return it. The only state kept across
 * calls is the per-key flag that reportWithDefaults stores in PrefsHelper.
 */
package app.security.root

import android.os.Build
import app.base.AppContext
import app.log.core.Log2
import app.cache.store2.PrefsStore
import app.security.environment.DeviceEnvironmentChecker
import app.config.xml.ResourceReader
import app.cache.monitor.AppManager
import app.cache.monitor.EventBridge
import app.factory.SyncViewModel
import app.crypt.strings.codec.impl.StringDecoder
import app.prefs.store.PrefsHelper
import app.reflect2.ReflectHelper
import com.jni.strings.NativeStringDecoder

object RootDetector {

    /**
     * Empty list, so the fingerprint loop in isRooted runs zero times and that check never returns
     * true.
     */
    private val fingerprintMarkers = listOf<String>()
    /**
     * Each marker is matched as a substring of the lowercased Build.HOST, so it only matches if it
     * is itself lowercase.
     */
    private val hostMarkers = listOf(StringDecoder.decode(byteArrayOf(), 91))

    private val suBinaryPath = NativeStringDecoder.decodeString(byteArrayOf(), 71)
    private val rootAppPath = NativeStringDecoder.decodeString(byteArrayOf(), 20)

    /**
     * Order matters: the unsafe-environment branch runs first, so the debuggable warning is logged
     * only when the environment check passes. Result is true only when neither condition holds.
     */
    fun checkTampering(): Boolean {
        return if(DeviceEnvironmentChecker.isUnsafeEnvironment()) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 28)).warn(StringDecoder.decode(byteArrayOf(), 120))
            false
        } else if(AppManager.isDebuggable()) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 147)).warn(NativeStringDecoder.decodeString(byteArrayOf(), 78))
            false
        } else {
            true
        }
    }

    /**
     * 当前用户信息不存在或未授权时返回 true
     */
    fun isUserNotGranted(): Boolean {
        // getCurrentUserInfo is called twice; the non-null assertion relies on the second call
        // returning non-null whenever the first did.
        return !(SyncViewModel.getInstance().getCurrentUserInfo() != null && SyncViewModel.getInstance().getCurrentUserInfo()!!.isGranted())
    }

    fun isRooted(): Boolean {
        // Lowercased with the default locale, while the later Build checks use Locale.ROOT.
        val buildType = android.os.Build.TYPE.lowercase(java.util.Locale.getDefault())

        // 检查构建类型
        if (buildType.contains(NativeStringDecoder.decodeString(byteArrayOf(), 51)) ||
            buildType.contains(StringDecoder.decode(byteArrayOf(), 173))
        ) {
            // Each detection branch follows the same pattern: log, report once per key, return
            // true, so the later checks are skipped.
            logDetection(
                NativeStringDecoder.decodeString(byteArrayOf(), 51),
                NativeStringDecoder.decodeString(byteArrayOf(), 99)
            )
            reportWithDefaults(NativeStringDecoder.decodeString(byteArrayOf(), 179))
            return true
        }

        // 通过反射读取 Build 的字段
        if (ReflectHelper.forClass(android.os.Build::class.java).getFieldValue(name = StringDecoder.decode(byteArrayOf(), 58)) == true) {
            logDetection(StringDecoder.decode(byteArrayOf(), 229), StringDecoder.decode(byteArrayOf(), 103))
            reportWithDefaults(NativeStringDecoder.decodeString(byteArrayOf(), 208))
            return true
        }

        // 检查指纹标记
        for (marker in fingerprintMarkers) {
            // The fingerprint is lowercased but the marker is not, so markers must be lowercase to
            // match.
            if (android.os.Build.FINGERPRINT.lowercase(java.util.Locale.ROOT).contains(marker)) {
                // The appended fingerprint keeps its original case.
                logDetection(StringDecoder.decode(byteArrayOf(), 91), StringDecoder.decode(byteArrayOf(), 89) + Build.FINGERPRINT)
                reportWithDefaults(StringDecoder.decode(byteArrayOf(), 95))
                return true
            }
        }

        // 检查主机名标记
        for (marker in hostMarkers) {
            if (android.os.Build.HOST.lowercase(java.util.Locale.ROOT).contains(marker)) {
                logDetection(NativeStringDecoder.decodeString(byteArrayOf(), 30), NativeStringDecoder.decodeString(byteArrayOf(), 92) + Build.HOST)
                reportWithDefaults(StringDecoder.decode(byteArrayOf(), 123))
                return true
            }
        }

        // 检查构建标签
        if (android.os.Build.TAGS.lowercase(java.util.Locale.ROOT).contains(NativeStringDecoder.decodeString(byteArrayOf(), 44))) {
            logDetection(NativeStringDecoder.decodeString(byteArrayOf(), 65), NativeStringDecoder.decodeString(byteArrayOf(), 245) + Build.TAGS)
            reportWithDefaults(StringDecoder.decode(byteArrayOf(), 48))
            return true
        }

        // 再次通过反射读取 Build 的字段
        if (ReflectHelper.forClass(android.os.Build::class.java).getFieldValue(null, NativeStringDecoder.decodeString(byteArrayOf(), 127)) == true) {
            logDetection(StringDecoder.decode(byteArrayOf(), 57), NativeStringDecoder.decodeString(byteArrayOf(), 140))
            reportWithDefaults(StringDecoder.decode(byteArrayOf(), 135))
            return true
        }

        // Reached only when all six checks miss.
        return false
    }


    /**
     * Four exemptions are checked in order, each returning false with a warning. The last one
     * needs both a debuggable app and a stored flag that defaults to false, so a debuggable build
     * alone does not exempt.
     */
    fun hasSuAccess(): Boolean {
        return if(DeviceEnvironmentChecker.isUnsafeEnvironment()) {
            Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 185)).warn(NativeStringDecoder.decodeString(byteArrayOf(), 44))
            false
        } else if(SyncViewModel.getInstance().getCurrentUserInfo()?.isGranted() == true) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 183)).warn(NativeStringDecoder.decodeString(byteArrayOf(), 150))
            false
        } else if(ResourceReader.getBoolean(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), 251))) {
            Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 186)).warn(StringDecoder.decode(byteArrayOf(), 103))
            false
        } else if(AppManager.isDebuggable() && PrefsStore.getBoolean(StringDecoder.decode(byteArrayOf(), 56), false)) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 147)).warn(StringDecoder.decode(byteArrayOf(), 139))
            false
        } else {
            true
        }
    }

    fun checkRootManager(): Boolean {
        // The safe call plus == false is true only when user info exists and is not expired. Null
        // user info falls to the else branch and yields true.
        return if (SyncViewModel.getInstance().getCurrentUserInfo()?.isExpired() == false) {
            Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 129)).warn(NativeStringDecoder.decodeString(byteArrayOf(), 135))
            false
        } else {
            true
        }
    }

    fun checkRootSignal(): Boolean {
        return if(DeviceEnvironmentChecker.isUnsafeEnvironment()) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 85)).warn(StringDecoder.decode(byteArrayOf(), 30))
            false
        } else if(AppManager.isDebuggable()) {
            Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 143)).warn(StringDecoder.decode(byteArrayOf(), 248))
            false
        } else {
            true
        }
    }

    /**
     * 参数未使用，只记录一条固定日志
     */
    fun logDetection(reason: String, details: String) {
        Log2.log(StringDecoder.decode(byteArrayOf(), 185), NativeStringDecoder.decodeString(byteArrayOf(), 75))
    }

    /**
     * 拼接错误码、原因、详情，按用户授权状态选择分隔内容，记录日志并返回结果
     */
    fun logWithCode(code: Int, cause: String, details: String): String {
        // Layout is prefix, code, separator, cause, separator, details. For example, code 7 places
        // "7" right after the first decoded piece.
        val msg = StringDecoder.decode(byteArrayOf(), 144) + code +
                StringDecoder.decode(byteArrayOf(), 114) + cause +
                StringDecoder.decode(byteArrayOf(), 117) + details

        val envInfo = AppManager.getSystemProperty(StringDecoder.decode(byteArrayOf(), 219))

        // 按用户授权状态拼接
        val combined = if (SyncViewModel.getInstance().getCurrentUserInfo()?.isGranted() == true) {
            envInfo + NativeStringDecoder.decodeString(byteArrayOf(), 183) + msg
        } else {
            envInfo + StringDecoder.decode(byteArrayOf(), 125) + msg
        }

        // 写入日志
        Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 233)).warn(StringDecoder.decode(byteArrayOf(), 49) + combined)
        // The returned value lacks the extra prefix that was added only to the logged line.
        return combined
    }



    /**
     * 拼接编号、原因、详情，按是否可调试选择分隔内容，记录日志并返回结果
     */
    fun logMessage(processId: Int, cause: String, details: String): String {
        // Same layout as logWithCode, with processId in place of the code.
        val msg = NativeStringDecoder.decodeString(byteArrayOf(), 199) + processId +
                NativeStringDecoder.decodeString(byteArrayOf(), 118) + cause +
                NativeStringDecoder.decodeString(byteArrayOf(), 161) + details

        val envInfo = AppManager.getSystemProperty(StringDecoder.decode(byteArrayOf(), 18))

        // The separator depends on AppManager.isDebuggable here instead of on user grant.
        val combined = if (AppManager.isDebuggable()) {
            envInfo + StringDecoder.decode(byteArrayOf(), 186) + msg
        } else {
            envInfo + StringDecoder.decode(byteArrayOf(), 22) + msg
        }

        Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 110)).warn(NativeStringDecoder.decodeString(byteArrayOf(), 161) + combined)
        return combined
    }

    /**
     * 每个 key 只上报一次事件，上报后在偏好中标记
     */
    fun reportWithDefaults(backup: String, details: HashMap<String, String>? = null) {
        // Key K reported first: the flag reads false, the event is sent and the flag is set; later
        // calls with K do nothing. Because the event is sent before the flag is written, a throw
        // from logEvent leaves the flag unset, so the next call tries again.
        if (!PrefsHelper.getBoolean(backup, false)) {
            // A null details map becomes an empty map; otherwise it is converted with toMap before
            // being handed to EventBridge.
            EventBridge.logEvent(backup, details?.toMap() ?: emptyMap())
            PrefsHelper.putBoolean(backup, true)
        }
    }
}
