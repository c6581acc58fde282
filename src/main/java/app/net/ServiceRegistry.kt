package app.net

import app.core.AppCore

/**
 * The network layer's service lookup: answers the service that the app declares for an interface (through
 * AppCore's `@Service` registry); null when the app declares none. One service per interface here, so the
 * name is not needed to choose.
 */
object ServiceRegistry {
    fun <T> get(type: Class<T>, name: String): T? = AppCore.services(type).firstOrNull()?.let { type.cast(it) }
}
