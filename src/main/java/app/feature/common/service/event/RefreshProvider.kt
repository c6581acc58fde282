package app.feature.common.service.event

/** A service, found by route, whose data is fetched again at start-up. */
interface RefreshProvider {
    fun refresh()
}
