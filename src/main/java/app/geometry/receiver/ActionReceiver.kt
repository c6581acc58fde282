package app.geometry.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.db.ActivityController
import app.sdk.bridge.JsonStore

/** The step service's date-change receiver: a new day's count starts from zero. */
class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        JsonStore.get(ActivityController::class.java).clearState()
    }
}
