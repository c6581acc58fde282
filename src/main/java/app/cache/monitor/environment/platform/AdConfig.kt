package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import app.feed.api.model.AppCodeRequest
import app.feed.api.model.AppIdRequest
import com.jni.strings.NativeStringDecoder
import com.google.gson.annotations.SerializedName

class AdConfig {

    @SerializedName("sdkType")
    var sdkType: String = ""

    @SerializedName("appid")
    var appId: String = ""

    @SerializedName("code")
    var code: String = ""

    @SerializedName("appkey")
    var appKey: String = ""

    @SerializedName("list_msg")
    var listMsg: String = ""

    @SerializedName("s1")
    var primaryToken: String = ""

    @SerializedName("t1")
    var secondaryToken: String = ""

    @SerializedName("video_back")
    var videoBack: String = ""

    @SerializedName("video_base")
    var videoBase: String = ""

    @SerializedName("related_msg")
    var relatedMsg: String = ""
    
    // Ad configuration parameters
    @SerializedName("useNewsAd")
    var useNewsAd: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 106)

    @SerializedName("newsFirstAd")
    var newsFirstAd: String = NativeStringDecoder.decodeString(byteArrayOf(), 11)

    @SerializedName("newsAdInterval")
    var newsAdInterval: String = NativeStringDecoder.decodeString(byteArrayOf(), 70)

    @SerializedName("newsFont")
    var newsFont: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 210)

    @SerializedName("baidu")
    var baiduConfig: AppCodeRequest? = null
        private set

    @SerializedName("tt")
    var ttConfig: AppIdRequest? = null
        private set

    companion object {
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot1() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot2() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot3() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot4() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot5() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot6() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot7() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot8() {}
        
        /**
         * Unused placeholder (no use)
         */
        @JvmStatic
        @Deprecated(message = "no use")
        fun reservedSlot9() {}
        
        /**
         * String constants decoded when the class is loaded
         */
        @JvmField
        val PRIMARY_VALUE: String = NativeStringDecoder.decodeString(byteArrayOf(), 62)
        @JvmField
        val SECONDARY_VALUE: String = NativeStringDecoder.decodeString(byteArrayOf(), 94)
        @JvmField
        val TERTIARY_VALUE: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 29)
    }

    /**
     * Get newsAdInterval as a number, 3 if it is not one
     */
    fun getNewsAdIntervalValue(): Int = newsAdInterval.toIntOrNull() ?: 3

    /**
     * Get newsFont as a number, 1 if it is not one
     */
    fun getNewsFontValue(): Int = newsFont.toIntOrNull() ?: 1

    override fun toString(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 38) + sdkType +
                NativeStringDecoder.decodeString(byteArrayOf(), 5) + appId +
                NativeStringDecoder.decodeString(byteArrayOf(), 26) + useNewsAd +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 85) + newsFirstAd +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 38) + newsAdInterval +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 16) + newsFont +
                "]"
    }

    /**
     * Get whether to use news ads
     */
    fun isUseNewsAd(): Boolean = (useNewsAd.toIntOrNull() ?: 0) == 1

    /**
     * Get newsFirstAd as a number, 1 if it is not one
     */
    fun getNewsFirstAdValue(): Int = newsFirstAd.toIntOrNull() ?: 1

    /**
     * Check if sdkType matches the first SDK type
     */
    fun isSdkTypeMatchA(): Boolean = sdkType == NativeStringDecoder.decodeString(byteArrayOf(), 249)

    /**
     * Check if sdkType matches the second SDK type
     */
    fun isSdkTypeMatchB(): Boolean = sdkType == StringDecoder.decodeAndDecrypt(byteArrayOf(), 32)

    /**
     * Check if sdkType matches the third SDK type
     */
    fun isSdkTypeMatchC(): Boolean = sdkType == StringDecoder.decodeAndDecrypt(byteArrayOf(), 235)
}
