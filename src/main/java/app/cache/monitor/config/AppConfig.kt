/*
 * Mutable holder with one nullable field per config section plus a string map of plain parameters.
 * Every field starts null and stays null until something sets it, so each reader must handle a
 * missing section.
 */
package app.cache.monitor.config

import app.cache.monitor.environment.platform.AdConfig
import app.cache.monitor.environment.platform.LoadingMessage
import app.cache.monitor.environment.platform.RemoteConfig2
import app.cache.monitor.environment.platform.Section
import app.cache.monitor.environment.platform.TabConfig
import app.cache.monitor.environment.platform.WebPakConfig
import app.chat.format.debug.config.model.RemoteConfig

/** The app's remote config, as the server answers it: its sections and its plain parameters. */
class AppConfig {
    var params: Map<String, String>? = null
    var remoteConfig: RemoteConfig? = null
    var msgConfig: AdConfig? = null
    var tabConfig: TabConfig? = null
    var dConfig: Section? = null
    var remoteConfig2: RemoteConfig2? = null
    var wkControl: WebPakConfig? = null
    var winMsgs: List<LoadingMessage>? = null
}
