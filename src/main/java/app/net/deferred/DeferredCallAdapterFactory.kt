/*
 * Adapts Retrofit service methods declared to return Deferred into calls that start at once and
 * complete a CompletableDeferred. get inspects the declared return type and picks one of two
 * adapters. Both adapters enqueue the call and cancel it when the deferred completes; they differ
 * only in the callback handed to enqueue.
 */
package app.net.deferred

import app.net.deferred.cancel.CancelCallHandler
import app.strings.codec.bytes.ByteStringDecoder
import com.u.ba.StringDecoder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 延迟执行适配器工廠
 */
@Deprecated("Use FlowCallAdapterFactory to instead of this")
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {
    class DeferredResponseAdapter<T>(private val type: Type) : CallAdapter<T, Any> {

        /**
         * The completion handler is attached before enqueue, so cancelling the returned deferred
         * also cancels the network call, and any exception from cancel is swallowed by the
         * handler.
         */
        override fun adapt(call: Call<T>): Any {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion(CancelCallHandler(call))
            call.enqueue(DeferredResponseCallback(deferred))
            return deferred
        }

        override fun responseType(): Type {
            return type
        }
    }

    class DeferredAdapter<T>(private val type: Type) : CallAdapter<T, Any> {

        override fun adapt(call: Call<T>): Any {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion(CancelCallHandler(call))
            call.enqueue(DeferredCallback(deferred))
            return deferred
        }

        override fun responseType(): Type {
            return type
        }
    }

    companion object {
    }

    /**
     * Returning null lets Retrofit try its next factory. For Deferred<Response<User>>, the body
     * type User is passed on as the response type; for Deferred<User>, User itself is.
     */
    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(type) != Deferred::class.java) {
            return null
        }
        // A raw Deferred with no type argument fails here with IllegalStateException.
        check(type is ParameterizedType) { StringDecoder.decode(byteArrayOf(), 17) }
        val responseType = getParameterUpperBound(0, type)
        return (if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) { ByteStringDecoder.decode(byteArrayOf(), 146) }
            val sonType = getParameterUpperBound(0, responseType)
            DeferredResponseAdapter<Any>(sonType)
        } else DeferredAdapter<Any>(responseType))
    }
}
