package app.common.sdk.core.remote.config.store

import app.cache.monitor.config.RemoteConfig

/** The remote config's parameters, as the server's last answer holds them. */
class ConfigCenter private constructor() {

    /** The parameters, or null before an answer is there. */
    fun params(): Params? = RemoteConfig.getConfigMap()?.let { Params(it) }

    class Params(private val values: Map<String, String>) {
        /** The "switches" parameter, if the config has it. */
        val switches: Switch? get() = values["switches"]?.let { Switch(it) }
    }

    /** A switch parameter: on when its number is not 0, as RemoteConfig.getBoolean reads one. */
    class Switch(private val value: String) {
        fun isSwitchOn(): Boolean = (value.toIntOrNull() ?: 0) != 0
    }

    companion object {
        private val instance = ConfigCenter()

        @JvmStatic
        fun getInstance(): ConfigCenter = instance
    }
}
