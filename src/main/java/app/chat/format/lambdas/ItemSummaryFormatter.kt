package app.chat.format.lambdas

import app.chat.format.debug.config.model.RemoteConfig

// Formats an entry as "type:id".
private object ItemSummaryFormatter : (RemoteConfig.MessageEntry) -> CharSequence {
    override fun invoke(item: RemoteConfig.MessageEntry): CharSequence {
        return "${item.type()}:${item.id()}"
    }
}
