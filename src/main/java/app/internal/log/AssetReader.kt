package app.internal.log

import android.content.Context
import java.io.IOException

/** Reads an asset file as text. */
object AssetReader {
    /** The text of the asset [name], or null when it can't be read. */
    fun readAsset(context: Context, name: String): String? = try {
        context.assets.open(name).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
