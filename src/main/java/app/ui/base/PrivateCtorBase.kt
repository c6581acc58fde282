package app.ui.base

sealed class PrivateCtorBase

/** The page is loading. */
object AdLog : PrivateCtorBase()

/** The page's content has loaded. */
object RecordItemBinding : PrivateCtorBase()

/** Loading failed with [message]. */
class ErrorState(private val text: String?) : PrivateCtorBase() {
    fun message(): String? = text
}
