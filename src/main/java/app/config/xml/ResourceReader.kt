package app.config.xml

import android.content.Context

/** Reads an integer or boolean resource of the app by its name; 0 / false when there is none. */
object ResourceReader {
    private fun id(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    fun getInt(context: Context, name: String): Int =
        id(context, name, "integer").let { if (it == 0) 0 else context.resources.getInteger(it) }

    fun getBoolean(context: Context, name: String): Boolean =
        id(context, name, "bool").let { it != 0 && context.resources.getBoolean(it) }
}
