/*
 * Builds OkHttp clients that share one Dispatcher, a 10 MB disk cache setup, a fixed header,
 * timeouts and logging, and wraps them in Retrofit services. getCachedClient keeps one client per
 * redirect/cache flag pair, built through buildClient with a ValueConsumer that applies those
 * flags last. createService reuses these cached clients, while createServiceWithConfig builds a
 * new client on every call. decodeJsonBody separately rewrites a JSON response body by decrypting
 * one string field and storing the parsed result back into the object.
 */
package app.network.client

import android.os.Build
import androidx.collection.ArrayMap
import app.activitytracker.DialogSpec
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.network.adapter.RetryCallAdapter
import app.network.util.AesCipher
import app.network.util.AnalyticsClient as AppContextHolder
import app.network.util.NetworkUtils
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Factory for OkHttpClient instances and Retrofit services.
 */
object ApiClientProvider {

    /**
     * Decoded once when the object initializes; decodeJsonBody passes it as both the second and
     * third arguments of AesCipher.decryptFromBase64.
     */
    private val decryptKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 133)

    /**
     * Filled only inside the synchronized getCachedClient, because ArrayMap is not thread-safe.
     */
    private val clientCache = ArrayMap<String, OkHttpClient>()
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still get the same
     * Dispatcher, and every client shares its queue and limits.
     */
    private val dispatcherLazy = lazy { Dispatcher() }
    private val dispatcher: Dispatcher get() = dispatcherLazy.value

    private fun cacheKeyFor(allowRedirects: Boolean, useCache: Boolean): String {
        // For example, allowRedirects=true and useCache=false gives "true:false", so the four flag
        // combinations map to at most four cached clients.
        return "$allowRedirects:$useCache"
    }

    /**
     * getOrPut runs the builder only for a missing key, so later calls with the same flags return
     * the same instance and never see later changes to buildClient's defaults.
     */
    @Synchronized
    fun getCachedClient(allowRedirects: Boolean = false, useCache: Boolean = false): OkHttpClient {
        val key = cacheKeyFor(allowRedirects, useCache)
        return clientCache.getOrPut(key) {
            buildClient(object : ValueConsumer<OkHttpClient.Builder> {
                override fun accept(builder: OkHttpClient.Builder) {
                    // OkHttp follows redirects by default, so this only turns them off; passing
                    // true keeps the default.
                    if (!allowRedirects) {
                        builder.followRedirects(false)
                        builder.followSslRedirects(false)
                    }
                    if (useCache) {
                        // Added after the header and logging interceptors, so it sees the response
                        // before they do on the way back.
                        builder.addInterceptor(CacheInterceptor())
                    }
                }
            })
        }
    }

    // --- Interceptors ---

    /** Sets a fixed header value on every request when the value is not empty. */
    class HeaderInterceptor(val headerValue: String) : Interceptor {
        /**
         * The header name is decoded on every request; an empty headerValue passes the request
         * through untouched.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            return if (headerValue.isNotEmpty()) {
                chain.proceed(
                    original.newBuilder()
                        .header(StringDecoder.decodeAndDecrypt(byteArrayOf(), 78), headerValue)
                        .method(original.method, original.body)
                        .build()
                )
            } else {
                chain.proceed(original)
            }
        }
    }

    /** Replaces a response header with a 28-day value when the network check fails. */
    class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The request always goes to the network first, so only the returned response's
            // headers change, not what was fetched.
            var response = chain.proceed(chain.request())
            if (!NetworkUtils.isNetworkConnected()) {
                // 28 days times 86,400 seconds gives 2,419,200, which is appended to the decoded
                // prefix as the header value.
                val cacheDuration = TimeUnit.DAYS.toSeconds(28)
                response = response.newBuilder()
                    .removeHeader(NativeStringDecoder.decodeString(byteArrayOf(), 19))
                    .header(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 192),
                        NativeStringDecoder.decodeString(byteArrayOf(), 147) + cacheDuration
                    )
                    .build()
            }
            return response
        }
    }

    /** Proxy selector that always returns a direct connection. */
    class NoProxySelector : ProxySelector() {
        /**
         * NO_PROXY makes OkHttp connect directly. There is no proxy to mark as failed, so
         * connectFailed does nothing.
         */
        override fun select(uri: URI): List<Proxy> = arrayListOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, proxy: SocketAddress, exception: IOException) {}
    }

    // --- Builders ---

    fun buildClient(configurer: ValueConsumer<OkHttpClient.Builder>? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dispatcher(dispatcher)

        // When the flag is on, OkHttp keeps its default proxy selection, and the same flag also
        // enables body logging below.
        if (!DialogSpec.getInstance().isEnabled) {
            builder.proxySelector(NoProxySelector())
        }

        val cacheDir = File(
            AppContextHolder.context.cacheDir,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 248)
        )
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        builder.cache(Cache(cacheDir, (10 * 1024 * 1024).toLong()))
        // On API level 33 the value is the decoded prefix followed by "33;".
        builder.addInterceptor(
            HeaderInterceptor(
                NativeStringDecoder.decodeString(byteArrayOf(), 78) +
                        Build.VERSION.SDK_INT + ";"
            )
        )
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        // HTTP logging goes through the app logger, and only while the network debug switch is on (it logs auth headers)
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                SessionStore.info(NativeStringDecoder.decodeString(byteArrayOf(), 140), message)
            }
        })
        loggingInterceptor.setLevel(
            if (DialogSpec.getInstance().isEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
        builder.addInterceptor(loggingInterceptor)

        // Runs after all defaults, so a configurer can override timeouts or add interceptors that
        // come after the logging one.
        configurer?.accept(builder)
        return builder.build()
    }

    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        // Retrofit asks call adapter factories in registration order, so RxJava3 claims Rx return
        // types first, subscribing on Schedulers.io(). RetryCallAdapter only gets the types
        // RxJava3 declines.
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RetryCallAdapter.create())
            .build()
        return retrofit
    }

    fun <T> createService(
        baseUrl: String,
        serviceClass: Class<T>,
        allowRedirects: Boolean = false,
        useCache: Boolean = false
    ): T {
        val client = getCachedClient(allowRedirects, useCache)
        return buildRetrofit(baseUrl, client).create(serviceClass)
    }

    fun <T> createServiceWithConfig(
        baseUrl: String,
        serviceClass: Class<T>,
        configurer: ValueConsumer<OkHttpClient.Builder>? = null
    ): T {
        // Each call builds a new client that shares only the dispatcher with the others.
        val client = buildClient(configurer)
        return buildRetrofit(baseUrl, client).create(serviceClass)
    }

    // --- Response Decryption ---

    fun decodeJsonBody(body: String): String {
        // A non-empty body that is not a JSON object makes the JSONObject constructor throw
        // JSONException.
        if (body.isEmpty()) return body
        val json = JSONObject(body)
        if (!json.has(NativeStringDecoder.decodeString(byteArrayOf(), 94))) return body

        // Both the presence check above and this read use names decoded separately. getString
        // throws if the name read here is absent.
        val encoded = json.getString(NativeStringDecoder.decodeString(byteArrayOf(), 175))
        if (encoded.isEmpty()) return body

        val decrypted = AesCipher.decryptFromBase64(encoded, decryptKey, decryptKey)
        // The decrypted text is parsed as a JSONArray when it starts with the decoded prefix,
        // otherwise as a JSONObject. Either parse throws on invalid text, and the result is stored
        // under its own decoded name before the whole object is re-serialized.
        if (decrypted.startsWith(StringDecoder.decodeAndDecrypt(byteArrayOf(), 170))) {
            json.put(StringDecoder.decodeAndDecrypt(byteArrayOf(), 111), JSONArray(decrypted))
        } else {
            json.put(NativeStringDecoder.decodeString(byteArrayOf(), 252), JSONObject(decrypted))
        }
        return json.toString()
    }
}
