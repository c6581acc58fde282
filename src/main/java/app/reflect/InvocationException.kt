package app.reflect

/** Thrown by [ReflectiveInvoker] when a method can't be found or its call fails. */
class InvocationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
