package app.info

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.common.channel.ChannelRegistry
import app.common.json.JsonBuilder
import app.common.json.JsonCodec
import app.common.net.api.request.body.DeviceInfo
import app.common.runtime.context.AppHolder
import app.guard.strings.codec.impl.StringCipher
import app.sdk.config.core.values.SdkConfig
import com.u.ba.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

object AppInfo {
    private val prefs: JsonCodec = JsonBuilder.getDefault().create(StringDecoder.decode(byteArrayOf(), 112))
    private var initialized = AtomicBoolean(false)
    private val appLazy: Lazy<Application> = lazy {
        AppHolder.app
    }
    fun getApplication(): Application = appLazy.value      // 只读取，不吞异常
    lateinit var info: DeviceInfo
    init {
         info = DeviceInfo().also {
            it.channel = ChannelRegistry.getChannel(getApplication().packageName)
                ?: StringCipher.decode(byteArrayOf(), 34)
            val context: Context = getApplication()
            val versionName: String? = synchronized(ChannelRegistry) {
                var name: String? = null
                try {
                    name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                name
            }
            it.versionName = versionName ?: StringCipher.decode(byteArrayOf(), 29)
            val app: Context = appLazy.value
            it.versionCode = synchronized(ChannelRegistry) {
                try {
                    app.packageManager.getPackageInfo(app.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0
                }
            }
            it.packageName = appLazy.value.packageName
            it.appType = SdkConfig.type
            it.deviceId = SdkConfig.deviceId ?: ""
            it.clientId = SdkConfig.clientId ?: ""
            it.configPackageName = SdkConfig.packageName ?: ""
            val label = SdkConfig.label
            it.reserved = ""
            it.remark = ""
            StringDecoder.decode(byteArrayOf(), 143)
            it.tag = SdkConfig.tag ?: StringDecoder.decode(byteArrayOf(), 178)
            it.updateBrand(Build.BRAND)
            it.model = Build.MODEL
        }
        StringDecoder.decode(byteArrayOf(), 142)
        StringDecoder.decode(byteArrayOf(), 250)
        StringCipher.decode(byteArrayOf(), 152)
    }
}
