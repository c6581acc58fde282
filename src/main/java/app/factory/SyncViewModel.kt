package app.factory

import androidx.lifecycle.MutableLiveData
import app.api.message.ApiResponse
import app.cache.monitor.config.AppConfig

/**
 * The session and the answer of the app's server that came with it (the remote config). The call that asks the
 * server is not in the first commit, so the answer is the one last posted to [result]; a check tells whether it
 * holds data.
 */
class SyncViewModel {
    val result = MutableLiveData<ApiResponse<AppConfig>>()

    val currentResult: ApiResponse<AppConfig>? get() = result.value

    val currentResultData: Any? get() = currentResult?.data

    fun validateSession(force: Boolean): Boolean = currentResultData != null

    fun refreshSession(force: Boolean): Boolean = validateSession(force)

    companion object {
        private val shared by lazy { SyncViewModel() }

        @JvmStatic
        fun getInstance(): SyncViewModel = shared

        @get:JvmName("sharedInstance")
        val instance: SyncViewModel get() = shared
    }
}
