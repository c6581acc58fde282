package app.counter

import androidx.lifecycle.MutableLiveData

object CounterState {
    val loading = MutableLiveData(false)
    val remaining = MutableLiveData<Int>()
    var position = 0
    var label = ""
    // Set once the lottery timer has been recycled: the settings page then reloads on its first start
    var lotteryReissue = false

    fun decrement() {
        if (remaining.value != null && remaining.value!! >= 0) {
            remaining.value = remaining.value?.minus(1)
        }
    }
}
