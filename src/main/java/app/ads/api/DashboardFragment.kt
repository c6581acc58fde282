package app.ads.api

/** Whether the ad layer may show ads now (consent given and ads not switched off). */
data class DashboardFragment(val show: Boolean) {
    fun showTitle(): Boolean = show

    fun showAd(): Boolean = show
}
