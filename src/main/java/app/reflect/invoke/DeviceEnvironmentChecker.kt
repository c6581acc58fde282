package app.reflect.invoke

import android.content.Context
import android.os.Build
import com.welbetra.DeviceInfo
import java.io.File

/** The device checks behind the root and emulator detector: hooks, root, emulator, and which store installed the app. */
object DeviceEnvironmentChecker {
    /** The property that marks a device to trust is not in the first commit: no device matches it. */
    fun isSystemPropertyMatching(): Boolean = false

    /** A hooking framework's class can be loaded into the app. */
    fun hasReflectiveFlag(): Boolean =
        try {
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    fun isKnownEmulatorModel(): Boolean =
        Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") || Build.MODEL == "google_sdk"

    fun isRunningOnEmulator(): Boolean = DeviceInfo.checkEnvironment()

    /** Built with test keys, or an su binary on the usual paths. */
    fun isDeviceCompromised(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    fun isInstalledByPrimaryStore(context: Context) = installer(context) == "com.huawei.appmarket"

    fun isInstalledByStoreB(context: Context) = installer(context) == "com.xiaomi.market"

    fun isInstalledByStoreC(context: Context) = installer(context) == "com.heytap.market"

    fun isInstalledByAlternateStore(context: Context) = installer(context) == "com.bbk.appstore"

    fun isInstalledByOtherStore(context: Context) = installer(context) == "com.tencent.android.qqdownloader"

    fun isInstallerUnknown(context: Context) = installer(context) == null

    private fun installer(context: Context): String? =
        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
}
