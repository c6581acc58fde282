/*
 * Holds one request's identity (key, owner, target, timestamp, priority) plus mutable settings
 * such as mode, label, renderers and a lazily created extras map. Equality and hashing use only
 * the five constructor properties. Changing a constructor var after inserting the object into a
 * hash set or map can therefore make it unfindable, while body fields can change freely.
 */
package app.descriptor.table

import androidx.lifecycle.LifecycleOwner
import app.ads.nativead.render.AdRenderer
import app.banner.view.DialogSpec
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

data class TaskRequest(
    val key: String,
    var owner: LifecycleOwner? = null,
    var target: AdRenderer? = null,
    var timestamp: Long = 0L,
    var priority: Int = 0
) {
    var mode: Int = 0
    var callback: DialogSpec? = null
    var label: String = ""
    var level: Int = 0
    var extras: HashMap<String, String>? = null
    var primaryRenderer: AdRenderer? = null
    var secondaryRenderer: AdRenderer? = null
    var fallbackItem: AdRenderer? = null
    var retryCount: Int = 0

    /**
     * Creates extras on first use, then stores name and value as the values of two entries whose
     * keys come from the two decoders.
     */
    fun putExtra(name: String, value: String) {
        if (extras == null) extras = HashMap()
        extras?.put(NativeStringDecoder.decodeString(byteArrayOf(), 102), name)
        extras?.put(StringDecoder.decodeAndDecrypt(byteArrayOf(), 52), value)
    }

    /**
     * Owner and target appear only as true/false presence flags, never their contents.
     */
    override fun toString(): String {
        return "${
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                153
            )
        }$key${
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                120
            )
        }${owner != null}${
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                187
            )
        }${target != null}${
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                98
            )
        }$timestamp${
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                141
            )
        }$priority${
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                152
            )
        }$label${
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                111
            )
        }$mode)"
    }

    /**
     * Compares exactly the properties that hashCode mixes, so equal objects hash equally; mode,
     * label, renderers and retryCount are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskRequest) return false

        return key == other.key &&
                owner == other.owner &&
                target == other.target &&
                timestamp == other.timestamp &&
                priority == other.priority
    }

    /**
     * Folds each property with multiplier 31; a null owner or target contributes 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }
}
