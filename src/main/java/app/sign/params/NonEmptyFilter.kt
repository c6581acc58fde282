/*
 * Keeps a pair only when both key and value are non-empty.
 */
package app.sign.params

object NonEmptyFilter : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>): Boolean {
        return pair.first.isNotEmpty() && pair.second.isNotEmpty()
    }
}
