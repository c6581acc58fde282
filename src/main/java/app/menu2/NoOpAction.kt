/*
 * A callback that does nothing, for spans that only need styling.
 */
package app.menu2

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
