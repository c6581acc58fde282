/*
 * Keeps the Application in a process-wide singleton; call init before reading context, since the
 * lateinit property throws if read first.
 */
package app.ads.lifecycle

import android.app.Application

object AppContextHolder {
    lateinit var context: Application

    fun init(app: Application) {
        this.context = app
    }
}
