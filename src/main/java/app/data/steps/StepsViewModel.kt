/*
 * Keeps a current step count and a stored step goal, and publishes a list of goal, current steps
 * and remaining steps whenever either one changes. It also exposes water-intake records from the
 * DAO and inserts new ones. Both setters call publishSteps, so observers always see values built
 * from the latest count and goal. The goal is kept in the key-value store and read again on every
 * access. New records are written on a background coroutine and stamped with the current time.
 */
package app.data.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.crypt.strings.StringDecoder
import app.data.dao.WaterDao
import app.prefs2.KeyValueStoreDelegate
import app.ui.fragment2.DateUtils
import app.viewmodel2.BaseViewModel
import app.water.entity.WaterRecord
import com.garbevio.kvstore.WaterDatabase as AppDatabase
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StepsViewModel : BaseViewModel() {
    companion object {
        init {
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 133)
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 114)
        }
    }
    private val preferences: KeyValueStoreDelegate by lazy { KeyValueStoreDelegate.getInstance() }

    private val dao : WaterDao by lazy { AppDatabase.getInstance().getDao() }
    /**
     * 记录当前步数
     */
    var currentSteps = 0
        set(value) {
            field = value
            // Each assignment republishes, even when the value is unchanged, so observers get one
            // update per set.
            publishSteps()
        }
    /**
     * 保存设置的目标步数
     */
     fun saveStepGoal(value: Int) {
        preferences.putInt(NativeStringDecoder.decodeString(byteArrayOf(), 179), value)
    }
    /**
     * 目标步数
     */
    var stepGoal: Int
        get() {
            // Returns 2000 until a goal has been saved.
            return preferences.getInt(NativeStringDecoder.decodeString(byteArrayOf(), 179), 2000)
        }
        set(value) {
            saveStepGoal(value)
            publishSteps()
        }
    val stepsLiveData: MutableLiveData<List<Int>> = MutableLiveData()
    private fun publishSteps() {
        val goal = stepGoal 
        // Clamped at zero: with a goal of 2000, 500 steps gives 1500 remaining, while 2500 steps
        // gives 0 rather than -500.
        val remain = (goal - currentSteps).run { if (this <= 0) 0 else this }
        // The list order is goal, current, remain, and observers index into it by that order.
        // Setting value directly means both setters must run on the main thread.
        stepsLiveData.value = arrayListOf(goal,currentSteps, remain)
    }
    /**
     * 饮水记录
     */
    fun getToday(): LiveData<List<WaterRecord>> = dao.observeAll()
    /**
     * 保存当前记录
     */
    fun saveRecord(value: Int) {
        // The Default dispatcher keeps the DAO insert off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            // One timestamp feeds both timeMillis and day, so the two fields cannot fall on
            // different days.
            System.currentTimeMillis().let {
                val record = WaterRecord(
                    drinkAmount = value,
                    timeMillis = it,
                    day = DateUtils.formatDate(it, NativeStringDecoder.decodeString(byteArrayOf(), 112))
                )
                dao.insertRecord(record)
            }
        }
    }
}
