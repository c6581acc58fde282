package app.chat.format.lambdas

import app.cache.monitor.environment.platform.RemoteConfig

// Formats an entry as "type:id".
private object ItemLabelFormatter : (RemoteConfig.MessageEntry) -> CharSequence {
    override fun invoke(item: RemoteConfig.MessageEntry): CharSequence {
        return "${item.type()}:${item.id()}"
    }
}
