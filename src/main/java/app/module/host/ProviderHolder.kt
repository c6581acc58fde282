/*
 * Holds a ModuleBridge fetched lazily from JsonStore and forwards launch requests to it, either at
 * once via dispatch or after the next resume via a new LifecycleBinder for each bindLifecycle
 * call. The init block reads the provider, so JsonStore is queried when the object is first
 * touched.
 */
package app.module.host

import androidx.lifecycle.Lifecycle
import app.crypt.strings.StringDecoder
import app.sdk.bridge.JsonStore
import com.jni.strings.NativeStringDecoder

object ProviderHolder {

    val key: String = NativeStringDecoder.decode(byteArrayOf(), 71)

    private val providerLazy: Lazy<ModuleBridge?>

    val providerName: String

    init {
        NativeStringDecoder.decode(byteArrayOf(), 201)
        StringDecoder.decode(byteArrayOf(), 131)
        StringDecoder.decode(byteArrayOf(), 22)

        providerLazy = lazy {

            JsonStore.get(ModuleBridge::class.java) as ModuleBridge?

        }

        provider?.getVersion()
        // Falls back to an empty name when no bridge is stored.
        providerName = provider?.getChannel() ?: ""
        provider?.getAppId()
        provider?.getAppKey()
    }

    val provider: ModuleBridge?

        get() = providerLazy.value

    

    fun bindLifecycle(

        lifecycle: Lifecycle,

        first: String,

        second: String,

        host: HostActivityProvider?,

        code: Int,

        callback: LaunchCallback

    ) {

        LifecycleBinder().bindDeferred(lifecycle, first, second, host, code, callback)

    }

    

    fun dispatch(

        first: String,

        second: String,

        host: HostActivityProvider?,

        code: Int,

        callback: LaunchCallback

    ) {

        // Does nothing when no bridge is available, so the callback is not invoked here.
        provider?.launch(first, second, host, code, callback)

    }

}
