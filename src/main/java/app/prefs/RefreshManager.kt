package app.prefs

/** Holder the app manager keeps for the refresh of stored settings. */
object RefreshManager
