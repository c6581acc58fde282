package app.config

/** Texts of the content tab loader's errors and of its log lines on a refused check. */
object ConfigKeys {
    fun errorMessage() = "content tab unavailable"
    fun detailA() = "debug signature"
    fun detailB() = "flagged channel"
    fun detailC() = "debug state forced"
}
