package app.ads.activity

/** View model of the full-screen ad screen (com.oj.launcher.LaunchActivity); it holds no state of its own. */
class AdActivity : BaseViewModel()
