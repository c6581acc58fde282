package app.cache.monitor.environment.platform

import com.google.gson.annotations.SerializedName

/**
 * Ad Code IDs Configuration
 * Holds various ad code IDs and SDK app ID
 * 
 * Each field is annotated with @SerializedName for Gson deserialization
 */
class AdCodeIds {
    /**
     * Interstitial ad code ID
     */
    @SerializedName("interstitialCodeId")
    var interstitialCodeId: String = ""

    /**
     * Pre-ad code ID
     */
    @SerializedName("preAdCodeId")
    var preAdCodeId: String = ""

    /**
     * Exciting ad code ID
     */
    @SerializedName("excitingAdCodeId")
    var excitingAdCodeId: String = ""

    /**
     * Banner ad code ID
     */
    @SerializedName("bannerCodeId")
    var bannerCodeId: String = ""

    /**
     * Min ad code ID
     */
    @SerializedName("minAdCodeId")
    var minAdCodeId: String = ""

    /**
     * SDK application ID
     */
    @SerializedName("sdkAppid")
    var sdkAppid: String = ""
}
