package app.analytics3

import app.startup.state.analytics.params.DialogSpec

/** The attributes that go with every analytics report (device facts collected at start-up) and the stats provider. */
class AnalyticsBuilder private constructor() {
    private val params = HashMap<String, String>()
    private var listener: DialogSpec? = null

    fun putAllParams(values: Map<String, Any?>) {
        values.forEach { (key, value) -> params[key] = value.toString() }
    }

    fun setListener(listener: DialogSpec) {
        this.listener = listener
    }

    /** The attributes for a report; with the provider's stats when [withStats]. */
    fun collectInfo(withStats: Boolean): HashMap<String, String> {
        val info = HashMap(params)
        if (withStats) listener?.let { info.putAll(it.stats) }
        return info
    }

    companion object {
        private val shared by lazy { AnalyticsBuilder() }

        @JvmStatic
        fun getInstance(): AnalyticsBuilder = shared
    }
}
