package app.cache.monitor

import android.app.Application
import android.content.pm.PackageManager
import android.os.Debug
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The environment checks the start-up's ad filter and the content tab make: the app's channel, its signing certificate, a debugger. */
object AdTokenAlias {
    private var debugLevel = 0

    /** Whether the channel the app was packaged for (read from its assets by the device info) is the flagged one. */
    @JvmStatic
    fun readChannelFromAssets(): Boolean = AppManager.isChannelFlagged()

    /** Whether the app is signed with a debug certificate rather than a release one. */
    @JvmStatic
    fun buildSignString(application: Application): Boolean {
        val info = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo ?: return false
        val factory = CertificateFactory.getInstance("X.509")
        return info.apkContentsSigners.any {
            val cert = factory.generateCertificate(ByteArrayInputStream(it.toByteArray())) as X509Certificate
            cert.subjectX500Principal.name.contains("CN=Android Debug")
        }
    }

    /** Whether a debug state is forced: a debugger is attached, or was seen once ([setDebugLevel]). */
    @JvmStatic
    fun shouldForce(): Boolean = debugLevel > 0 || Debug.isDebuggerConnected()

    @JvmStatic
    fun setDebugLevel(level: Int) {
        debugLevel = level
    }

    /** Reports where ([place]; 4 is the content tab) a check refused: the signature (A), the channel (B), a forced debug state (C). */
    @JvmStatic
    fun reportStatusA(place: Int) = report("signature", place)

    @JvmStatic
    fun reportStatusB(place: Int) = report("channel", place)

    @JvmStatic
    fun reportStatusC(place: Int) = report("debug", place)

    private fun report(check: String, place: Int) =
        EventBridge.logEvent("env_check_refused", mapOf("check" to check, "place" to place.toString()))
}
