package app.chat.format.lambdas

private object IdentityStringMapper : (String) -> CharSequence {
    override fun invoke(v: String): CharSequence = v
}
