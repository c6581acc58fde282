package app.settings.model

/** The content SDK's ids for one tab: its app id, its code and the promotion id. */
data class ConfigTriple(val appId: String, val code: String, val promoteId: String)
