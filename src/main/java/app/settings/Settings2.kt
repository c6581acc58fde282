package app.settings

import app.prefs2.KeyValueStoreDelegate

/** Settings kept in the key-value store; [timeout] is the daily step goal the user set. */
object Settings2 {
    var timeout: Int
        get() = KeyValueStoreDelegate.getInstance().getInt("timeout", 0)
        set(value) = KeyValueStoreDelegate.getInstance().putInt("timeout", value)
}
