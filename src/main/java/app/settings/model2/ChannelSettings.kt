/*
 * Mutable holder of a channel's name, priority, count and tag; only name is nullable.
 */
package app.settings.model2

class ChannelSettings {
    var name: String? = null
    var priority: Int = 0
    var count: Int = 0
    var tag: String = ""
}
