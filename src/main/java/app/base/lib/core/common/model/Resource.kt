package app.base.lib.core.common.model

/** A value being loaded: done with its data, failed with a message, or under way with its progress. */
sealed class Resource<T>(val data: T?) {
    class Success<T>(data: T) : Resource<T>(data)

    class Failure<T>(val message: String, val retryable: Boolean = false) : Resource<T>(null)

    class Progress<T>(val progress: Int) : Resource<T>(null)
}
