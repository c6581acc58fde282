package app.cache.monitor.environment.platform

/** A config section that lists entries. */
class Section {
    var items: List<Any>? = null
}
