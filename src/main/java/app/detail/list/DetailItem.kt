/*
 * Holds one detail row; every field has a default, and only progress can be reassigned.
 */
package app.detail.list

data class DetailItem(
    val title: String = "",
    var progress: Int = 0,
    val subtitle: String = "",
    val type: Int = 0,
    val level: Int = 0,
    val steps: Int = 0,
    val detail: String = "",
    val note: String = ""
) {
    companion object {
    }
}
