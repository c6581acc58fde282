/*
 * Keeps a daily step total from the hardware step counter sensor, stores today's record and a
 * history list as JSON in a key-value store, and publishes both through LiveData. Work starts at
 * bindActivity, which on Android Q and above checks a permission before calling
 * registerStepReceiver. That method loads the saved state, registers the sensor listener and
 * registers the broadcast receiver, and the early return makes it do this once. Each sensor
 * callback turns the raw cumulative count into todaySteps using sensorBase, baseSteps and
 * offsetSteps. A repeating 10-second coroutine loop caps the total at the shared threshold, writes
 * it into todayRecord and the history, saves both and reloads the history, while launchGate stops
 * a second loop from starting when one is pending.
 */
package app.databinding6

import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bmi.data.StepPlan
import app.bmi.data.StepStatus
import app.core2.getApplication
import app.crypt.strings.StringDecoder
import app.data.db.ActivityController
import app.fragment.ui.showToast
import app.geometry.receiver.ActionReceiver
import app.log.core.Log2
import app.module.plugin.lifecycle.LifecycleHook
import app.permissions.request.AdRequest
import app.permissions.request.PermissionChecker
import app.prefs2.KeyValueStoreDelegate
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import com.jni.strings.NativeStringDecoder
import com.didi.drouter.annotation.Service
import com.google.gson.Gson
import com.gallaren.treasure.R
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Service(function = [ActivityController::class], cache = 2)
class StepCounterService : ActivityController, LifecycleHook, SensorEventListener {
    private val prefStore = KeyValueStoreDelegate.getInstance()
    /**
     * On each save, offsetStep holds sensorBase, currentStep holds todaySteps and rebootStep holds
     * baseSteps.
     */
    private var todayRecord: StepStatus = StepStatus()
    private var todaySteps: Int = 0
    /**
     * Raw counter value that counts as zero for today; 0 means unset, so updateSteps adopts the
     * next reading as the base.
     */
    private var sensorBase: Int = 0
    /**
     * Steps carried over after the raw counter went backwards, so they are added back to every
     * later total.
     */
    private var baseSteps: Int = 0
    /**
     * Extra steps added into every total that updateSteps derives.
     */
    private var offsetSteps: Int = 0

    /**
     * Resolved lazily from the application context; the safe cast gives null rather than throwing,
     * and callers reach it through ?.
     */
    private val sensorManagerLazy = lazy {
        getApplication().getSystemService(NativeStringDecoder.decode(byteArrayOf(), 204)) as? SensorManager
    }
    private val dateChangeReceiver = ActionReceiver()
    private val gsonLazy = lazy { Gson() }
    private val getGson: Gson by gsonLazy
    private val sensorManager: SensorManager? by sensorManagerLazy

    /**
     * Empty with a maximum of 0 until loadHistory parses a stored plan.
     */
    private var historyRecords = StepPlan(ArrayList(), 0)
    /**
     * Starts at 0; updateSteps pushes a value only while this holds 0, so later readings reach
     * observers through the refresh loop.
     */
    private val stepsLiveData = MutableLiveData(0)
    override val counter: MutableLiveData<Int> get() = stepsLiveData

    private val historyLiveData = MutableLiveData<StepPlan>()
    override val events: MutableLiveData<StepPlan> get() = historyLiveData
    /**
     * Checked once at construction; registerStepSensor uses it to choose between listening and
     * showing a toast.
     */
    private val hasStepSensor = getApplication().packageManager.hasSystemFeature(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 5)
    )
    private var delayJob: Job? = null
    /**
     * Guards registerStepReceiver so the receiver and sensor are registered once.
     */
    private var receiverRegistered = false
    /**
     * True means scheduleDailyRefresh may start a new delayed run.
     */
    private val launchGate = AtomicBoolean(true)

    /**
     * Zeroes every counter so the next reading becomes a fresh base, because sensorBase 0 makes
     * updateSteps adopt pedoSteps. It then publishes 0 and saves the record.
     */
    override fun clearState() {
        offsetSteps = 0
        baseSteps = 0
        sensorBase = 0
        todaySteps = 0
        todayRecord.rebootStep = 0
        todayRecord.currentStep = 0
        todayRecord.offsetStep += todayRecord.currentStep
        todayRecord.lastUpdate = System.currentTimeMillis()

        // Publishing 0 also lets updateSteps push its next total straight away.
        stepsLiveData.value = 0
        saveTodayRecord()
    }

    override val isReady: Boolean
        get() = prefStore.getBoolean(NativeStringDecoder.decode(byteArrayOf(), 191), false)

    /**
     * Below Android Q the listener is registered with no permission check.
     */
    override fun bindActivity(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionChecker.isGranted(
                    activity,
                    StringDecoder.decodeAndDecrypt(
                        byteArrayOf(),
                        59
                    )
                )
            ) {
                registerStepReceiver()
            } else {
                // On denial, shows a toast and stores true through setVisible; on grant, registers
                // only when allGranted is true.
                val permissionRequest = PermissionChecker.with(activity)
                permissionRequest.permission(NativeStringDecoder.decode(byteArrayOf(), 28))
                permissionRequest.request(object : AdRequest {
                    override fun onDenied(permissions: List<String>, permanently: Boolean) {
                        showToast(
                            StringDecoder.decodeAndDecrypt(
                                byteArrayOf(),
                                149
                            )
                        )
                        setVisible(true)
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            registerStepReceiver()
                        }
                    }
                })
            }
        } else {
            registerStepReceiver()
        }
    }

    /**
     * Reopens the gate first, so the registerStepSensor call inside loadTodayRecord can start a
     * refresh loop.
     */
    fun loadAllData() {
        launchGate.set(true)
        loadTodayRecord()
        loadHistory()
    }

    /**
     * A stored string that fails to parse falls back to an empty StepStatus. An empty string skips
     * the restore, but the sensor is still registered.
     */
    private fun loadTodayRecord() {
        val record = prefStore.getString(NativeStringDecoder.decode(byteArrayOf(), 149), "")

        if (record.isNotEmpty()) {
            todayRecord = try {
                getGson.fromJson(record, StepStatus::class.java)
            } catch (e: Exception) {
                Log2.logFormatted(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 163),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 206) + e.message + "]"
                )
                StepStatus()
            }

            // A record from another day is replaced by a fresh one; otherwise the baseline is
            // restored. Example: offsetStep 5000, rebootStep 0, next reading 5200 gives 200 steps.
            if (isNewDay(todayRecord.lastUpdate)) {
                todayRecord = StepStatus()
                sensorBase += todayRecord.currentStep
            } else {
                sensorBase = todayRecord.offsetStep
            }
            todaySteps = todayRecord.currentStep
            baseSteps = todayRecord.rebootStep

            Log2.logFormatted(
                NativeStringDecoder.decode(byteArrayOf(), 145),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 107) + todaySteps +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 24) + sensorBase +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 85) + baseSteps + "]"
            )
        }
        registerStepSensor()
    }

    /**
     * Called from both permission paths in bindActivity, so the receivedRegistered check keeps
     * repeated calls from loading and registering again.
     */
    fun registerStepReceiver() {
        if (receiverRegistered) return
        loadAllData()

        getApplication().registerReceiver(
            dateChangeReceiver, IntentFilter(NativeStringDecoder.decode(byteArrayOf(), 200))
        )
        receiverRegistered = true
    }

    /**
     * Unparsable JSON becomes an empty plan, and historyLiveData is updated only when a stored
     * string exists.
     */
    private fun loadHistory() {
        val historyJson = prefStore.getString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 66), "")
        Log2.logFormatted(
            NativeStringDecoder.decode(byteArrayOf(), 67),
            NativeStringDecoder.decode(byteArrayOf(), 20) + historyJson
        )

        if (historyJson.isNotEmpty()) {
            historyRecords = try {
                getGson.fromJson(historyJson, StepPlan::class.java)
            } catch (e: Exception) {
                Log2.logFormatted(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 197),
                    NativeStringDecoder.decode(byteArrayOf(), 73) + e.message + "]"
                )
                StepPlan(ArrayList<StepStatus>(), 0)
            }

            historyLiveData.value = historyRecords
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 87),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 113) + todaySteps +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 56) + sensorBase +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 128) + baseSteps + "]"
            )
        }
    }

    /**
     * Writes under the same key that loadHistory reads.
     */
    private fun saveHistory() {
        val historyJson = getGson.toJson(historyRecords)
        prefStore.putString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 66), historyJson)
        Log2.logFormatted(
            NativeStringDecoder.decode(byteArrayOf(), 92),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 29) + historyRecords + "]"
        )
    }

    /**
     * A null timestamp counts as the same day. Only the day of year is compared, in the default
     * time zone.
     */
    private fun isNewDay(lastUpdate: Long?): Boolean {
        if (lastUpdate == null) return false

        val calendar = Calendar.getInstance()
        val today = Calendar.getInstance()

        calendar.timeInMillis = lastUpdate
        return calendar.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Only step counter events are handled; values[0] is the cumulative count since boot,
     * truncated to Int.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                val value = event.values[0].toInt()
                updateSteps(value)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Derives today's total as pedoSteps - sensorBase + baseSteps + offsetSteps. Example: base
     * 1000, reading 1250, the rest 0, gives 250.
     */
    private fun updateSteps(pedoSteps: Int) {
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 33),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 156) + pedoSteps + "]"
        )

        // The counter went backwards, so rebase on the new sensor value
        if (sensorBase > pedoSteps) {
            // Example: todaySteps 400, sensorBase 5000, new reading 30 gives baseSteps 400 and
            // sensorBase 30, so the total stays at 400 and grows from there.
            todayRecord.rebootStep = todaySteps
            baseSteps = todaySteps
            sensorBase = pedoSteps
        }
        // On the first reading, or after clearState, this reading becomes the base and the total
        // is baseSteps + offsetSteps.
        if (sensorBase <= 0) {
            sensorBase = pedoSteps
            todayRecord.offsetStep = pedoSteps
        }
        val newSteps = pedoSteps - sensorBase + baseSteps + offsetSteps

        todaySteps = newSteps
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 26),
            NativeStringDecoder.decode(byteArrayOf(), 111) + todaySteps + "]"
        )
        // Pushes only while the published value is 0; any other value waits for the refresh loop.
        stepsLiveData.value?.let {
            if (it == 0) {
                Log2.logFormatted(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 64),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 41) + todaySteps + "]"
                )
                stepsLiveData.value = todaySteps
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        // Stores the flag in the key-value store; no other method in this class reads it.
        prefStore.putBoolean(StringDecoder.decodeAndDecrypt(byteArrayOf(), 199), visible)
    }

    /**
     * Listens to the step counter sensor when the device has one, otherwise shows a toast.
     */
    fun registerStepSensor() {
        if (hasStepSensor) {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 221),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 213)
            )
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            sensorManager?.registerListener(
                this, sensor, SensorManager.SENSOR_DELAY_FASTEST // 使用更快的采样率
            )
            // The refresh loop starts only when a step sensor exists.
            scheduleDailyRefresh()
        } else {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 185),
                NativeStringDecoder.decode(byteArrayOf(), 46)
            )
            // With no step sensor, a toast is shown and no refresh loop is started.
            Toast.makeText(
                getApplication(), ResourceHelper.getString(
                    R.string.wmr
                ), Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Every 10 seconds, stores today's steps into the records and schedules the next run
    private fun scheduleDailyRefresh() {
        // The compare-and-set lets one caller start a run; later calls do nothing until the gate
        // is reopened.
        if (launchGate.compareAndSet(true, false)) {
            delayJob = GlobalScope.launch {
                delay(10000)
                // The body runs on the main thread, because setting LiveData.value requires it.
                launch(Dispatchers.Main) {
                    Log2.logFormatted(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 2),
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 127) + todaySteps + "]"
                    )

                    // When the pending flag is set, the stored threshold (default 10000) is
                    // applied and a false flag is written back.
                    if (prefStore.getBoolean(StringDecoder.decodeAndDecrypt(byteArrayOf(), 52), false)) {
                        val value = prefStore.getInt(NativeStringDecoder.decode(byteArrayOf(), 80), 10000)
                        setThreshold(value)
                        prefStore.putBoolean(StringDecoder.decodeAndDecrypt(byteArrayOf(), 201), false)
                    }
                    // Example: threshold 10000 and todaySteps 12500 leave both the total and the
                    // published value at 10000.
                    if (todaySteps > getThreshold()) {
                        todaySteps = getThreshold()
                    }
                    stepsLiveData.value = todaySteps
                    // Takes a snapshot of the current counters into the record that
                    // saveTodayRecord serializes.
                    todayRecord.apply {
                        offsetStep = sensorBase
                        currentStep = todaySteps
                        lastUpdate = System.currentTimeMillis()
                    }
                    historyRecords.apply {
                        // maxStepCount only grows across runs.
                        if (maxStepCount < todaySteps) {
                            maxStepCount = todaySteps
                        }

                        val historySteps = steps ?: ArrayList()
                        // Finds the entry whose lastUpdate formats to the same date string as now.
                        // Replacing it, or appending a new one, keeps one entry per formatted day.
                        val todayIndex = historySteps.indexOfFirst {
                            DateUtils.formatDate(
                                it.lastUpdate,
                                NativeStringDecoder.decode(byteArrayOf(), 16)
                            ) == DateUtils.formatDate(
                                System.currentTimeMillis(),
                                StringDecoder.decodeAndDecrypt(byteArrayOf(), 171)
                            )
                        }

                        if (todayIndex != -1) {
                            // The same todayRecord instance is stored in the list, so later
                            // changes to it also change this entry.
                            historySteps[todayIndex] = todayRecord
                        } else {
                            historySteps.add(todayRecord)
                        }

                        steps = historySteps
                    }
                    saveTodayRecord()

                    // The history is serialized off the main thread, then loadHistory parses the
                    // saved JSON back and republishes it.
                    withContext(Dispatchers.Default) {
                        saveHistory()
                    }
                    loadHistory()
                    // The gate must be reopened before rescheduling; otherwise the compare-and-set
                    // fails and the loop stops.
                    launchGate.set(true)
                    scheduleDailyRefresh()
                }
            }
        }
    }

    /**
     * Writes under the same key that loadTodayRecord reads.
     */
    private fun saveTodayRecord() {
        val jsonRecord = getGson.toJson(todayRecord)
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 217),
            NativeStringDecoder.decode(byteArrayOf(), 182) + todayRecord + "]"
        )
        prefStore.putString(NativeStringDecoder.decode(byteArrayOf(), 149), jsonRecord)
    }

    /**
     * The threshold lives in the companion, so every instance shares it; it starts at 10000 and
     * only setThreshold changes it.
     */
    companion object ThresholdConfig {
        private var threshold: Int = 10000

        init {
            NativeStringDecoder.decode(byteArrayOf(), 170)
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 151)
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 197)
        }

        fun setThreshold(value: Int) {
            threshold = value
        }

        fun getThreshold(): Int {
            return threshold
        }
    }
}
