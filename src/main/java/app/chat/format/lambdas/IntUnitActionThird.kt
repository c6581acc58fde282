package app.chat.format.lambdas

// Int callback that does nothing.
private object IntUnitActionThird : (Int) -> kotlin.Unit {
    override fun invoke(value: Int) {
        onStep(value)
    }
    private fun onStep(value: Int) {}
}
