/*
 * Finds the name of the running process, to tell whether the code runs in the app's main process.
 * getCurrentProcessName tries three sources in turn: a reflective call, a file read, then the
 * ActivityManager process list. It moves on only when a source returns an empty string.
 * getProcessSuffix takes the text after the first colon.
 */
package app.network.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.io.FileInputStream
import kotlin.text.Charsets

object ProcessNameResolver {
    private val tagName = NativeStringDecoder.decodeString(byteArrayOf(
    ), 165)

    /// 进程ID 和 进程名称的对应关系
    private fun getRunningProcessName(): String {
        val curPid = android.os.Process.myPid()
        // A missing system service throws NullPointerException instead of returning empty, which
        // ends the fallback chain with an exception.
        val am = AnalyticsClient.context.getSystemService(StringDecoder.decodeString(byteArrayOf(
), 153))
                ?:throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(
), 253))

        val mActivityManager = am as ActivityManager

        var currentProcessName : String? = null

        // If several entries share the pid, the last one wins; a null list or no match leaves
        // null, which is returned as empty.
        mActivityManager.runningAppProcesses?.forEach {
            if (it.pid == curPid) {
                currentProcessName = it.processName
            }
        }

        return if (currentProcessName == null) "" else currentProcessName!!
    }

    private fun readProcessNameFromFile() : String {
        var line: String
        var inputStream: FileInputStream? = null
        try {
            val procName = NativeStringDecoder.decodeString(byteArrayOf(
    ), 97)
            inputStream = FileInputStream(procName)
            val len = 256
            val buf = ByteArray(len)
            var i = 0
            while (true) {
                val c = inputStream.read()
                // Stops at end of stream (-1) or at a zero byte, so only the text before the first
                // NUL is kept.
                if (c <= 0) {
                    break
                }
                buf[i++] = c.toByte()
            }
            line = String(buf, 0, i, Charsets.UTF_8)
            return line
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getCurrentProcessNameReflective(): String {
        try {
            val activityThread = Class.forName(
                    NativeStringDecoder.decodeString(byteArrayOf(
), 42), false, Application::class.java.classLoader)
            val getProcessName = activityThread.getDeclaredMethod(NativeStringDecoder.decodeString(byteArrayOf(
), 63))
            getProcessName.isAccessible = true
            // The method is called with a null receiver, as a static method; a result that isn't a
            // String falls through to empty.
            val ret = getProcessName.invoke(null)
            if (ret is String) {
                return ret
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return ""
    }

    fun isMainProcess(context: Context): Boolean {
        val processName = getCurrentProcessName()
        // Only an exact match counts, so a name like the package name plus ":remote" is not the
        // main process.
        return processName == context.packageName
    }

    fun getCurrentProcessName(): String {
        var processName = getCurrentProcessNameReflective()
        if (processName.isEmpty()) {
            processName = readProcessNameFromFile()
            if (processName.isEmpty()) {
                processName = getRunningProcessName()
            }
        }

        return processName
    }

    fun getProcessSuffix(processName: String): String {
        if (processName.isEmpty()) {
            return ""
        }
        val index = processName.indexOf(':')
        // index > 0 needs text before the colon, so "app:push" gives "push", while ":push" and
        // "app" give empty.
        return if (index > 0) processName.substring(index + 1) else ""
    }
}
