package app.binding.cache

import java.io.File

/** File checks for the package helpers. */
object FileUtils {
    /** True when [path] names an existing plain file (not a folder). */
    fun isRegularFile(path: String): Boolean = File(path).isFile
}
