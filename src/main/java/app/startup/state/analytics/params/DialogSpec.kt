package app.startup.state.analytics.params

/** Gives the extra stats sent with the analytics attributes. */
interface DialogSpec {
    val stats: Map<String, String>
}
