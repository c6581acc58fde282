package app.shell

import android.content.Context
import android.os.Build

/** Facts of the system build and of the app's install, for the start-up diagnostics. */
object DeviceInfo {
    val systemVersion: Int get() = Build.VERSION.SDK_INT

    val buildDate: Long get() = Build.TIME

    val primaryAbi: String? get() = Build.SUPPORTED_ABIS.firstOrNull()

    fun getFirstInstallTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
}
