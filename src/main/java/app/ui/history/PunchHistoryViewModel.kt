package app.ui.history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel2.BaseViewModel
import app.data.entity.PunchRecord as ListItem
import app.data.key.PunchRepository
import app.strings.basic.codec.table.TableDecoder
import com.garbevio.kvstore.PunchDatabase as AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.util.text.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PunchHistoryViewModel : BaseViewModel() {

    val groupedPunches = MutableLiveData<List<Pair<String, List<ListItem>>>>()
    val todayPunches = MutableLiveData<List<ListItem>>()

    private val punchDao by lazy { AppDatabase.getInstance().getPunchDao() }
    fun observePunches(owner: LifecycleOwner) {
        val punchLiveData = punchDao.observeAllPunches()
        punchLiveData.observe(owner) { punches ->

            // Groups the punches by their formatted date; empty when there are none
            val groups = (punches?.groupBy {
                java.text.SimpleDateFormat(TableDecoder.decode(byteArrayOf(), 123), Locale.getDefault()).format(java.util.Date(it.timestamp))
            }?.toList() ?: emptyList()).sortedWith(ActivityHost())
            groupedPunches.value = groups

            // Keeps the punches whose formatted date matches the current one
            todayPunches.value = punches?.filter { item ->
                val date = Date(item.timestamp)
                val now = Date()
                val sdf = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 205), Locale.getDefault())
                sdf.format(now) == sdf.format(date)
            }
        }
    }

    // Checks the habit in off the main thread, as the list's click handler launches it
    fun selectPunch(item: ListItem) {
        viewModelScope.launch(Dispatchers.Default) { PunchRepository.archiveReminder(item) }
    }
}
