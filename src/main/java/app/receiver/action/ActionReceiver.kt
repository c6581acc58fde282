package app.receiver.action

import android.content.Intent
import app.receiver.ReceivedEvent

/** The charger: connected or disconnected. */
class ActionReceiver : ActionHandler(Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED) {
    override fun parseIntent(intent: Intent) =
        ReceivedEvent(intent.action == Intent.ACTION_POWER_CONNECTED, intent.action!!, System.currentTimeMillis())
}
