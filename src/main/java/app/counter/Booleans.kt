package app.counter

fun Boolean.isTrue(): Boolean = this

fun Boolean.isFalse(): Boolean = !this
