package app.feature.home.menu.model

/** One floating gold bubble of the gold home: its text, where it sits (px) and which of the two bubble looks it has. */
data class MenuItem(
    val content: String,
    val marginStart: Int,
    val marginTop: Int,
    val type: CountdownType,
    val index: Int
) {
    enum class CountdownType { CONTENT, FOOTER }
}
