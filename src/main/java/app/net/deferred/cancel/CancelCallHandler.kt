package app.net.deferred.cancel

import retrofit2.Call

/**
 * Cancels the call when invoked, ignoring any failure while cancelling.
 */
class CancelCallHandler(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        try {
            call.cancel()
        } catch (e: Exception) {
        }
    }
}
