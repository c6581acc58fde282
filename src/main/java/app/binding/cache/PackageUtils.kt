/*
 * Reads app metadata from the Android PackageManager, either from an APK file on disk or from
 * packages installed on the device. Lookups by package name first fetch a PackageInfo and then
 * delegate to the PackageInfo-based helpers, and the current-app helpers pass the context's own
 * package name into those lookups. Unknown package names are absorbed rather than thrown: labels
 * and version names fall back to empty strings, version codes to zero, icons to null and enabled
 * state to false.
 */
package app.binding.cache

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

object PackageUtils {
    fun getPackageArchiveInfo(context: Context, path: String): PackageInfo? {
        // When FileUtils.isRegularFile rejects the path, null is returned before the package
        // manager is asked, and any exception while reading the archive also yields null.
        return if (!FileUtils.isRegularFile(path)) {
            null
        } else try {
            val pm = context.packageManager
            pm?.getPackageArchiveInfo(path, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getVersionName(context: Context, packageInfo: PackageInfo): String {
        return packageInfo.versionName
    }

    fun getVersionCode(context: Context, packageInfo: PackageInfo): Long {
        // API 28 and later expose the full 64-bit longVersionCode; older releases only have the
        // int versionCode, which is widened to Long here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    fun getInstalledPackages(
        context: Context,
        includeSelf: Boolean = false,
        includeSystem: Boolean = false
    ): List<PackageInfo> {
        val packageInfos: MutableList<PackageInfo> = ArrayList()
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(0)
        for (packageInfo in installedPackages) {
            // Entries without applicationInfo are skipped because the system-flag check below
            // needs its flags.
            val appInfo = packageInfo?.applicationInfo ?: continue
            if (!includeSelf && packageInfo.packageName == context.packageName) {
                continue
            }
            // The infix and binds tighter than !=, so this masks first; for example, flags
            // containing FLAG_SYSTEM give a nonzero mask, marking the package as a system one that
            // is dropped unless includeSystem is true.
            val isSystemPackage = 0 != appInfo.flags and ApplicationInfo.FLAG_SYSTEM
            if (!includeSystem && isSystemPackage) {
                continue
            }
            packageInfos.add(packageInfo)
        }
        return packageInfos
    }

    fun isPackageEnabled(context: Context, pkgName: String): Boolean {
        var app: ApplicationInfo? = null
        try {
            app = context.packageManager.getApplicationInfo(pkgName, 0)
        } catch (e: Exception) {
            // Unknown or inaccessible packages count as disabled
        }
        // An installed but disabled package reports false from its enabled flag, and a failed
        // lookup leaves app null, which also gives false.
        return app?.enabled ?: false
    }

    fun getAppLabel(context: Context, packageInfo: PackageInfo): CharSequence {
        var label: CharSequence = ""
        try {
            val pm = context.packageManager
            // If a NameNotFoundException is caught, the label keeps the empty string assigned
            // above.
            label = packageInfo.applicationInfo.loadLabel(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return label
    }

    fun getAppIcon(context: Context, packageInfo: PackageInfo): Drawable? {
        return try {
            val pm = context.packageManager
            packageInfo.applicationInfo.loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getAppIconByPackage(context: Context, pkgName: String): Drawable? {
        return try {
            // getPackageInfo throws NameNotFoundException for an unknown name, which this method
            // turns into a null icon.
            val packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
            getAppIcon(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getAppLabelOfPackage(context: Context, pkgName: String): CharSequence {
        var label: CharSequence = ""
        try {
            // An unknown package name throws here, so getAppLabel is never reached and the empty
            // label is returned.
            val packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
            label = getAppLabel(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return label
    }

    fun getVersionNameOfPackage(context: Context, pkgName: String): String {
        var versionName = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(pkgName, 0)
            versionName = getVersionName(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    fun getVersionCodeOfPackage(context: Context, pkgName: String): Long {
        // Zero is the value returned when the package name cannot be found.
        var versionCode: Long = 0
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(pkgName, 0)
            versionCode = getVersionCode(context, packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getCurrentAppLabel(context: Context): CharSequence {
        // Passing the context's own package name makes this the running app's label, or an empty
        // string if the lookup fails.
        return getAppLabelOfPackage(context, context.packageName)
    }

    fun getCurrentVersionCode(context: Context): Long {
        return getVersionCodeOfPackage(context, context.packageName)
    }

    fun getCurrentVersionName(context: Context): String {
        return getVersionNameOfPackage(context, context.packageName)
    }
}
