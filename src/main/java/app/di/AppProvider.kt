package app.di

import android.app.Application

/** What the app's components get from the Application, as built by [SchedulerHolder]. */
interface AppProvider {
    fun getAppContext(): Application
}
