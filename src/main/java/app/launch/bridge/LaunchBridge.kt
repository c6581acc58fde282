package app.launch.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.RouteRegistry
import com.jni.strings.NativeStringDecoder

/**
 * 门面：转发给当前注册的 WebSdkApi 实现；未注册时使用默认行为。
 */
object LaunchBridge : WebSdkApi {
    const val REQUEST_CODE = 100

    override fun launchIntent(context: Context, intent: Intent) {
        currentProvider()?.launchIntent(context, intent)
            ?: run {
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
    }

    override fun refresh() {
        currentProvider()?.refresh()
    }

    override fun openUrl(context: Context, url: String?, title: String?) {
        currentProvider()?.openUrl(context, url, title)
    }

    override fun isReady(): Boolean = currentProvider()?.isReady() ?: false

    override fun initialize() {
        currentProvider()?.initialize()
    }

    override fun checkActivity(activity: Activity): Boolean =
        currentProvider()?.checkActivity(activity) ?: false

    override fun setDebug(context: Context, enabled: Boolean) {
        currentProvider()?.setDebug(context, enabled)
    }

    override fun addCallback(callback: StatusCallback) {
        currentProvider()?.addCallback(callback)
    }

    override fun release() {
        currentProvider()?.release()
    }

    override fun removeCallback(callback: StatusCallback) {
        currentProvider()?.removeCallback(callback)
    }

    override fun getVersion(): String = currentProvider()?.getVersion() ?: ""

    override fun isEnabled(): Boolean = currentProvider()?.isEnabled() ?: false

    override fun startService(context: Context, intent: Intent) {
        currentProvider()?.startService(context, intent)
            ?: run {
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
    }

    override fun getSdkName(): String = currentProvider()?.getSdkName() ?: ""

    override fun sync() {
        currentProvider()?.sync()
    }

    override fun preload(context: Context) {
        currentProvider()?.preload(context)
    }

    override fun getTimeSource(): TimeSource = currentProvider()?.getTimeSource() ?: TimeSource.getSource()

    fun currentProvider(): WebSdkApi? = RouteRegistry
        .navigate<Any>(NativeStringDecoder.decodeString(byteArrayOf(), 187)) as WebSdkApi?
}
