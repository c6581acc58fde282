package app.chat.format.lambdas

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activitytracker.AdaptState
import app.base.lifecycle.BaseViewModel
import app.cache.monitor.ExternalCacheFlag
import app.crypt.strings.StringDecoder
import app.factory.SyncViewModel
import app.launch.bridge.LaunchBridge
import app.navigation.toast.findActivity
import app.navigation.toast.showContextToast
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChargeStore : BaseViewModel() {

    val statusLiveData = MutableLiveData<Boolean?>()

    fun refreshState() {
        viewModelScope.launch {
            val viewModel = SyncViewModel.instance()
            viewModel.validateSession(true)
            showContextToast(appContext(), StringDecoder.decodeAndDecrypt(byteArrayOf(), 7))
        }
    }

    suspend fun loadEnabledFlag() {
        withContext(Dispatchers.Main) {
            statusLiveData.value = ExternalCacheFlag.isEnabled()
        }
    }

    fun syncPreference() {
        val value = statusLiveData.value ?: false
        val flag = ExternalCacheFlag
        // Only write the stored flag when it differs from the UI state
        if (flag.isEnabled() != value) {
            flag.setEnabled(value)
        }
        val controller = AdaptState.instance()
        controller.setEnabled(value)
    }

    fun resetPreferences() {
        LaunchBridge.initialize()
    }

    fun onChargeClicked(view: View) {
        val context = view.context
        val activity = findActivity(context) ?: return
        val manager = AdRegistry.create()
        // Result of the dialog is ignored
        manager.showDialog(
            activity.supportFragmentManager,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 238)
        ).subscribeBy(onNext = { })
    }
}
