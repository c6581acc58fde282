package app.selrevex

/** The payout channel a withdrawal goes to, as picked in the channel dialog. */
enum class WithdrawChannelRequest {
    PRIMARY, SECONDARY;

    fun channel(): String = name.lowercase()
}
