package count1

/** An answer of the app's server that carries an error code. */
class ApiException(val code: Int, message: String? = null) : RuntimeException(message)
