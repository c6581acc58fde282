/*
 * Exposes the process Application as a top-level property read from AppHolder.
 */
@file:JvmName("ApplicationHolder")

package app.application

import android.app.Application
import app.core2.AppHolder

val application: Application
    get() = AppHolder.application
