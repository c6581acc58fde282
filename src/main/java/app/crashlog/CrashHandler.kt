/*
 * Installs a process-wide handler for uncaught exceptions that writes a crash report to a file,
 * logs the error and then ends the process. install() saves the previously registered default
 * handler once and registers this object's handler in its place. On a crash, handleUncaught writes
 * the report through writeCrashLog, which uses getDeviceInfo for the header, then passes the
 * exception to the saved handler before killing the process. The only shared state is the
 * installed flag and the saved handler, both set only by install().
 */
package app.crashlog

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.util.Log
import app.ui.fragment2.DateUtils
import app.base.AppContext
import app.log.core.Log2
import app.util.strings.StringDecoder
import com.text.secure.StringCipher
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

object CrashHandler {
    private var installed = false
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private val TAG: String = StringCipher.decrypt(byteArrayOf(), 139)

    /**
     * A single handler instance, so every call to install() registers the same object.
     */
    private val exceptionHandler = Thread.UncaughtExceptionHandler { thread, ex ->
        handleUncaught(thread, ex)
    }

    private fun handleUncaught(t: Thread, e: Throwable) {
        try {
            writeCrashLog(t, e)
            // Wrapped in its own try so that a failure while logging cannot skip the hand-off to
            // the previous handler.
            try { Log2.error(e, StringDecoder.decode(byteArrayOf(), 91)) } catch (ignored: Exception) {}
            // The previous handler still receives the crash; if none was registered, this step is
            // skipped.
            defaultHandler?.uncaughtException(t, e)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Runs whether or not the steps above threw, so the process always ends here with exit
        // status 1.
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

    private fun getDeviceInfo(): String {
        // If this lookup throws, the exception is caught in writeCrashLog and no report is
        // written.
        val packageInfo = AppContext.application.packageManager.getPackageInfo(AppContext.application.packageName, PackageManager.GET_ACTIVITIES)
        // Builds a text header by joining labels decoded at run time with the device model,
        // manufacturer, OS release, SDK level, app version code and name, and the current time.
        return StringCipher.decrypt(byteArrayOf(), 181) + Build.MODEL + StringDecoder.decode(byteArrayOf(), 216) +
               StringCipher.decrypt(byteArrayOf(), 178) + Build.MANUFACTURER + StringDecoder.decode(byteArrayOf(), 70) +
               StringCipher.decrypt(byteArrayOf(), 36) + Build.VERSION.RELEASE + StringDecoder.decode(byteArrayOf(), 239) +
               Build.VERSION.SDK_INT + StringDecoder.decode(byteArrayOf(), 219) + StringDecoder.decode(byteArrayOf(), 227) +
               packageInfo.versionCode + StringCipher.decrypt(byteArrayOf(), 193) + StringCipher.decrypt(byteArrayOf(), 119) +
               packageInfo.versionName + StringCipher.decrypt(byteArrayOf(), 238) + StringCipher.decrypt(byteArrayOf(), 148) +
               DateUtils.formatDate(Date().time, StringDecoder.decode(byteArrayOf(), 96)) +
               StringDecoder.decode(byteArrayOf(), 36)
    }

    private fun writeCrashLog(thread: Thread, e: Throwable): Boolean {
        // The app's external files directory is used when the storage state matches the decoded
        // value or when external storage is not removable; otherwise the internal files directory
        // is used.
        val dir = if (StringCipher.decrypt(byteArrayOf(), 228) == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            File(AppContext.application.getExternalFilesDir(""), StringDecoder.decode(byteArrayOf(), 195))
        } else {
            File(AppContext.application.filesDir, StringDecoder.decode(byteArrayOf(), 196))
        }
        if (!dir.exists()) dir.mkdirs()

        // The current time, in the default locale, becomes part of the file name, so crashes at
        // different times get separate files.
        val timestamp = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 71), Locale.getDefault()).format(Date())
        val file = File(dir, StringDecoder.decode(byteArrayOf(), 140) + timestamp + StringCipher.decrypt(byteArrayOf(), 153))
        Log.i(StringDecoder.decode(byteArrayOf(), 152), StringCipher.decrypt(byteArrayOf(), 162) + file)
        var writer: BufferedWriter? = null
        var printer: PrintWriter? = null
        try {
            // Opened in append mode, so a second crash that maps to the same name adds to that
            // file.
            writer = BufferedWriter(FileWriter(file, true))
            printer = PrintWriter(writer)
            printer.print(getDeviceInfo())
            e.printStackTrace(printer)
            printer.write(StringDecoder.decode(byteArrayOf(), 60))
            // The finally block still closes both writers before this value is returned.
            return true
        } catch (io: Exception) {
            io.printStackTrace()
        } finally {
            writer?.close(); printer?.close()
        }
        return false
    }

    fun install() {
        // The guard matters because a second install would save this object's own handler as the
        // previous one, and then a crash would call handleUncaught on itself.
        if (!installed) {
            installed = true
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        }
    }
}
