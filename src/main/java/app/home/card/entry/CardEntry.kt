/*
 * Immutable card data whose fields all have defaults, so any of them may be omitted.
 */
package app.home.card.entry

data class CardEntry(
    val order: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val visible: Boolean = false,
    val description: String = "",
    val action: () -> Unit = {}
)
