package app.error

/** Told of errors that the code catches and goes on from. */
interface ErrorListener {
    fun e(message: String?, throwable: Exception)
}
