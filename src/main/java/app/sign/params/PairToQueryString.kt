/*
 * Renders a pair as key=value without escaping either part.
 */
package app.sign.params

object PairToQueryString : (Pair<String, String>) -> CharSequence {
    override fun invoke(pair: Pair<String, String>): CharSequence {
        return pair.first + "=" + pair.second
    }
}
