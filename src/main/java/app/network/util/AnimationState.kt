/*
 * Returns true only when the path exists as a regular file, not a directory, and the app can read
 * it.
 */
package app.network.util

import android.content.Context
import java.io.File

object AnimationState {
    fun checkFile(context: Context, file: File): Boolean = file.isFile && file.canRead()
}
