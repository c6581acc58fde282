package app.cache.monitor.environment.platform

import com.google.gson.annotations.SerializedName

/**
 * Web Pak configuration
 */
class WebPakConfig {
    /**
     * Web pak list
     */
    @SerializedName("wkPakList")
    var wkPakList: List<String>? = null
    
    /**
     * Interval, stored as string to match JSON format
     */
    @SerializedName("wkInterval")
    var wkInterval: String = ""
    
    /**
     * Cached parsed interval value
     * Marked as @Transient to avoid Gson serialization
     */
    @Transient
    private var cachedIntervalSeconds: Long = -1L

    fun setCachedIntervalSeconds(value: Long) {
        cachedIntervalSeconds = value
    }
    
    /**
     * Get parsed interval
     * Parses string to long and caches the result
     * Returns 300 if the value is missing or not positive
     */
    fun getWkIntervalSeconds(): Long {
        if (cachedIntervalSeconds < 0) {
            cachedIntervalSeconds = wkInterval.toLongOrNull() ?: 0
        }
        if (cachedIntervalSeconds <= 0) {
            cachedIntervalSeconds = 300
        }
        return cachedIntervalSeconds
    }
}
