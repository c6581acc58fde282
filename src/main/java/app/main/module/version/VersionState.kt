package app.main.module.version

/** The states of the app's version the debug menu names, by their codes. */
enum class VersionState(val code: Int) {
    CURRENT(0), OUTDATED(1), CHECKING(2), AVAILABLE(3), DOWNLOADING(4),
    DOWNLOADED(5), INSTALLING(6), INSTALLED(7), FAILED(8), SKIPPED(9)
}
