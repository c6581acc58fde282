package app.cache.monitor.environment.platform

/** A message of the config's message list, by type. */
class LoadingMessage {
    var msgType: String = ""
}
