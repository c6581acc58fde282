package app.chat.format.debug.config.remote

import app.cache.monitor.config.AppConfig
import app.factory.SyncViewModel

/** The remote config the session holds, if its answer is one. */
object RemoteConfigLoader {
    suspend fun loadConfig(): AppConfig? = SyncViewModel.getInstance().currentResultData as? AppConfig
}
