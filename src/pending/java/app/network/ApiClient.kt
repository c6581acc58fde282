package app.network

import android.os.Build
import androidx.collection.ArrayMap
import app.core.common.context.AppHolder
import app.core.common.function.Configurer
import app.core.jni.DisposableHandle
import app.core.network.config.AppConfig
import app.net.deferred.DeferredCallAdapterFactory
import app.core.network.deferred.adapter.DeferredAdapterFactory
import app.core.network.log.WebClientImpl
import app.text.obfuscation.runtime.decoder.StringDeobfuscator
import com.google.gson.Gson
import com.guard.strings.StringDecoder
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Objects
import java.util.concurrent.TimeUnit
import o000O0o0.oO0OoOOO.oO0OoOOO.o0ooo000.oO0OOO0
import oO00oOO.o000000O
import oO00oOO.o000O00
import oO00oOO.o0oOooOo
import oO00oOO.o0ooO0o
import oO00oOO.oO0oOOo0
import oO00oOO.oOOOo0o
import oO0OoO0o.oO0OoOOO.oO0OoOOO.oO0OoOOO.o0Oooo0_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val dispatcherLazy = lazy { o0ooO0o() }

    fun getGson() = AppConfig.instance().gsonProvider
        .call() as Gson

    private val services = ArrayMap<Int, Any>()

    val builderConfigurer: Configurer<Retrofit.Builder> = object : Configurer<Retrofit.Builder> {
        override fun accept(builder: Retrofit.Builder?) {
            builder?.addConverterFactory(GsonConverterFactory.create(getGson()))
        }
    }

    fun <T> createService(
        baseUrl: String,
        service: Class<T>,
        configure: Configurer<oO0oOOo0.oO0OoOOO>?,
        list: List<o000O00>?
    ): T {

            val builder = oO0oOOo0.oO0OoOOO()
            builder.oO0OoOOO = dispatcherLazy.value
            // Bypass any system proxy unless the debug flag is set
            if (!DisposableHandle.settings.get().debug) {
                builder.ooO0OOO0 = NoProxySelector()
            }
            builder.oO000O0o =
                o000000O(
                AppHolder.application.cacheDir.let {
                    File(it,
                        StringDeobfuscator.decode(byteArrayOf(),37)
                    )
                }, 10485760L
            )
            builder.oO0OoOOO(HeaderInterceptor(
                StringBuilder().apply {
                    append(StringDecoder.decode(byteArrayOf(),150))
                    append(Build.VERSION.SDK_INT).append(';')
                }.toString()))
            with(builder) {
                oooo_2 = oO00oOO.o00Oo0.OoooOOO.o0ooo000(
                    "timeout", 10,
                    TimeUnit.SECONDS
                )
                o00oO000 = oO00oOO.o00Oo0.OoooOOO.o0ooo000(
                    "timeout", 300,
                    TimeUnit.SECONDS
                )
                o0ooO0o = oO00oOO.o00Oo0.OoooOOO.o0ooo000(
                    "timeout", 300,
                    TimeUnit.SECONDS
                )
                oO0oO = true
            }
            builder.oO0OoOOO(oO00oOO.oO0OOo0o.oO0OoOOO(WebClientImpl()).apply { o0ooo000 =
                oO00oOO.oO0OOo0o.oO0OoOOO.oO0OoOOO_2.BODY
            })
            list?.forEach {
                builder.oO0OoOOO(it)
            }
            val client = oO0oOOo0(builder)
            val retrofitBuilder = Retrofit.Builder().client(client).baseUrl(baseUrl)
            builderConfigurer.accept(retrofitBuilder)
            val scheduler: oO0OOO0 = o000O0o0.oO0OoOOO.oO0OoOOO.oO0OoO0o.oO0OoOOO.o0ooo000_3
            Objects.requireNonNull(scheduler, "scheduler == null")
        val callAdapterBuilder = retrofitBuilder
            .addCallAdapterFactory(o0Oooo0_2(scheduler, false))
            .addCallAdapterFactory(DeferredAdapterFactory())
        return if (AppConfig.instance().deferredEnabled) {
            callAdapterBuilder.addCallAdapterFactory(DeferredCallAdapterFactory(null))
        } else {
            callAdapterBuilder
        }.build().create(service)


    }

    class NoProxySelector : ProxySelector() {
        override fun select(uri: URI?): MutableList<Proxy> = mutableListOf<Proxy?>(Proxy.NO_PROXY).filterNotNull().toMutableList()
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}

    }

    class HeaderInterceptor(val headerValue: String) :
        o000O00 {
        override fun oO0OoOOO(chain: o000O00.oO0OoOOO): oOOOo0o {
            val realChain = chain as oO00oOO.o00Oo0.oO0OoO0o.o0Oooo0_2
            var request: o0oOooOo = realChain.oO0oO
            if (headerValue.isNotEmpty()) {
                request = o0oOooOo.oO0OoOOO(request).apply {
                    OoooOOO(StringDecoder.decode(byteArrayOf(),110), headerValue)
                    ooO0OO0(request.OoooOOO_3, request.ooO0OO0)
                }.o0ooo000()
            }
            return realChain.OoooOOO(request)
        }
    }
}
