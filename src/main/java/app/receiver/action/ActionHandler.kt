package app.receiver.action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.receiver.ReceivedEvent

/**
 * One kind of broadcast that ReceiverManager listens for: its [actions] join the shared filter,
 * and [parseIntent] reads such an intent as the event the listeners get.
 */
abstract class ActionHandler(private vararg val actions: String) {

    fun isTrustedAction(action: String) = action in actions

    fun registerActions(filter: IntentFilter) = actions.forEach { filter.addAction(it) }

    abstract fun parseIntent(intent: Intent): ReceivedEvent?

    // A handler whose broadcasts need more than the shared filter registers for them here.
    open fun register(context: Context, receiver: BroadcastReceiver) {}

    open fun unregister(context: Context) {}
}
