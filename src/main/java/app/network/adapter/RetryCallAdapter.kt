package app.network.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter for services that return a plain [Call]: a call that fails on the network (an [IOException])
 * is tried again, up to [MAX_RETRIES] more times, before the failure reaches the caller.
 */
class RetryCallAdapter private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<Any>): Call<Any> = RetryingCall(call, MAX_RETRIES)
        }
    }

    private class RetryingCall<T>(private var call: Call<T>, private val retries: Int) : Call<T> {
        private var left = retries

        override fun execute(): Response<T> {
            while (true) {
                try {
                    return call.execute()
                } catch (e: IOException) {
                    if (left-- <= 0 || call.isCanceled) throw e
                    call = call.clone()
                }
            }
        }

        override fun enqueue(callback: Callback<T>) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(c: Call<T>, response: Response<T>) = callback.onResponse(this@RetryingCall, response)
                override fun onFailure(c: Call<T>, t: Throwable) {
                    if (t is IOException && left-- > 0 && !call.isCanceled) {
                        call = call.clone()
                        call.enqueue(this)
                    } else {
                        callback.onFailure(this@RetryingCall, t)
                    }
                }
            })
        }

        override fun clone(): Call<T> = RetryingCall(call.clone(), retries)
        override fun isExecuted(): Boolean = call.isExecuted
        override fun cancel() = call.cancel()
        override fun isCanceled(): Boolean = call.isCanceled
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()
    }

    companion object {
        const val MAX_RETRIES = 2

        @JvmStatic
        fun create(): RetryCallAdapter = RetryCallAdapter()
    }
}
