/*
 * Answers platform questions from a string cache that subclasses fill in onInit. Each flag looks
 * up one key through lookupValue, which substitutes a fixed default for missing or empty entries,
 * and compares the result with a decoded constant. isCurrentPlatform first honors FeatureGate
 * build checks in the order Linux, macOS, Android, Windows, and only when none applies does it
 * compare the value stored under the environment's platform key. aliasMap supplies display names
 * and, through keys, the order in which entries are listed.
 */
package app.cache.monitor.environment.platform

import app.crypt.strings.StringDecoder
import app.platform.gate.FeatureGate
import com.jni.strings.NativeStringDecoder

abstract class PlatformEnvironment {

    // A forced gate decides first; otherwise the value stored for the current platform key does.
    val isCurrentPlatform: Boolean
        get() = if (FeatureGate.isLinuxBuild()) {
            isLinux
        } else {
            if (FeatureGate.isMacOsBuild()) {
                isMacOs
            } else {
                if (FeatureGate.isAndroidBuild()) {
                    isAndroid
                } else {
                    if (FeatureGate.isWindowsBuild()) {
                        isWindows
                    } else {
                        // With no forced gate, the key comes from the running environment; if the
                        // cache lacks it, lookupValue's default is what gets compared.
                        val currentPlatform =
                            FeatureGate.environment()
                                .platformKey()
                        val platform = lookupValue(currentPlatform)
                        platform == (StringDecoder.decodeAndDecrypt(byteArrayOf(), 205))
                    }
                }
            }
        }

    /**
     * A linked map keeps insertion order, which keys and any listing built from them follow.
     */
    val aliasMap = linkedMapOf<String, String>(
        (StringDecoder.decodeAndDecrypt(byteArrayOf(), 65)) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 215)),
        (NativeStringDecoder.decodeString(byteArrayOf(), 11)) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 190)),
        (StringDecoder.decodeAndDecrypt(byteArrayOf(), 64)) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 231)),
        (NativeStringDecoder.decodeString(byteArrayOf(), 62)) to (NativeStringDecoder.decodeString(byteArrayOf(), 67)),
        (StringDecoder.decodeAndDecrypt(byteArrayOf(), 54)) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 34))
    )

    /**
     * Copied once at construction, so it must stay declared after aliasMap; later changes to
     * aliasMap do not reach this list.
     */
    val keys = aliasMap.keys.toList()
    /**
     * Starts empty, so until entries are added every flag compares the lookupValue default.
     */
    val cache = hashMapOf<String, String>()

    val isAndroid: Boolean
        get() = lookupValue((NativeStringDecoder.decodeString(byteArrayOf(), 16))) == (NativeStringDecoder.decodeString(byteArrayOf(), 139))

    /**
     * Subclasses implement this to populate state; the base class does not call it itself.
     */
    abstract fun onInit()

    // Missing or empty values fall back to a fixed default.
    fun lookupValue(key: String): String {
        val value = cache.get(key)
        return value?.takeIf { it.isNotEmpty() } ?: (NativeStringDecoder.decodeString(byteArrayOf(), 69))
    }

    val isIos: Boolean
        get() = lookupValue((NativeStringDecoder.decodeString(byteArrayOf(), 206))) == (NativeStringDecoder.decodeString(byteArrayOf(), 212))

    val isLinux: Boolean
        get() = lookupValue((StringDecoder.decodeAndDecrypt(byteArrayOf(), 176))) == (StringDecoder.decodeAndDecrypt(byteArrayOf(), 203))

    val isMacOs: Boolean
        get() = lookupValue((StringDecoder.decodeAndDecrypt(byteArrayOf(), 177))) == (StringDecoder.decodeAndDecrypt(byteArrayOf(), 14))

    val isWindows: Boolean
        get() = lookupValue(
            (StringDecoder.decodeAndDecrypt(byteArrayOf(), 192))
        ) == (NativeStringDecoder.decodeString(byteArrayOf(), 146))
}
