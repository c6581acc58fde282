/*
 * Supplies device identity values, such as device id, region, signatures, hashes and network type,
 * to the BaseAppInfo contract, reading most of them from DeviceInfo. init must run first: it sets
 * cachedKey once, starts DeviceIdManager and registers two listeners. The SDK info listener caches
 * the stored device id and region, checks the id, passes it to a ConfigSnapshot and reports it as
 * an analytics event. The session observer reports membership. Both listeners feed
 * mutableStateLiveData, and neither posts again once it reads true; before init, the gated getters
 * log and return fixed fallback strings.
 */
package app.deviceid.oaid

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.bridge.EventBridge
import app.cache.monitor.base.BaseAppInfo
import app.config.RouteRegistry
import app.config.snapshot.ConfigSnapshot
import app.crypt.strings.StringDecoder
import app.deviceid.DeviceIdManager
import app.deviceid.store.DeviceIdStore
import app.init.flags.ActiveFlagManager
import app.init.lifecycle.SdkManager
import app.log.core.Log2
import app.user.session.SessionStore
import com.welbetra.DeviceInfo
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdError2 : BaseAppInfo() {
    private var observerType0: Context? = null
    /**
     * Set to true by the first init only; it gates userAgent, deviceId, oaid and brandName so that
     * they read DeviceInfo only after initialization.
     */
    private val cachedKey = AtomicBoolean(false)
    /**
     * Written only by the info listener, so buildType and storageKeyA return empty strings until
     * the SDK first reports info.
     */
    private var storedDeviceId = ""
    private var storedRegion = ""
    private val observerType1 = MutableLiveData<Boolean>()

    /**
     * Called once, from init, after DeviceIdManager is initialized; both observers are registered
     * permanently and are never removed here.
     */
    private fun registerCallbacks() {
        // Each callback refreshes both cached values, and a null from DeviceInfo becomes an empty
        // string, which makes isValid false.
        SdkManager.getInstance().addInfoListener { _, _ ->
            storedDeviceId = DeviceInfo.getStoredDeviceId() ?: ""
            storedRegion = DeviceInfo.getStoredRegion() ?: ""
            // Valid only when non-empty and different from two reserved values
            val isValid =
                storedDeviceId.isNotEmpty() && storedDeviceId != NativeStringDecoder.decodeString(byteArrayOf(), 167) && storedDeviceId != StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    228
                )
            Log2.wtf(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    216
                ) + storedDeviceId + NativeStringDecoder.decodeString(byteArrayOf(), 54) + storedRegion + StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    156
                ) + isValid
            )
            // This makes the flag sticky. For example, after the session observer posts true for a
            // member, a later invalid device id (false) is not posted over it.
            if (mutableStateLiveData.value == null || mutableStateLiveData.value == false) {
                mutableStateLiveData.postValue(isValid)
            }
            // The route lookup may return null, in which case only the analytics event below is
            // sent.
            val intent: ConfigSnapshot? =
                RouteRegistry.navigate(StringDecoder.decodeAndDecrypt(byteArrayOf(), 39)) as ConfigSnapshot?
            if (intent != null) {
                intent.setDeviceId(storedDeviceId)
            }
            EventBridge.logEvent(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    124
                ), hashMapOf(
                    Pair(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 84),
                        storedDeviceId
                    ),
                    Pair(NativeStringDecoder.decodeString(byteArrayOf(), 82), isValid.toString())
                )
            )
        }
        // observeForever needs no lifecycle owner and also delivers the current user data if one
        // is already set, so membership is evaluated immediately as well as on each change.
        SessionStore.instance.getUserData().observeForever { userData ->
            val isMember = SessionStore.instance.isMember(userData)
            Log2.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 167) + isMember)
            if (mutableStateLiveData.value == null || mutableStateLiveData.value == false) {
                mutableStateLiveData.postValue(isMember)
            }
        }
    }

    override val versionCode: Int
        get() = DeviceInfo.getNetworkType()
    override val buildType: String
        get() = storedDeviceId
    override val storageKeyA: String
        get() = storedRegion
    /**
     * Comes from DeviceIdManager and is separate from mutableStateLiveData, which only this
     * class's listeners feed.
     */
    override val stateLiveData: LiveData<Boolean>
        get() = DeviceIdManager.getInstanceLazy().getStatusLiveData()
    override val mutableStateLiveData: MutableLiveData<Boolean>
        get() = observerType1
    /**
     * Before init, this logs and returns a fixed fallback instead of calling DeviceInfo; deviceId,
     * oaid and brandName follow the same pattern.
     */
    override val userAgent: String
        get() = if (cachedKey.get()) DeviceInfo.getDeviceIdHash() else run {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 27),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 115)
            )
            NativeStringDecoder.decodeString(byteArrayOf(), 62)
        }
    override val channel: String
        get() = DeviceInfo.getOaid()
    override val deviceId: String
        get() = if (cachedKey.get()) DeviceInfo.getFallbackDeviceId() ?: "" else run {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 18),
                NativeStringDecoder.decodeString(byteArrayOf(), 162)
            )
            NativeStringDecoder.decodeString(byteArrayOf(), 43)
        }
    override val oaid: String
        get() = if (cachedKey.get()) DeviceInfo.getStoredUid() else run {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 98),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 71)
            )
            NativeStringDecoder.decodeString(byteArrayOf(), 94)
        }
    override val brandName: String
        get() = if (cachedKey.get()) {
            // A throwing signature call counts as empty, so a failure, null or empty result all
            // fall back to the device id hash.
            val signature = try {
                DeviceInfo.getDeviceSignature()
            } catch (_: Exception) {
                ""
            }
            if (signature != null && signature.isNotEmpty()) {
                signature
            } else DeviceInfo.getDeviceIdHash()
        } else {
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 20),
                NativeStringDecoder.decodeString(byteArrayOf(), 51)
            )
            NativeStringDecoder.decodeString(byteArrayOf(), 245)
        }
    override val storageKeyB: String
        get() = DeviceIdStore.instance.getDeviceId()

    override fun setUserToken(value: String) {
        SdkManager.getInstance().updateChannel(value)
    }

    override fun setRetryCount(count: Int) {
        ActiveFlagManager.getInstance().setActiveFlag(count)
    }

    override fun init(context: Context) {
        // compareAndSet lets only the first caller, even among concurrent calls, store the context
        // and register listeners; later calls do nothing, so no duplicate observers are added.
        if (cachedKey.compareAndSet(false, true)) {
            observerType0 = context
            EventBridge.sendMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 219))
            DeviceIdManager.getInstanceLazy().init(context)
            registerCallbacks()
        }
    }

    /**
     * These activity hooks, like refresh, do nothing.
     */
    override fun attachActivity(activity: Activity) {}
    override fun detachActivity(activity: Activity) {}
    override fun onResumeActivity(activity: Activity) {}
    /**
     * Only the active flag is reinitialized. cachedKey stays true and the cached values remain, so
     * init cannot run its setup again.
     */
    override fun reset() {
        ActiveFlagManager.getInstance().init()
    }

    override fun refresh() {}

    /**
     * Both keys are computed once, when the companion object is initialized.
     */
    companion object {
        val keyA: String =
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 194)
        val keyB: String = NativeStringDecoder.decodeString(byteArrayOf(), 53)
    }
}
