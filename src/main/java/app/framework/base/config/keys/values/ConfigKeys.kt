package app.framework.base.config.keys.values

/** Names of the events the launch screen reports when the ad of its link is shown or clicked. */
object ConfigKeys {
    fun adShown() = "launch_ad_shown"
    fun adClicked() = "launch_ad_clicked"
}
