package app.receiver.action

import android.content.Intent
import app.receiver.ReceivedEvent

/** The home and recent-apps keys: of the system dialogs closing, only these reasons are passed on. */
class WhitelistActionReceiver : ActionHandler(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
    private val reasons = setOf("homekey", "recentapps")

    override fun parseIntent(intent: Intent) =
        if (intent.getStringExtra("reason") in reasons)
            ReceivedEvent(true, intent.action!!, System.currentTimeMillis())
        else null
}
