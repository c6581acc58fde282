/*
 * Plain mutable holder for the remote config's main section. Numbers default to 0 and texts and
 * lists to null, so a key missing from the source leaves that default. Entries keep private fields
 * behind read-only accessors, starting as empty strings with null arguments.
 */
package app.chat.format.debug.config.model

/** The remote config's main section: its time windows, texts and entry lists. */
class RemoteConfig {
    var freshSeconds: Long = 0
    var cacheSeconds: Long = 0
    var retrySeconds: Long = 0
    var warnSeconds: Long = 0
    var limitSeconds: Long = 0
    var windowSeconds: Long = 0
    var waitSeconds: Long = 0
    var retryDelay: Long = 0
    var pageSize: Int = 0
    var count: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var tag: String? = null
    var label: String? = null
    var note: String? = null
    var header: String? = null
    var headline: String? = null
    var caption: String? = null
    var kind: String? = null
    var badge: String? = null
    var stage: String? = null
    var extras: List<MessageEntry>? = null
    var listExtras: List<MessageEntry>? = null
    var mapExtras: List<MessageEntry>? = null
    var topItems: List<MessageEntry>? = null
    var itemExtras: List<MessageEntry>? = null
    var requestExtras: List<MessageEntry>? = null

    /** An entry of a list: its type, id, label and arguments. */
    class MessageEntry {
        /**
         * These fields have no setters, so only code that writes fields directly, such as a
         * reflection-based parser, can fill them.
         */
        private var type: String = ""
        private var id: String = ""
        private var label: String = ""
        private var arguments: List<String>? = null

        fun type() = type
        fun id() = id
        fun label() = label
        fun arguments() = arguments

        /**
         * Prints only type and id: type "link" with id "7" gives "link:7".
         */
        override fun toString(): String = "$type:$id"
    }
}
