/*
 * Builds a readable status summary of platform keys. getKeys2 turns a remotely configured JSON
 * list into lowercase names, and toString prints each key as its alias, a colon and one of two
 * decoded markers.
 */
package app.cache.monitor.environment.platform

import app.cache.monitor.config.RemoteConfig
import app.config.keys.ConfigKeys
import app.crypt.strings.StringDecoder
import closeType.json.lists.JsonListParser
import com.jni.strings.NativeStringDecoder
import java.util.Locale

class EnvironmentSummary : ItemStateFiller() {

    /**
     * Kotlin runs superclass initializers first, so inherited maps already exist when onInit runs
     * here.
     */
    init {
        onInit()
    }

    override fun getKeys2(): List<String> {
        val rawValue = RemoteConfig.getString(ConfigKeys.keyList())
        // An absent or empty config string, or a parse that returns null, gives an empty list.
        return if (!rawValue.isNullOrEmpty()) {
            JsonListParser.parseList(
                (rawValue),
                String::class.java
            )
                ?.map {
                    it.lowercase(Locale.getDefault())
                } ?: listOf()
        } else {
            listOf()
        }
    }

    override fun toString(): String {
        // Entries follow the order of keys and are joined with joinToString's default separator.
        return keys.joinToString {
            // A key with no alias is printed under its own name.
            val alias = aliasMap.get(it) ?: it
            (alias) + ":" + 
                (if (lookupValue(it) == (StringDecoder.decodeAndDecrypt(byteArrayOf(), 181))) (StringDecoder.decodeAndDecrypt(byteArrayOf(), 38)) else (NativeStringDecoder.decodeString(byteArrayOf(), 198)))
        }
    }
}
