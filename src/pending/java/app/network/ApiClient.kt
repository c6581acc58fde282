/*
 * Builds Retrofit service implementations on top of a freshly configured OkHttpClient for each
 * call to createService. Every client shares one lazily created Dispatcher and adds a version
 * header, a 10 MiB disk cache, body-level logging and any caller interceptors, in that order. The
 * Retrofit builder then receives the shared Gson converter, an RxJava3 adapter bound to the IO
 * scheduler, and the deferred adapters. NoProxySelector and HeaderInterceptor are the helpers
 * wired into that client.
 */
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
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Created on first use and reused by every client, so all services share one request queue and
     * thread pool.
     */
    private val dispatcherLazy = lazy { Dispatcher() }

    fun getGson() = AppConfig.instance().gsonProvider
        .call() as Gson

    private val services = ArrayMap<Int, Any>()

    val builderConfigurer: Configurer<Retrofit.Builder> = object : Configurer<Retrofit.Builder> {
        override fun accept(builder: Retrofit.Builder?) {
            // Gson comes from AppConfig on each call, so the converter uses whatever provider is
            // configured at build time.
            builder?.addConverterFactory(GsonConverterFactory.create(getGson()))
        }
    }

    fun <T> createService(
        baseUrl: String,
        service: Class<T>,
        configure: Configurer<OkHttpClient.Builder>?,
        list: List<Interceptor>?
    ): T {

            val builder = OkHttpClient.Builder()
            builder.dispatcher(dispatcherLazy.value)
            // Bypass any system proxy unless the debug flag is set
            if (!DisposableHandle.settings.get().debug) {
                // Only the debug setting lets traffic follow the system proxy; otherwise every
                // request goes direct.
                builder.proxySelector(NoProxySelector())
            }
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cache in a subdirectory of the app
            // cache.
            builder.cache(
                Cache(
                AppHolder.application.cacheDir.let {
                    File(it,
                        StringDeobfuscator.decode(byteArrayOf(),37)
                    )
                }, 10485760L
            ))
            builder.addInterceptor(HeaderInterceptor(
                StringBuilder().apply {
                    append(StringDecoder.decode(byteArrayOf(),150))
                    // The value ends with the API level and a semicolon, so on SDK 33 it ends in
                    // "33;".
                    append(Build.VERSION.SDK_INT).append(';')
                }.toString()))
            with(builder) {
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(300, TimeUnit.SECONDS)
                writeTimeout(300, TimeUnit.SECONDS)
                retryOnConnectionFailure(true)
            }
            // Added after the header interceptor and before caller interceptors, so logs show the
            // added header but not changes made by the supplied list.
            builder.addInterceptor(HttpLoggingInterceptor(WebClientImpl()).apply { level =
                HttpLoggingInterceptor.Level.BODY
            })
            list?.forEach {
                builder.addInterceptor(it)
            }
            val client = builder.build()
            val retrofitBuilder = Retrofit.Builder().client(client).baseUrl(baseUrl)
            builderConfigurer.accept(retrofitBuilder)
            val scheduler: Scheduler = Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler == null")
        val callAdapterBuilder = retrofitBuilder
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler))
            .addCallAdapterFactory(DeferredAdapterFactory())
        // Retrofit tries adapter factories in the order added, so this one only handles return
        // types the RxJava3 and DeferredAdapterFactory adapters decline.
        return if (AppConfig.instance().deferredEnabled) {
            callAdapterBuilder.addCallAdapterFactory(DeferredCallAdapterFactory(null))
        } else {
            callAdapterBuilder
        }.build().create(service)


    }

    class NoProxySelector : ProxySelector() {
        /**
         * Always a single-element list holding Proxy.NO_PROXY.
         */
        override fun select(uri: URI?): MutableList<Proxy> = mutableListOf<Proxy?>(Proxy.NO_PROXY).filterNotNull().toMutableList()
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}

    }

    class HeaderInterceptor(val headerValue: String) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request: Request = chain.request()
            // An empty value leaves the request untouched rather than sending a blank header.
            if (headerValue.isNotEmpty()) {
                request = request.newBuilder().apply {
                    header(StringDecoder.decode(byteArrayOf(),110), headerValue)
                    // Reapplying method and body keeps the rebuilt request otherwise identical to
                    // the original.
                    method(request.method, request.body)
                }.build()
            }
            return chain.proceed(request)
        }
    }
}
