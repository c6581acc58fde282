package app.receiver.action

import android.content.Intent
import app.receiver.ReceivedEvent

/** The airplane-mode setting: connected while it is off. */
class SettingsWatcher : ActionHandler(Intent.ACTION_AIRPLANE_MODE_CHANGED) {
    override fun parseIntent(intent: Intent) =
        ReceivedEvent(!intent.getBooleanExtra("state", false), intent.action!!, System.currentTimeMillis())
}
