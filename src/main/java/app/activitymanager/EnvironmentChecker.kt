package app.activitymanager

import java.security.NoSuchAlgorithmException

/**
 * The environment check of AnalyticsClient.checkEnvironment (which nothing calls). What it verifies is not in
 * the first commit, so it passes only when forced (debug, as AnalyticsClient.init sets it) and refuses otherwise.
 */
object EnvironmentChecker {
    private var forced = false

    fun setForced(forced: Boolean) {
        this.forced = forced
    }

    @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
    fun isPassed(): Boolean = forced
}
