package app.receiver.listener

/** Told of each broadcast event that ReceiverManager passes on: its state and its action. */
fun interface ReceiverListener {
    fun onReceive(connected: Boolean, action: String)
}
