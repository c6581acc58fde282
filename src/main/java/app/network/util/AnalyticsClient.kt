/*
 * Keeps the Application passed through init and hands it out as a Context; init must run before
 * either property is read.
 */
package app.network.util

import android.app.Application
import android.content.Context

object AnalyticsClient {

    lateinit var application: Application
        private set

    val context: Context
        get() = application

    fun Context.toApplication(): Application = when (this) {
        is Application -> this
        else -> applicationContext as Application
    }

    fun init(application: Context) {
        this.application = application.toApplication()
    }
}
