package app.service.name.model

/**
 * A row of the profile tab: its icon (0: none), title, the detail text with the arrow of a row that opens
 * more ([isDetail]), a text on its right, and what a tap on it does.
 */
data class MineTabItem(
    val icon: Int,
    val title: String,
    val isDetail: Boolean = false,
    val detail: String = "",
    val rightText: String = "",
    val onClick: () -> Unit = {}
)
