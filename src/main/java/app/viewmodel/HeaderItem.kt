package app.viewmodel

/** A medal section's progress: [type] names the section, [level] how far the user has come in it. */
data class HeaderItem(val type: Int, val level: Int)
