package app.screen.receiver

import android.content.Intent
import app.receiver.ReceivedEvent
import app.receiver.action.ActionHandler

/** The screen turning on or off. */
class ScreenEventHandler : ActionHandler(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF) {
    override fun parseIntent(intent: Intent) =
        ReceivedEvent(intent.action == Intent.ACTION_SCREEN_ON, intent.action!!, System.currentTimeMillis())
}
