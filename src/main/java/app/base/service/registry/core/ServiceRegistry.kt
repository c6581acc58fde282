package app.base.service.registry.core

/** Services by name, falling back to the [parent] registry for a name it doesn't hold. */
class ServiceRegistry(private val parent: ServiceRegistry?) {
    private val services = HashMap<String, Any>()

    fun get(name: String): Any? = services[name] ?: parent?.get(name)

    companion object {
        @JvmStatic
        var instance: ServiceRegistry? = null
    }
}
