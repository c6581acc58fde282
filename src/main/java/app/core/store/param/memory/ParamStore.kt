package app.core.store.param.memory

/** Parameters kept in memory for the screens that read them. */
class ParamStore(values: Map<String, Any?>?) {
    private val values = HashMap(values.orEmpty())

    fun getValue(key: String): Any? = values[key]

    companion object {
        var instance: ParamStore? = null
    }
}
