/*
 * Reads the newest stored record on a background thread and turns it into summary rows and two
 * adjustable counter rows, all published through LiveData. Changes to the counters are written
 * back into that record, which is then stored again. A separate timed sequence reveals a fixed
 * list of steps together with their progress values. updateCounter stores nothing until
 * loadSummary has found a record, because it depends on currentSession being set.
 */
package app.dashboard.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bmi.data.BmiEntity
import app.crypt.strings.StringDecoder
import app.data.repository.BmiCalculator
import app.data.repository.BmiRepository
import app.detail.list.DetailItem
import app.detail.list.RecordItem
import app.detail.list.SummaryItem
import app.ui.density.ResourceHelper
import app.viewmodel2.BaseViewModel
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimerViewModel : BaseViewModel() {
    
    /**
     * Fixed steps replayed by runSteps, which reads each step's delayMs and progress.
     */
    private val _steps = arrayListOf(
        RecordItem(ResourceHelper.getString(com.gallaren.treasure.R.string.p9m), 2000, 30),
        RecordItem(ResourceHelper.getString(com.gallaren.treasure.R.string.gz7), 2000, 70),
        RecordItem(ResourceHelper.getString(com.gallaren.treasure.R.string.uq3), 1000, 100)
    )
    
    /**
     * Backs countersLive; the same list instance is posted each time, and updateCounter edits its
     * items in place.
     */
    private val _counterConfigs = ArrayList<DetailItem>()
    
    val stepsLive = MutableLiveData<List<RecordItem>>()
    val progressLive = MutableLiveData<Int>()
    val countersLive = MutableLiveData<List<DetailItem>>()
    val summaryLive = MutableLiveData<List<SummaryItem>>()
    
    /**
     * Record last found by loadSummary; it stays null until then, and updateCounter skips storing
     * while it is null.
     */
    private var currentSession: BmiEntity? = null
    
    fun loadSummary() {
        val items = ArrayList<SummaryItem>()
        
        viewModelScope.launch {
            // Only the repository read runs on the IO dispatcher; the coroutine then resumes on
            // viewModelScope's main dispatcher, so the values below are set directly.
            val latest = withContext(Dispatchers.IO) {
                BmiRepository.getLatestRecord()
            }
            // With no stored record nothing is published, and summaryLive and countersLive keep
            // their earlier values.
            latest?.let { record ->
                currentSession = record
                val age = BmiCalculator.INSTANCE.calculateAge(record.born)
                val helper = ResourceHelper
                
                items.add(SummaryItem(record.height.toString(), NativeStringDecoder.decodeString(byteArrayOf(), 37), helper.getString(com.gallaren.treasure.R.string.bm2)))
                items.add(SummaryItem(record.weight.toString(), StringDecoder.decodeAndDecrypt(byteArrayOf(), 33), helper.getString(com.gallaren.treasure.R.string.w7w)))
                items.add(SummaryItem(age.toString(), helper.getString(com.gallaren.treasure.R.string.qhm), helper.getString(com.gallaren.treasure.R.string.fkw)))
                items.add(SummaryItem(record.bmi.toString(), "", NativeStringDecoder.decodeString(byteArrayOf(), 42)))
                items.add(SummaryItem(record.bodyType, "", helper.getString(com.gallaren.treasure.R.string.xv4)))
                items.add(SummaryItem(record.name, "", ""))
                // A sex value of 0 selects one label; any other value selects the other.
                items.add(SummaryItem(helper.getString(if (record.sex == 0) com.gallaren.treasure.R.string.tq8 else com.gallaren.treasure.R.string.jst), "", ""))
                
                summaryLive.value = items
                
                // Cleared before refilling so repeated loads do not duplicate the counter rows.
                _counterConfigs.clear()
                // This row carries hotValue, which updateCounter changes when type is 0.
                _counterConfigs.add(DetailItem(helper.getString(com.gallaren.treasure.R.string.g69), record.hotValue, helper.getString(com.gallaren.treasure.R.string.sls), 0, 500, 5000, helper.getString(com.gallaren.treasure.R.string.iq6), helper.getString(com.gallaren.treasure.R.string.azh)))
                _counterConfigs.add(DetailItem(helper.getString(com.gallaren.treasure.R.string.mt2), record.runValue, helper.getString(com.gallaren.treasure.R.string.tex), 1, 1500, 10000, helper.getString(com.gallaren.treasure.R.string.zkk), helper.getString(com.gallaren.treasure.R.string.a7y)))
                countersLive.value = _counterConfigs
            }
        }
    }
    
    fun updateCounter(type: Int, value: Int) {
        // The list is reposted even when no item matches the type.
        _counterConfigs.find { it.type == type }?.progress = value
        countersLive.value = _counterConfigs
        
        currentSession?.let { session ->
            if (type == 0) session.hotValue = value else session.runValue = value
            BmiRepository.insertRecord(session)
        }
    }
    
    // Shows the steps one by one, waiting each step's delay; onComplete runs once all are shown.
    fun runSteps(onComplete: () -> Unit) {
        // The same list is posted after each step is added, so observers see it grow to sizes 1, 2
        // and then 3.
        val displayList = ArrayList<RecordItem>()
        viewModelScope.launch {
            _steps.forEach { step ->
                displayList.add(step)
                stepsLive.postValue(displayList)
                progressLive.postValue(step.progress)
                delay(step.delayMs)
                // The size check passes only after the last step's delay has finished, so
                // onComplete runs once.
                if (displayList.size >= _steps.size) onComplete()
            }
        }
    }
}
