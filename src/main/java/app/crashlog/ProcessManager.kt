/*
 * Wraps ActivityManager and PackageManager queries to report memory, running processes and
 * installed packages, to bring this app's task to the front and to ask the system to kill other
 * apps' background processes. Most members get the manager from getActivityManager on each call
 * and keep no state of their own. The freedMemory readings take a memory sample, run
 * killAllBackgroundApps, which walks nonSystemPackages, and then take a second sample. The two
 * task-raising methods share one scan over at most 100 running tasks.
 */
package app.crashlog

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import app.base.AppContext
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.lang.reflect.InvocationTargetException

object ProcessManager {
    private val tag = NativeStringDecoder.decodeString(byteArrayOf(), 229)

    /**
     * Converts availMem from bytes to MiB by dividing by 1048576, so 2147483648 bytes gives
     * 2048.0.
     */
    private fun getAvailableMemory(): Float {
        val am = getActivityManager()
        val memInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memInfo)
        return memInfo.availMem / 1048576f
    }

    /**
     * Scans every running process and keeps the last one whose pid matches this process. Returns
     * null when the system gives no process list or when no entry matches.
     */
    val currentProcessName: String? get() {
        val pid = android.os.Process.myPid()
        val runningApps = getActivityManager().runningAppProcesses ?: return null
        var processName: String? = null
        for (processInfo in runningApps) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName
                }
        }
        return processName
    }

    /**
     * Gathers the packages of every running process into a set, so a package shared by several
     * processes appears once. If the service lookup returns null, the result is an empty list.
     */
    val runningPackageNames: List<String> get() {
        val manager = AppContext.application
            .getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 7)) as ActivityManager?
        val processes = manager?.getRunningAppProcesses() ?: emptyList<ActivityManager.RunningAppProcessInfo>()
        val packages = mutableSetOf<String>()
        for (process in processes) {
            AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 118), StringDecoder.decodeAndDecrypt(byteArrayOf(), 211) + process.processName)
            for (pkgName in process.pkgList) {
                AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 243), NativeStringDecoder.decodeString(byteArrayOf(), 200) + pkgName)
                packages.add(pkgName)
            }
        }
        return packages.toList()
    }

    // Calls a hidden ActivityManager method through reflection
    private fun invokeHiddenManagerMethod(value: String) {
        try {
            val am = getActivityManager()
            val method = am.javaClass.getDeclaredMethod(StringDecoder.decodeAndDecrypt(byteArrayOf(), 197), String::class.java)
            method.isAccessible = true
            method.invoke(am, value)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null only when there is no PackageManager. The `!!` throws if an installed package
     * has no applicationInfo.
     */
    val nonSystemPackages: List<PackageInfo>? get() {
        val packageManager = AppContext.application.getPackageManager() ?: return null
        val installedPackages = packageManager.getInstalledPackages(0)
        val filteredPackages = mutableListOf<PackageInfo>()
        for (packageInfo in installedPackages) {
            val flags = packageInfo.applicationInfo!!.flags
            // Skips system, updated system and stopped apps, and this app itself
            if ((flags and ApplicationInfo.FLAG_SYSTEM) == 0 && (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && (flags and ApplicationInfo.FLAG_STOPPED) == 0) {
                val packageName = packageInfo.packageName
                val currentPackageName = AppContext.application.packageName
                if (packageName != currentPackageName) {
                    filteredPackages.add(packageInfo)
                }
            }
        }
        return filteredPackages
    }

    /**
     * The difference between two MiB samples taken around the kill pass. It is zero or negative
     * when the kill pass frees nothing.
     */
    val freedMemory: Float get() {
        val memoryBefore = getAvailableMemory()
        killAllBackgroundApps()
        return getAvailableMemory() - memoryBefore
    }

    /**
     * Gives the gain as a fraction of the first sample: 1000 MiB before and 1200 after gives 0.2.
     * A first sample of 0 gives Infinity or NaN.
     */
    val freedMemoryRatio: Float get() {
        val memoryBefore = getAvailableMemory()
        killAllBackgroundApps()
        return (getAvailableMemory() - memoryBefore) / memoryBefore
    }

    val memoryInfo: ActivityManager.MemoryInfo get() {
        val am = getActivityManager()
        val memInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memInfo)
        return memInfo
    }

    /**
     * By default the main process name equals the package name. When the process name can't be
     * found, the package-name substring test decides the result instead.
     */
    val isMainProcess: Boolean get() {
        val currentProcessName = currentProcessName ?: return !AppContext.application.packageName.contains(NativeStringDecoder.decodeString(byteArrayOf(), 244))
        return AppContext.application.packageName == currentProcessName
    }

    /**
     * Does nothing and returns false while the app is already in the foreground; otherwise it
     * matches moveSelfToFront.
     */
    fun bringAppToFront(): Boolean {
        if (!isAppInForeground) {
            val packageName = AppContext.application.packageName
            if (packageName == null) {
                return false
            }
            val activityManager = getActivityManager()
            val tasks = activityManager.getRunningTasks(100)
            var taskId = -1
            // The first task with a null top activity or a null package ends the scan with -1, so
            // later tasks are never checked.
            for (task in tasks) {
                val topActivity = task.topActivity
                if (topActivity == null) {
                    taskId = -1
                    break
                } else {
                    val activityPackageName = topActivity.packageName
                    if (activityPackageName == null) {
                        taskId = -1
                        break
                    } else {
                        AppLogger.logDebug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 124), StringDecoder.decodeAndDecrypt(byteArrayOf(), 218) + activityPackageName)
                        if (activityPackageName == packageName) {
                            // From API 29 on it reads taskId; on older releases it reads the id
                            // field.
                            taskId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) task.taskId else task.id
                            break
                        }
                    }
                }
            }
            AppLogger.logDebug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 218), NativeStringDecoder.decodeString(byteArrayOf(), 186) + taskId)
            if (taskId != -1) {
                activityManager.moveTaskToFront(taskId, 1)
                return true
            }
        }
        return false
    }

    /**
     * Runs the same task scan as bringAppToFront but skips the foreground check. Returns true only
     * when a task whose top activity belongs to this package was found and moved.
     */
    fun moveSelfToFront(): Boolean {
        val packageName = AppContext.application.packageName
        if (packageName == null) {
            return false
        }
        val activityManager = getActivityManager()
        val tasks = activityManager.getRunningTasks(100)
        var taskId = -1
        for (task in tasks) {
            val topActivity = task.topActivity
            if (topActivity == null) {
                taskId = -1
                break
            } else {
                val activityPackageName = topActivity.packageName
                if (activityPackageName == null) {
                    taskId = -1
                    break
                } else {
                    AppLogger.logDebug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 187), NativeStringDecoder.decodeString(byteArrayOf(), 192) + activityPackageName)
                    if (activityPackageName == packageName) {
                        taskId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) task.taskId else task.id
                        break
                    }
                }
            }
        }
        AppLogger.logDebug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 127), StringDecoder.decodeAndDecrypt(byteArrayOf(), 160) + taskId)
        if (taskId != -1) {
            activityManager.moveTaskToFront(taskId, 1)
            return true
        }
        return false
    }

    /**
     * The cast is unchecked, so this throws if the lookup returns null or a service of another
     * type.
     */
    fun getActivityManager(): ActivityManager {
        return AppContext.application.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 205)) as ActivityManager
    }

    /**
     * True only when a process named like this app's applicationInfo.processName has foreground
     * importance. A null process list gives false.
     */
    val isAppInForeground: Boolean get() {
        val runningApps = getActivityManager().runningAppProcesses ?: return false
        for (processInfo in runningApps) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == AppContext.application.applicationInfo.processName) {
                    return true
                }
        }
        return false
    }

    /**
     * Example: totalMem 4000 and availMem 1000 give 3000/4000 × 100 = 75, and toLong drops any
     * fraction. A totalMem of 0 gives NaN, which toLong turns into 0.
     */
    val memoryUsagePercent: Long get() {
        val memInfo = memoryInfo
        val totalMemory = memInfo.totalMem
        return (((totalMemory - memInfo.availMem).toFloat() / totalMemory) * 100).toLong()
    }

    /**
     * Returns how many packages were passed to killBackgroundProcesses, not how many processes
     * actually ended. It returns 3 both when the package list is null and when any exception is
     * thrown.
     */
    fun killAllBackgroundApps(): Int = try {
        val activityManager = getActivityManager()
        val packages = nonSystemPackages ?: return 3
        val count = packages.size
        for (packageInfo in packages) {
            activityManager.killBackgroundProcesses(packageInfo.packageName)
        }
        count
    } catch (e: Exception) {
        e.printStackTrace()
        3
    }

    /**
     * Any exception from the kill request is printed and not passed on.
     */
    fun killBackgroundProcess(packageName: String) {
        try {
            getActivityManager().killBackgroundProcesses(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
