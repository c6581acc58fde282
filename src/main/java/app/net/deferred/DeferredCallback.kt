package app.net.deferred

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Completes the deferred with the body of a successful answer, or fails it with the HTTP error. */
class DeferredCallback<T>(private val deferred: CompletableDeferred<T>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            @Suppress("UNCHECKED_CAST")
            deferred.complete(response.body() as T)
        } else {
            deferred.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        deferred.completeExceptionally(t)
    }
}

/** Completes the deferred with the whole answer (its type argument is Response<body>). */
class DeferredResponseCallback<T>(private val deferred: CompletableDeferred<T>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        @Suppress("UNCHECKED_CAST")
        deferred.complete(response as T)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        deferred.completeExceptionally(t)
    }
}
