package app.application

import android.app.Application
import app.base.AppContext

/** The Application, as the start-up hands it to [AppContext]. */
object ApplicationHolder {
    @JvmStatic
    fun getApplication(): Application = AppContext.application
}
