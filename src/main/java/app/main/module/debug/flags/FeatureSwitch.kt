package app.main.module.debug.flags

import app.init.lifecycle.SdkManager

/** The debug features' switch: on in a debuggable build. */
object FeatureSwitch {
    fun isEnabled(): Boolean = SdkManager.getInstance().isDebugEnv
}
