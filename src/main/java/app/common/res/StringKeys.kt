package app.common.res

import com.gallaren.treasure.R

/** String resources the code reads under a name of their own. */
object StringKeys {
    object Ids {
        @JvmField
        val attachContext = R.string.attach_context
    }
}
