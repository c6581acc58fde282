package app.ads.activity

import androidx.lifecycle.ViewModel

/** View model of the ad screens. */
open class BaseViewModel : ViewModel()
