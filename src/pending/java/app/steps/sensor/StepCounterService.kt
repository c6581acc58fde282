/*
 * Turns the step counter sensor's running total into a daily step count, stores it in a key-value
 * store, and publishes the live count and a saved history through LiveData. bindActivity asks for
 * a runtime permission on Android 10 and later through requestPermissions, and either the grant
 * callback or the direct path calls start. start restores the saved StepState, registers this
 * object as the sensor listener, begins the save loop, loads the history and registers a broadcast
 * receiver. onSensorChanged derives steps from the raw total using offset and baseSteps, and
 * scheduleSave repeats every ten seconds to clamp that value, write it into the current StepState
 * and the StepLog summary, and persist both. The counters offset, baseSteps and steps are shared
 * by the sensor callback, the save loop, start and reset, so a change to how one of them is used
 * must keep the others consistent.
 */
package app.steps.sensor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.service.step.StepService
import app.feature.base.context.AppContextHolder
import app.feature.base.context.AppInstance
import app.feature.base.host.step.StepCounterHost
import app.feature.step.receiver.StepReceiver
import app.feature.storage.kv.impl.KvStore
import app.feature.time.DateUtils
import app.sport.util.FragmentUtils
import app.model.step.data.StepLog
import run.state.StepState
import run.controller.RunController
import app.permission.core.DefaultPermissionInterceptor
import app.permission.core.ManifestInfo
import app.permission.core.PermissionCallback
import app.permission.core.PermissionConfig
import app.permission.core.PermissionGrants
import app.permission.core.PermissionInterceptor
import app.permission.core.PermissionLauncher
import app.permission.core.PermissionNames
import app.permission.core.PermissionSupport
import app.permission.core.PermissionTools
import app.permission.core.PermissionVersions
import app.text.cipher.core.impl.TextCipher
import app.text.helper.res.StringHelpers
import com.didi.drouter.annotation.Service
import com.google.gson.Gson
import com.gallaren.treasure.R
import com.util.strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers the class with the DRouter annotation as the implementation behind StepService, so
 * callers reach it through that interface; the cache value is passed to the router as written.
 */
@Service(
    cache = 2,
    function = [StepService::class]
)
/**
 * Implements the host and controller interfaces that callers use, and SensorEventListener so start
 * can register this same instance with the SensorManager.
 */
class StepCounterService : RunController, StepCounterHost, SensorEventListener {
    companion object {
        // Upper bound for the reported step count, can be overridden from the stored settings
        @JvmField
        var reportIntervalMs: Int = 10000

        /**
         * Runs once when the companion object is initialised; the return values of these calls are
         * discarded.
         */
        init {
            StringDecoder.decode(byteArrayOf(), 70)
            TextCipher.decrypt(byteArrayOf(), 203)
            TextCipher.decrypt(byteArrayOf(), 4)
        }
    }


    /**
     * Resolved lazily from the application context on first use; the safe cast yields null instead
     * of throwing, and every use goes through ?., so a null manager turns registration into a
     * no-op.
     */
    val sensorManager: SensorManager? by lazy {
        AppContextHolder.getApplication()
            .getSystemService(TextCipher.decrypt(byteArrayOf(), 53)) as? SensorManager
    }

    /**
     * One store holds the serialized StepState, the serialized StepLog summary and several boolean
     * and int settings read by isReady, setVisible and the save loop.
     */
    val prefs = KvStore.getDefault()
    /**
     * Registered in start for a single action; the shown code does not unregister it.
     */
    val listener = StepReceiver()
    val gson: Gson by lazy { Gson() }

    /**
     * Holds the job of the most recent save cycle; each new cycle replaces the reference.
     */
    var loadJob: Job? = null
    /**
     * True while no save cycle is pending; scheduleSave flips it to false with compareAndSet so
     * only one delayed cycle exists at a time, and the cycle sets it back to true just before
     * rescheduling itself.
     */
    val saveIdle = AtomicBoolean(true)
    /**
     * The record for the current day: it is serialized by saveRecord, restored or replaced in
     * start, and inserted into summary.records by the save loop.
     */
    var stepState = StepState()
    /**
     * History of daily records plus a running maximum; loadData replaces it with a fresh object
     * parsed from the store.
     */
    var summary: StepLog = StepLog(ArrayList(), 0)
    /**
     * Starts at 0; onSensorChanged writes to it only while it still holds 0, and after that only
     * the save loop and reset update it.
     */
    val stepsLiveData = MutableLiveData<Int>(0)
    /**
     * Receives the summary each time loadData finds a non-empty stored summary, including the
     * empty fallback log after a parse error.
     */
    val historyLiveData = MutableLiveData<StepLog>()

    /**
     * Computed once when the service is constructed; start uses it to choose between registering
     * the sensor and showing the unsupported toast.
     */
    val hasStepSensor: Boolean = AppContextHolder.getApplication()
        .packageManager.hasSystemFeature(TextCipher.decrypt(byteArrayOf(), 181))

    /**
     * Raw sensor total that maps to zero counted steps since the last rebase; 0 means no baseline
     * yet, and the next sensor event takes the current total as the baseline.
     */
    var offset = 0
    /**
     * Steps counted before the sensor total last dropped, added back so the count survives a
     * counter restart; for example, offset 5000, baseSteps 0 and a reading of 5300 give steps 300.
     */
    var baseSteps = 0
    var steps = 0

    /**
     * Set only at the very end of start, so a second start call returns at once, even when the
     * sensor was missing and nothing was registered.
     */
    var isStart = false
    /**
     * Reads a stored boolean that defaults to false when it was never written.
     */
    override fun isReady(): Boolean = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), 39), false)


    override fun getStepLiveData() = stepsLiveData

    /**
     * Restores the history from the store and publishes it. An empty stored string leaves summary
     * untouched and posts nothing, while unparsable JSON is replaced by an empty log and that
     * empty log is still posted.
     */
    fun loadData() {
        val stateJson = prefs.getString(TextCipher.decrypt(byteArrayOf(), 174))
        Log.d(StringDecoder.decode(byteArrayOf(), 119), TextCipher.decrypt(byteArrayOf(), 250) + stateJson)
        if (stateJson.isNotEmpty()) {
            summary = try {
                gson.fromJson(stateJson, StepLog::class.java)
            } catch (e: Exception) {
                Log.d(
                    TextCipher.decrypt(byteArrayOf(), 111),
                    TextCipher.decrypt(byteArrayOf(), 218) + e.message + "]"
                )
                StepLog(ArrayList(), 0)
            }
            // LiveData.setValue may only be called on the main thread, so both callers (start and
            // the Main block of the save loop) must stay there.
            historyLiveData.setValue(summary)
            Log.d(
                TextCipher.decrypt(byteArrayOf(), 47),
                TextCipher.decrypt(byteArrayOf(), 46) + steps
                        + TextCipher.decrypt(byteArrayOf(), 29) + offset
                        + StringDecoder.decode(byteArrayOf(), 60)
                        + baseSteps + "]"
            )
        }
    }

    /**
     * Must run after the permission step in bindActivity. It first restores the counters from the
     * stored StepState, then starts sensing and the save loop, and only then loads the history, so
     * historyLiveData is populated even when no sensor exists.
     */
    fun start() {//开始计步
        if (isStart) return
        // Marks the save loop as idle so the scheduleSave call below can launch a new cycle.
        saveIdle.set(true)

        val stateJson = prefs.getString(TextCipher.decrypt(byteArrayOf(), 236))
        if (stateJson.isNotEmpty()) {
            // A corrupt stored state falls back to a new StepState, so counting resumes from that
            // object's default values instead of failing.
            stepState = try {
                gson.fromJson(stateJson, StepState::class.java)
            } catch (e: Exception) {
                Log.d(
                    TextCipher.decrypt(byteArrayOf(), 149),
                    StringDecoder.decode(byteArrayOf(), 241) + e.message + "]"
                )
                StepState()
            }
            //最后一次上报是第二天, 执行零点更新
            val bSameDay = stepState.timestamp?.let {
                val todayCalendar = Calendar.getInstance()
                val lastCalendar = Calendar.getInstance()
                lastCalendar.timeInMillis = it

                lastCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)
            } ?: true

            // On a new day the stored state is discarded and offset is advanced by the fresh
            // state's currentStep. On the same day offset comes back from the saved offsetStep, so
            // the next sensor reading continues from the saved baseline.
            if (!bSameDay) {
                stepState = StepState()
                offset += stepState.currentStep
            } else {
                offset = stepState.offsetStep
            }
            // Both values come from whichever state survived the day check, so after a day change
            // they are the fresh state's defaults.
            steps = stepState.currentStep
            baseSteps = stepState.rebootStep
            Log.d(
                StringDecoder.decode(byteArrayOf(), 155),
                StringDecoder.decode(byteArrayOf(), 66) + steps
                        + TextCipher.decrypt(byteArrayOf(), 62) + offset
                        + StringDecoder.decode(byteArrayOf(), 15) + baseSteps
                        + "]"
            )
        }

        // With the feature present, this instance is registered at the fastest delivery rate and
        // the ten-second save loop begins; without it no listener or save loop exists, so steps
        // never changes from its restored value.
        if (hasStepSensor) {
            Log.d(StringDecoder.decode(byteArrayOf(), 16), TextCipher.decrypt(byteArrayOf(), 222))
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
            scheduleSave()
        } else {
            Log.d(TextCipher.decrypt(byteArrayOf(), 66), TextCipher.decrypt(byteArrayOf(), 184))
            val application = AppContextHolder.getApplication()
            val resources = AppInstance.application.resources
            // Loads the localized unsupported-sensor message from string resources before the
            // short toast is shown.
            val message = StringHelpers.getResourceString(
                byteArrayOf(), 38, resources, R.string.step_sensor_unsupported
            )
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
        }

        // Runs on both branches, so the stored history is published even on devices without the
        // sensor.
        loadData()
        // The receiver listens for a single action; start registers it once, because the isStart
        // flag blocks repeated calls.
        AppContextHolder.getApplication().registerReceiver(
            listener, IntentFilter(
                StringDecoder.decode(byteArrayOf(), 192)
            )
        )
        isStart = true
    }


    /**
     * Clears the count for callers. Because offset is 0 afterwards, the next sensor event rebases
     * it: with a reading of 8000, offset and offsetStep become 8000 and steps becomes 8000 - 8000
     * + 0 = 0.
     */
    override fun reset() {
        offset = 0
        baseSteps = 0
        steps = 0

        stepState.rebootStep = baseSteps
        stepState.currentStep = steps
        // offset has just been set to 0, so this addition leaves offsetStep at its previous value.
        stepState.offsetStep += offset
        stepState.timestamp = System.currentTimeMillis()
        // Putting 0 back into the LiveData lets onSensorChanged push the next non-zero count
        // directly instead of waiting for the save loop.
        stepsLiveData.setValue(0)
        saveRecord()
    }

    /**
     * On Android 10 and later, start is deferred until the permission is granted; below Android
     * 10, or when the permission is already held, start runs at once.
     */
    override fun bindActivity(fragmentActivity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permissions: Array<String> = arrayOf(StringDecoder.decode(byteArrayOf(), 135))
            if (!PermissionGrants.isGranted(
                    fragmentActivity, PermissionTools.asArrayList(permissions)
                )
            ) {
                // The list is new and empty, so the contains check always passes and exactly one
                // permission is requested.
                val permissionSet: MutableList<String> = ArrayList()
                val permissionStr = StringDecoder.decode(byteArrayOf(), 206)
                if (!PermissionTools.listContains(
                        permissionSet, permissionStr
                    )
                ) {
                    permissionSet.add(permissionStr)
                }
                val callback = object : PermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allRequestGranted: Boolean,
                    ) {
                        // start runs only when every requested permission was granted; a partial
                        // grant neither starts counting nor reports a denial.
                        if (allRequestGranted) {
                            start()
                        }
                    }

                    // A denial shows a toast and stores true through setVisible; counting does not
                    // start.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        FragmentUtils.toast(StringDecoder.decode(byteArrayOf(), 194))
                        this@StepCounterService.setVisible(true)
                    }
                }
                requestPermissions(fragmentActivity, permissionSet, callback)
                // Returning here leaves start to the grant callback, so it is not run twice.
                return
            }
        }
        start()
    }

    // Validates the requested permissions (strictly in debuggable builds), then either delivers
    // the already granted result or launches the system request.
    private fun requestPermissions(
        fragmentActivity: FragmentActivity,
        permissionSet: MutableList<String>,
        callback: PermissionCallback,
    ) {
        // The default interceptor is stored in the global PermissionConfig, so later requests
        // anywhere in the app reuse it.
        if (PermissionConfig.interceptor == null) {
            PermissionConfig.interceptor = DefaultPermissionInterceptor()
        }
        val interceptor: PermissionInterceptor = PermissionConfig.interceptor!!
        val requested = ArrayList(permissionSet)
        // Computed once from the FLAG_DEBUGGABLE bit of the app and cached globally; it decides
        // whether the checks below throw or just return.
        if (PermissionConfig.debugMode == null) {
            PermissionConfig.debugMode =
                (fragmentActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        val debug: Boolean = PermissionConfig.debugMode!!

        // Unwrap the context until the hosting activity is found
        var context: Context? = fragmentActivity
        // A FragmentActivity is already an Activity, so with this caller the loop ends
        // immediately; a wrapper chain that ends without an activity leaves context null.
        while (context != null && context !is Activity) {
            context = (context as? ContextWrapper)?.baseContext
        }
        val hostActivity = context as Activity?
        if (hostActivity == null) {
            // Each precondition failure throws in debuggable builds and otherwise returns
            // silently, so the callback is never invoked and start is not reached.
            if (debug) {
                throw IllegalArgumentException("The instance of the context must be an activity object")
            }
            return
        }
        if (hostActivity.isFinishing) {
            if (debug) {
                throw IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
            }
            return
        }
        if (hostActivity.isDestroyed) {
            if (debug) {
                throw IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
            }
            return
        }

        if (requested.isEmpty()) {
            if (debug) {
                throw IllegalArgumentException("The requested permission cannot be empty")
            }
            return
        }
        // The membership check runs only in debuggable builds on Android 13 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && debug) {
            // Every String constant of the permission names class counts as a known permission
            val knownPermissions = ArrayList<String>()
            val fields = PermissionNames::class.java.declaredFields
            // If the names class declares no fields, the membership check is skipped entirely.
            if (fields.isNotEmpty()) {
                for (field in fields) {
                    // Only String-typed fields are read, as static values through get(null); an
                    // inaccessible field is logged and left out of the known list.
                    if (String::class.java == field.type) {
                        try {
                            (field.get(null) as? String)?.let { knownPermissions.add(it) }
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Any requested name missing from the collected constants throws, so every
                // permission passed in must appear in PermissionNames.
                for (permission in requested) {
                    if (!PermissionTools.listContains(knownPermissions, permission)) {
                        throw IllegalArgumentException("The $permission is not a dangerous permission or special permission, please do not request dynamically")
                    }
                }
            }
        }

        // has reads the mutable requested list, so permissions added further down are visible to
        // later has checks.
        fun has(permission: String) = PermissionTools.listContains(requested, permission)
        fun same(first: String, second: String) = PermissionTools.samePermission(first, second)

        // Cross-checks the request against the target SDK and the parsed manifest; every failure
        // here throws, and none of these checks run in release builds.
        if (debug) {
            val manifestInfo = PermissionTools.readManifestInfo(fragmentActivity)
            val targetSdkVersion = fragmentActivity.applicationInfo.targetSdkVersion
            // With media location requested, every other permission must come from the media and
            // storage set, and a read permission must be present that fits the target SDK.
            if (has("android.permission.ACCESS_MEDIA_LOCATION")) {
                for (permission in requested) {
                    if (!PermissionTools.arrayContains(
                            arrayOf(
                                "android.permission.ACCESS_MEDIA_LOCATION",
                                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                            ), permission
                        )
                    ) {
                        throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                    }
                }
                // For example, targeting 33 with ACCESS_MEDIA_LOCATION and READ_EXTERNAL_STORAGE
                // passes the loop above but throws here, because none of the three required
                // permissions is present.
                if (targetSdkVersion >= 33) {
                    if (!has("android.permission.READ_MEDIA_IMAGES")
                        && !has("android.permission.READ_MEDIA_VIDEO")
                        && !has("android.permission.MANAGE_EXTERNAL_STORAGE")
                    ) {
                        throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                    }
                } else if (!has("android.permission.READ_EXTERNAL_STORAGE")
                    && !has("android.permission.MANAGE_EXTERNAL_STORAGE")
                ) {
                    throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                }
            }
            if (has("android.permission.READ_MEDIA_IMAGES")
                || has("android.permission.READ_MEDIA_VIDEO")
                || has("android.permission.READ_MEDIA_AUDIO")
                || has("android.permission.MANAGE_EXTERNAL_STORAGE")
                || has("android.permission.READ_EXTERNAL_STORAGE")
                || has("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                // On target 33 and later the legacy read permission may not be requested alongside
                // the storage group.
                if (targetSdkVersion >= 33 && has("android.permission.READ_EXTERNAL_STORAGE")) {
                    throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE")
                }
                // This branch applies when no granular media permission is requested, so storage
                // access relies on the legacy or all-files permissions.
                if (!has("android.permission.READ_MEDIA_IMAGES")
                    && !has("android.permission.READ_MEDIA_VIDEO")
                    && !has("android.permission.READ_MEDIA_AUDIO")
                ) {
                    if (has("android.permission.MANAGE_EXTERNAL_STORAGE")
                        && (has("android.permission.READ_EXTERNAL_STORAGE")
                                || has("android.permission.WRITE_EXTERNAL_STORAGE"))
                    ) {
                        throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                    }
                    // The manifest checks need a parsed application node; if there is none, they
                    // are skipped.
                    if (!has("android.permission.ACCESS_MEDIA_LOCATION") && manifestInfo != null) {
                        val appNode = manifestInfo.application
                        if (appNode != null) {
                            // ScopedStorage defaults to false when the meta-data is missing or the
                            // package lookup fails.
                            val scopedStorage: Boolean = try {
                                val metaData = fragmentActivity.packageManager
                                    .getApplicationInfo(fragmentActivity.packageName, PackageManager.GET_META_DATA).metaData
                                if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                    metaData.getBoolean("ScopedStorage")
                                } else {
                                    false
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                false
                            }
                            val legacyStorage = appNode.requestLegacyExternalStorage
                            // For example, targeting 29 without requestLegacyExternalStorage and
                            // without ScopedStorage meta-data makes scopedStorage false, so this
                            // throws.
                            if (targetSdkVersion >= 29 && !legacyStorage
                                && (has("android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)
                            ) {
                                throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                            }
                            if (targetSdkVersion >= 30
                                && !has("android.permission.MANAGE_EXTERNAL_STORAGE")
                                && !scopedStorage
                            ) {
                                throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                            }
                        }
                    }
                } else {
                    // With a granular media permission present, neither the legacy read permission
                    // nor the all-files permission may be combined with it.
                    if (has("android.permission.READ_EXTERNAL_STORAGE")) {
                        throw IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                    }
                    if (has("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.")
                    }
                }
            }
            // Background body sensors require the foreground permission and may not be mixed with
            // background location or media location.
            if (has("android.permission.BODY_SENSORS_BACKGROUND")) {
                if (has("android.permission.BODY_SENSORS_BACKGROUND") && !has("android.permission.BODY_SENSORS")) {
                    throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                }
                for (permission in requested) {
                    if (same(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                    }
                    if (same(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                    }
                }
            }
            if (has("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (has("android.permission.ACCESS_COARSE_LOCATION") && !has("android.permission.ACCESS_FINE_LOCATION")) {
                    throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                }
                // Every permission in a background location request must be one of the three
                // location permissions.
                for (permission in requested) {
                    if (!PermissionTools.arrayContains(
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            ), permission
                        )
                    ) {
                        throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                    }
                }
            }
            // Filled only from a manifest node that declares a maxSdkVersion, and used only in the
            // error message below.
            var maxSdkAttribute = ""
            if (has("android.permission.PICTURE_IN_PICTURE") && manifestInfo != null) {
                // At least one manifest activity must support picture-in-picture; the message uses
                // the host class name with the package prefix removed.
                if (manifestInfo.activities.none { it.supportsPictureInPicture }) {
                    val activityName = hostActivity.javaClass.name.replace(hostActivity.packageName, "")
                    throw IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"$activityName\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml")
                }
            }
            if (has("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifestInfo != null) {
                // Some manifest service must be protected by the notification listener permission.
                if (manifestInfo.services.none {
                        TextUtils.equals(it.permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                    }
                ) {
                    throw IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml")
                }
            }
            // Without fine location, each manifest entry for Bluetooth scan or nearby Wi-Fi must
            // carry the neverForLocation flag; the first entry without it throws.
            if ((has("android.permission.BLUETOOTH_SCAN") || has("android.permission.NEARBY_WIFI_DEVICES"))
                && !has("android.permission.ACCESS_FINE_LOCATION") && manifestInfo != null
            ) {
                for (node in manifestInfo.permissions) {
                    if (!PermissionTools.arrayContains(
                            arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.NEARBY_WIFI_DEVICES"),
                            node.name
                        ) || (node.flags and ManifestInfo.PermissionNode.FLAG_NEVER_FOR_LOCATION) != 0
                    ) {
                        continue
                    }
                    // Int.MAX_VALUE here means the node declares no maxSdkVersion, so the
                    // attribute is left out of the suggested manifest line.
                    if (node.maxSdkVersion != Int.MAX_VALUE) {
                        maxSdkAttribute = "android:maxSdkVersion=\"${node.maxSdkVersion}\" "
                    }
                    throw IllegalArgumentException(
                        "If your app doesn't use ${node.name} to get physical location, please change the <uses-permission android:name=\"${node.name}\" $maxSdkAttribute/> node in the manifest file to <uses-permission android:name=\"${node.name}\" android:usesPermissionFlags=\"neverForLocation\" $maxSdkAttribute/> node, if your app need use ${node.name} to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions"
                    )
                }
            }
            if (has("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                && !has("android.permission.READ_MEDIA_IMAGES")
                && !has("android.permission.READ_MEDIA_VIDEO")
            ) {
                throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
            }
            // Each permission has a minimum target SDK: 33 for partial media access, 23 for the
            // three Bluetooth permissions, and the PermissionVersions value otherwise; for
            // example, requesting partial media access while targeting 31 throws.
            for (permission in requested) {
                val requiredSdk = if (same(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                    33
                } else if (PermissionTools.arrayContains(
                        arrayOf(
                            "android.permission.BLUETOOTH_SCAN",
                            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"
                        ), permission
                    )
                ) {
                    23
                } else {
                    PermissionVersions.requiredSdk(permission)
                }
                if (fragmentActivity.applicationInfo.targetSdkVersion < requiredSdk) {
                    throw IllegalStateException("Request $permission permission, The targetSdkVersion SDK must be $requiredSdk or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission")
                }
            }
            if (manifestInfo != null) {
                val registered = manifestInfo.permissions
                if (registered.isEmpty()) {
                    throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                }
                // minSdkVersion is read from ApplicationInfo on Android 7 and later; earlier it
                // comes from the manifest's uses-sdk, defaulting to 14.
                val minSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragmentActivity.applicationInfo.minSdkVersion
                } else {
                    manifestInfo.usesSdk?.minSdkVersion ?: 14
                }
                // Special permissions are exempt from the manifest check; every other requested
                // permission must be registered in the manifest.
                for (permission in requested) {
                    if (PermissionTools.listContains(PermissionVersions.specialPermissions, permission)) {
                        continue
                    }
                    PermissionSupport.checkManifestPermission(registered, permission, Int.MAX_VALUE)
                    // Older permission that must also be registered in the manifest
                    val companionPermission: String
                    // Some permissions also require an older counterpart in the manifest, which is
                    // checked by the final call of the loop.
                    if (same(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        companionPermission = "android.permission.BODY_SENSORS"
                    } else if (same(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        // When targeting below 31, background location only requires fine location
                        // to be registered, and the rest of this iteration is skipped.
                        if (fragmentActivity.applicationInfo.targetSdkVersion < 31) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.ACCESS_FINE_LOCATION", Int.MAX_VALUE
                            )
                            continue
                        }
                        PermissionSupport.checkManifestPermission(
                            registered, "android.permission.ACCESS_FINE_LOCATION", 30
                        )
                        companionPermission = "android.permission.ACCESS_COARSE_LOCATION"
                    } else if (same(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                        companionPermission = "android.permission.QUERY_ALL_PACKAGES"
                    } else {
                        if (minSdkVersion >= PermissionVersions.requiredSdk(permission)) {
                            break
                        }
                        // For permissions without a companion, the legacy permission that each one
                        // replaces must be registered, using the per-permission limit passed here.
                        if (PermissionTools.arrayContains(
                                arrayOf(
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO"
                                ), permission
                            )
                        ) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.READ_EXTERNAL_STORAGE", 32
                            )
                        } else if (same(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.ACCESS_FINE_LOCATION", 32
                            )
                        } else if (same(permission, "android.permission.BLUETOOTH_SCAN")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.BLUETOOTH_ADMIN", 30
                            )
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.ACCESS_FINE_LOCATION", 30
                            )
                        } else if (same(permission, "android.permission.BLUETOOTH_CONNECT")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.BLUETOOTH", 30
                            )
                        } else if (same(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.BLUETOOTH_ADMIN", 30
                            )
                        } else if (same(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.READ_EXTERNAL_STORAGE", 29
                            )
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.WRITE_EXTERNAL_STORAGE", 29
                            )
                        } else if (same(permission, "android.permission.READ_PHONE_NUMBERS")) {
                            PermissionSupport.checkManifestPermission(
                                registered, "android.permission.READ_PHONE_STATE", 25
                            )
                        }
                        // These branches have no companion, so the loop skips the final check.
                        continue
                    }
                    PermissionSupport.checkManifestPermission(registered, companionPermission, Int.MAX_VALUE)
                }
            }
        }

        // Add the older permissions the newer ones map to on earlier Android versions
        if (!PermissionSupport.isAndroid13()) {
            // Each addition is guarded by has, so no permission is added twice, and because has
            // reads requested, additions made here also count for the checks that follow.
            if (has("android.permission.POST_NOTIFICATIONS") && !has("android.permission.NOTIFICATION_SERVICE")) {
                requested.add("android.permission.NOTIFICATION_SERVICE")
            }
            if (has("android.permission.NEARBY_WIFI_DEVICES") && !has("android.permission.ACCESS_FINE_LOCATION")) {
                requested.add("android.permission.ACCESS_FINE_LOCATION")
            }
            if ((has("android.permission.READ_MEDIA_IMAGES")
                        || has("android.permission.READ_MEDIA_VIDEO")
                        || has("android.permission.READ_MEDIA_AUDIO"))
                && !has("android.permission.READ_EXTERNAL_STORAGE")
            ) {
                requested.add("android.permission.READ_EXTERNAL_STORAGE")
            }
        }
        if (!PermissionSupport.isAndroid12()
            && has("android.permission.BLUETOOTH_SCAN")
            && !has("android.permission.ACCESS_FINE_LOCATION")
        ) {
            requested.add("android.permission.ACCESS_FINE_LOCATION")
        }
        // Below Android 11 the all-files permission is requested together with the legacy read and
        // write permissions.
        if (has("android.permission.MANAGE_EXTERNAL_STORAGE") && !PermissionSupport.isAndroid11()) {
            if (!has("android.permission.READ_EXTERNAL_STORAGE")) {
                requested.add("android.permission.READ_EXTERNAL_STORAGE")
            }
            if (!has("android.permission.WRITE_EXTERNAL_STORAGE")) {
                requested.add("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
        // Below Android 10 activity recognition is requested together with BODY_SENSORS.
        if (!PermissionSupport.isAndroid10()
            && has("android.permission.ACTIVITY_RECOGNITION")
            && !has("android.permission.BODY_SENSORS")
        ) {
            requested.add("android.permission.BODY_SENSORS")
        }
        if (!PermissionSupport.isAndroid8()
            && has("android.permission.READ_PHONE_NUMBERS")
            && !has("android.permission.READ_PHONE_STATE")
        ) {
            requested.add("android.permission.READ_PHONE_STATE")
        }
        // The grant check includes the legacy permissions added above; if all are already held,
        // the interceptor reports success at once with every request granted, and no system dialog
        // appears.
        if (PermissionGrants.isGranted(fragmentActivity, requested)) {
            interceptor.deliverGranted(hostActivity, requested, requested, true, callback)
            return
        }
        // Otherwise the launcher shows the system request, and the interceptor delivers the
        // outcome to the callback.
        PermissionLauncher.launch(hostActivity, requested, interceptor, callback)
    }

    /**
     * The step counter reports a running total since the device booted, so the count is derived
     * relative to offset rather than taken directly.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            // The float reading is truncated to an Int before any comparison.
            val values = event.values[0].toInt()

            Log.d(TextCipher.decrypt(byteArrayOf(), 247), StringDecoder.decode(byteArrayOf(), 213) + values + "]")

            // The sensor total dropped below the offset: the device rebooted
            if (offset > values) {
                // For example, with offset 5000 and steps 300, a reading of 20 sets baseSteps to
                // 300 and offset to 20, so steps stays 300, and a later reading of 50 gives 330.
                stepState.rebootStep = steps
                baseSteps = steps
                offset = values
            }

            // Covers the first reading after a fresh state or after reset: the current total
            // becomes the baseline, so steps equals baseSteps.
            if (offset <= 0) {
                offset = values
                stepState.offsetStep = values
            }

            steps = values - offset + baseSteps

            Log.d(StringDecoder.decode(byteArrayOf(), 33), TextCipher.decrypt(byteArrayOf(), 70) + steps + "]")

            // Only a LiveData value of 0 is replaced here; later counts reach observers through
            // the save loop every ten seconds.
            val value = stepsLiveData.getValue()
            if (value != null && value == 0) {
                Log.d(StringDecoder.decode(byteArrayOf(), 206), StringDecoder.decode(byteArrayOf(), 213) + steps + "]")
                stepsLiveData.setValue(steps)
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun getStateLiveData() = historyLiveData

    /**
     * Each cycle waits ten seconds and then does all its work inside a Main coroutine, so LiveData
     * writes and the shared counters are changed on the main thread. Only the serialization step
     * runs on Default.
     */
    fun scheduleSave() {
        if (saveIdle.compareAndSet(true, false)) {
            loadJob = GlobalScope.launch {

                delay(10000L)

                launch(Dispatchers.Main) {
                    Log.d(TextCipher.decrypt(byteArrayOf(), 241), TextCipher.decrypt(byteArrayOf(), 161) + steps + "]")
                    // When a stored flag is true, the cap is reloaded from the store with a
                    // default of 10000, and a flag is then written as false.
                    if (prefs.getBoolean(TextCipher.decrypt(byteArrayOf(), 45), false)) {
                        reportIntervalMs = prefs.getInt(StringDecoder.decode(byteArrayOf(), 95), 10000)
                        prefs.putBoolean(TextCipher.decrypt(byteArrayOf(), 164), false)
                    }
                    // Only the shared steps field is clamped; the next sensor event recomputes it
                    // from offset and baseSteps, so the cap is applied again on each cycle. For
                    // example, with the cap at 10000, 12345 is saved as 10000.
                    if (steps > reportIntervalMs) {
                        steps = reportIntervalMs
                    }
                    stepsLiveData.setValue(steps)
                    stepState.offsetStep = offset
                    stepState.currentStep = steps
                    stepState.timestamp = System.currentTimeMillis()

                    val log = summary
                    // maxStep only grows; a lower count, such as after reset, leaves it unchanged.
                    if (log.maxStep < steps) {
                        log.maxStep = steps
                    }
                    val records = log.records ?: ArrayList()
                    // Replace today's record or append a new one
                    val index = records.indexOfFirst {
                        DateUtils.format(it.timestamp, TextCipher.decrypt(byteArrayOf(), 95)) ==
                                DateUtils.format(System.currentTimeMillis(), StringDecoder.decode(byteArrayOf(), 117))
                    }
                    if (index != -1) {
                        records[index] = stepState
                    } else {
                        records.add(stepState)
                    }
                    // Assigning the list back matters when the summary had no list and a new one
                    // was created above.
                    summary.records = records
                    // The state is written before the summary, so both stored copies reflect the
                    // same cycle.
                    saveRecord()

                    // The summary is serialized and stored on Default while the Main coroutine
                    // suspends; the next steps wait until the write has finished.
                    withContext(Dispatchers.Default) {
                        val summaryJson = gson.toJson(summary)
                        prefs.putString(TextCipher.decrypt(byteArrayOf(), 80), summaryJson)
                        Log.d(TextCipher.decrypt(byteArrayOf(), 95), TextCipher.decrypt(byteArrayOf(), 7) + summary + "]")
                    }

                    // Reparsing the just-written summary replaces the in-memory summary with a
                    // fresh copy and posts it to historyLiveData.
                    loadData()
                    // The idle flag must be reset before rescheduling, because the compareAndSet
                    // in scheduleSave would otherwise fail and the loop would stop.
                    saveIdle.set(true)
                    scheduleSave()
                }
            }
        }
    }

    /**
     * Serializes the current StepState with Gson and stores it; reset and every save cycle call
     * this, and start reads the stored state on its next run.
     */
    fun saveRecord() {
        val encode = gson.toJson(stepState)
        Log.d(TextCipher.decrypt(byteArrayOf(), 120), TextCipher.decrypt(byteArrayOf(), 202) + stepState + "]")
        prefs.putString(StringDecoder.decode(byteArrayOf(), 43), encode)
    }

    /**
     * Stores the given flag; it is written as true when the permission request in bindActivity is
     * denied.
     */
    override fun setVisible(visible: Boolean) {//设置可见
        prefs.putBoolean(TextCipher.decrypt(byteArrayOf(), 46), visible)
    }
}
