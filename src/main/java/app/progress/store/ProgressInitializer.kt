/*
 * Hooks into SdkInitializer with priority 1, and only initDebug does any work: when its flag is
 * true it starts AnimationState.reloadState, which loads asynchronously.
 */
package app.progress.store

import android.app.Application
import android.content.Context
import app.ads.impl.init.SdkInitializer

class ProgressInitializer : SdkInitializer {
    override fun getPriority(): Int = 1

    /**
     * With a false flag no state is loaded by this class.
     */
    override fun initDebug(application: Application, z: Boolean) {
        if (z) {
            AnimationState.reloadState()
        }
    }

    override fun initOnCreate(application: Application) {
    }

    override fun initSdk(application: Application) {
    }

    override fun initWithContext(application: Application, context: Context, z: Boolean) {
    }

    override fun initWithPriority(application: Application, i: Int) {
    }
}
