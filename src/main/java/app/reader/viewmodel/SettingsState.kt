package app.reader.viewmodel

import app.settings3.Settings2

/** A settings load as the settings block sees it: the settings published, and the error when the load failed. */
data class SettingsState(val isSuccess: Boolean, val data: Settings2?, val error: String?) {
    val isEnabled: Boolean
        get() = data?.isEnabled == true
}
