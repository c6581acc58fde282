package app.reflect.invoke

import com.welbetra.DeviceInfo

/** The system's properties: whether the build is a secure (user) one. */
object SystemProps {
    fun isEnabled(): Boolean = DeviceInfo.getSystemProperty("ro.secure") == "1"
}
