package app.model4

/**
 * Holds one group's rows; expanded defaults to true, so groups start open.
 */
data class SettingGroup(
    val title: String,
    var subtitle: String,
    val children: MutableList<IndexedStamp>,
    var expanded: Boolean = true
)
