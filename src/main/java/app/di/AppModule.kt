/*
 * Supplies app-wide objects: the given component and foreground state, a worker thread, Gson,
 * Glide and a main-thread Handler.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.base.AppComponent
import app.base.ForegroundState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import core.thread.WorkerThreads
import json.support.GsonHolder

class AppModule(
    private val appComponent: AppComponent,
    private val foregroundState: ForegroundState
) {

    fun provideComponent(): AppComponent = appComponent

    fun provideApplication(): Application = appComponent.getApplication()

    fun provideForeground(): ForegroundState = foregroundState

    fun threadBackground(): HandlerThread {
        return WorkerThreads.get()
    }

    fun provideGson(): Gson {
        // Each call builds a new Gson and also stores it in GsonHolder, so the last one built
        // replaces any earlier one there.
        return GsonBuilder().create().also { GsonHolder.setGson(it) }
    }

    fun provideRepository(application: Application): RequestManager {
        // Passing the application ties Glide's requests to the application's lifetime rather than
        // an activity's.
        return Glide.with(application)
    }

    fun provideContext(): Context {
        return appComponent.getApplication()
    }

    fun provideAppComponent(): AppComponent {
        return appComponent
    }

    fun provideForegroundState(): ForegroundState {
        return foregroundState
    }

    fun provideMainHandler(): Handler {
        // Each call makes a new Handler that posts to the main thread.
        return Handler(Looper.getMainLooper())
    }
}
