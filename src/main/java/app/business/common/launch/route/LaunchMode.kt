package app.business.common.launch.route

/** What the launch screen (com.fendarel.LaunchActivity) shows before it routes: the loading splash or a link. */
enum class LaunchMode(val value: String) {
    LOADING("loading"),
    LINK("link"),
}
