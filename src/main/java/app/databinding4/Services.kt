/*
 * Returns all instances that an AppCore finder gives for a class, calling withName first only when
 * the name is non-empty.
 */
package app.databinding4

import app.core.AppCore

fun <Instance> loadServices(
    clazz: Class<Instance>,
    name: String = "",
): List<Instance> {
    val manager = AppCore.createFinder(
        clazz = clazz,
    )
    if(name.isNotEmpty()) {
        manager.withName(name)
    }
    return manager.getAll()
}
