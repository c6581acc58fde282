package app.cache.monitor.config

/** A failure of the ad/config layer with its error code. */
class AdError2(val code: Int, message: String? = null) : Exception(message)
