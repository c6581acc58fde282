package app.optout

import android.content.Context
import app.ads.impl.model.TaskWorker
import app.api.message.ApiResponse
import app.crypt.strings.StringDecoder
import app.sync.throttle.SyncJob
import app.factory.SyncViewModel
import app.feature.flags.core.FeatureGate
import app.logging4.BlockLogger
import app.network.util.SessionStore
import app.optout.provider.ContentProviderStatus
import app.optout.provider.NoOpStatusProvider
import app.optout.provider.PermissionChecker
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.TimeUnit

class OptOutManager private constructor() {

    companion object {
        private val instanceHolder = lazy { OptOutManager() }
        
        @JvmStatic
        fun getInstance(): OptOutManager {
            return instanceHolder.value
        }
        
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 80)
        
        private fun scheduleRetry(result: ApiResponse<*>) {
            TaskWorker.schedule(SyncJob::class.java, TimeUnit.SECONDS.toMillis(5))
        }
    }

    private val providerHolder = lazy {
        if (FeatureGate.isEnabled()) ContentProviderStatus() else NoOpStatusProvider()
    }

    private val provider: PermissionChecker
        get() = providerHolder.value

    fun setOptIn(context: Context, optIn: Boolean): Boolean {
        val success = try {
            provider.isGrantedOrRequested(context, optIn)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        BlockLogger.report(
            SessionStore.instance,
            StringDecoder.decode(byteArrayOf(), 106),
            NativeStringDecoder.decode(byteArrayOf(), 57) + success
        )
        return success
    }

    fun queryOptIn(context: Context): Boolean {
        val isGranted = try {
            provider.isGranted(context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        BlockLogger.report(
            SessionStore.instance,
            StringDecoder.decode(byteArrayOf(), 144),
            StringDecoder.decode(byteArrayOf(), 167) + isGranted
        )
        return isGranted
    }

    fun observeSession() {
        if (FeatureGate.isEnabled()) {
            SyncViewModel.getInstance().result.observeForever { result ->
                scheduleRetry(result)
            }
        }
    }
}
