package app.ads.api

/** The outcome of a load: the value when it succeeded, else a message. */
class Result2<T>(val fragment: T?, val message: String?) {

    val isSuccess: Boolean get() = fragment != null

    companion object {
        @JvmStatic
        fun <T> success(value: T): Result2<T> = Result2(value, null)

        @JvmStatic
        fun <T> error(message: String?): Result2<T> = Result2(null, message)

        @JvmStatic
        fun <T> create(message: String?): Result2<T> = Result2(null, message)
    }
}
