/*
 * Wraps an AdConfig and exposes nine of its string fields through getters that return an empty
 * string in place of null, then joins them into one text form. Each getter reads the wrapped
 * config at call time, so later changes to that config show through.
 */
package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Read-only view of an AdConfig
 * Getters return an empty string in place of null
 */
class AdConfigWrapper(val config: AdConfig) {
    
    /**
     * Gson sets fields by reflection, so a JSON null can end up in a non-null Kotlin property; the
     * elvis turns that null into "".
     */
    fun getAppId(): String = config.appId ?: ""
    
    fun getCode(): String = config.code ?: ""
    
    fun getVideoBase(): String = config.videoBase ?: ""
    
    fun getRelatedMsg(): String = config.relatedMsg ?: ""
    
    fun getPrimaryToken(): String = config.primaryToken ?: ""
    
    fun getListMsg(): String = config.listMsg ?: ""
    
    fun getSecondaryToken(): String = config.secondaryToken ?: ""
    
    fun getVideoBack(): String = config.videoBack ?: ""
    
    fun getAppKey(): String = config.appKey ?: ""
    
    override fun toString(): String {
        // Each value comes after the result of a decoder call, and getCode and getRelatedMsg both
        // come after the same call with index 228.
        return NativeStringDecoder.decodeString(byteArrayOf(), 217) + getAppId() +
                NativeStringDecoder.decodeString(byteArrayOf(), 228) + getCode() +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 163) + getAppKey() +
                NativeStringDecoder.decodeString(byteArrayOf(), 151) + getListMsg() +
                NativeStringDecoder.decodeString(byteArrayOf(), 127) + getPrimaryToken() +
                NativeStringDecoder.decodeString(byteArrayOf(), 199) + getSecondaryToken() +
                NativeStringDecoder.decodeString(byteArrayOf(), 13) + getVideoBack() +
                NativeStringDecoder.decodeString(byteArrayOf(), 153) + getVideoBase() +
                NativeStringDecoder.decodeString(byteArrayOf(), 228) + getRelatedMsg() +
                ")"
    }
}
