package app.receiver

data class ReceivedEvent(
    val connected: Boolean,
    val action: String,
    val timestamp: Long,
) {
    // Same action and state, arriving less than 800 ms after this event.
    fun matches(other: ReceivedEvent) =
        action == other.action && connected == other.connected && (other.timestamp - timestamp < 800L)
}
