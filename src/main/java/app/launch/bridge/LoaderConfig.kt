package app.launch.bridge

/** What the app hands the start-up: read before anything asks the user. */
interface LoaderConfig {
    /** Whether the user has agreed to the privacy terms. */
    fun isPrivacyAgreed(): Boolean
}
