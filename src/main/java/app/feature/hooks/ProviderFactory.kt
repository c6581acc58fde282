package app.feature.hooks

/** What the start-up delegate provides to the app's hooks. */
interface ProviderFactory {
    fun getFeatureFlags(): FeatureFlags
    fun getIntentHandler(): IntentHandler
    fun getChannel(): String
}
