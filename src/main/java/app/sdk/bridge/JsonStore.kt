/*
 * Looks up objects through AppCore finders by class, optionally narrowed by a name, or lists every
 * match for that class.
 */
package app.sdk.bridge

import app.core.AppCore

@Suppress("unused")
object JsonStore {
    fun <T : Any> get(clazz: Class<T>, name: String = ""): T {
        val finder = AppCore.finder(clazz)
        // 仅在名称非空时按名称查找
        if (name.isNotEmpty()) {
            finder.withName(name)
        }
        @Suppress("UNCHECKED_CAST")
        return finder.get() as T
    }

    fun <T : Any> listAll(clazz: Class<T>): List<T> =
        AppCore.finder(clazz).all
}
