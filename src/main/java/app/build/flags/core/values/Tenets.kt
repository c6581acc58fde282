package app.build.flags.core.values

import android.os.Build

/** Fixed facts of the device build. */
object Tenets {
    val deviceModel: String get() = Build.MODEL
}
