/*
 * Gets a process name by reading, with okio, a per-pid file whose path is built from decoded
 * pieces around the pid. It also compares a name with the package name and extracts the part after
 * a colon.
 */
package app.binding.cache

import android.content.Context

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

import java.io.File

import okio.buffer
import okio.source

object ProcessNameReader {
    // 当前进程名
    val currentProcessName: String
        get() {
            val pid = android.os.Process.myPid()
            return getProcessName(pid)
        }

    fun isForeignProcess(pContext: Context, processName: String): Boolean {
        return pContext.packageName != processName
    }

    fun getProcessName(pid: Int): String {
        var processName: String? = null
        try {
            val cmdlineFile = File(NativeStringDecoder.decodeString(byteArrayOf(), 157) + pid + StringDecoder.decodeAndDecrypt(byteArrayOf(), 157))
            cmdlineFile.source().use { source ->
                source.buffer().use { processName = it.readUtf8() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Strips identifier-ignorable characters such as NUL from both ends. A failed read gives
        // "".
        return processName?.trim { Character.isIdentifierIgnorable(it) } ?: ""
    }

    fun getProcessSuffix(cp: String): String {
        if (cp.isEmpty()) {
            return ""
        }
        val idx = cp.indexOf(':')
        // Uses idx > 0, so a leading colon yields "". For example, "pkg:remote" gives "remote".
        return if (idx > 0) {
            cp.substring(idx + 1)
        } else {
            ""
        }
    }
}
