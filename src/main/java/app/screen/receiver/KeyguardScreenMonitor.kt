package app.screen.receiver

import android.content.Intent
import app.receiver.ReceivedEvent
import app.receiver.action.ActionHandler

/** The keyguard gone: the user is present. */
class KeyguardScreenMonitor : ActionHandler(Intent.ACTION_USER_PRESENT) {
    override fun parseIntent(intent: Intent) = ReceivedEvent(true, intent.action!!, System.currentTimeMillis())
}
