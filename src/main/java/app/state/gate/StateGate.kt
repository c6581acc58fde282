package app.state.gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the start-up gate is open: closed until start() runs. */
object StateGate {
    private val state = MutableLiveData(false)

    fun start() {
        state.postValue(true)
    }

    fun stateLiveData(): LiveData<Boolean> = state
}
