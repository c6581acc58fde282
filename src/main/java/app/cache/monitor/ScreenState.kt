package app.cache.monitor

import android.app.Activity
import androidx.lifecycle.LiveData

/** What the activity tracker tells of the app's screens. */
interface ScreenState {
    val screenWidth: Int
    val screenHeight: Int
    val levelLiveData: LiveData<Int>
    val level: Int
    val activity: Activity?
    val isActive: Boolean
    val elapsedTime: Long
}
