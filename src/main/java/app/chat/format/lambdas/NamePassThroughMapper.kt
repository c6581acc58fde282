package app.chat.format.lambdas

object NamePassThroughMapper : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence = value
}
