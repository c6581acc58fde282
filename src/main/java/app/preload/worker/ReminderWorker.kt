package app.preload.worker

import app.cache.monitor.EventBridge
import app.data.local.config.keys.ConfigKeys
import app.cache.store2.CacheStore
import app.log.core.Log2
import app.util.text.codec.impl.StringDecoder
import com.jni.strings.NativeStringDecoder

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReminderWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    companion object {
        val workName = ConfigKeys.workName

        val tag = ConfigKeys.tag

        private val database: Log2.TagLogger
            get() = Log2.getTagLogger(workName)
    }

    // 创建一个 ListenableFuture
    override fun startWork(): ListenableFuture<Result> {
        val future = CallbackToFutureAdapter.getFuture<Result> { completer ->
            GlobalScope.launch(Dispatchers.IO) {
                // 执行定时任务的具体逻辑
                database.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 84))
                val keyValueEntity = CacheStore.getEntry(tag)
                val calendar = Calendar.getInstance()

                if (keyValueEntity != null && keyValueEntity.flag != 0) {
                    val cStart = Calendar.getInstance()
                    cStart.timeInMillis = keyValueEntity.updatedAt

                    val cEnd = Calendar.getInstance()
                    cEnd.timeInMillis = keyValueEntity.updatedAt
                    cEnd.add(Calendar.DATE, 1)
                    cEnd.set(Calendar.HOUR_OF_DAY, 1)
                    cEnd.set(Calendar.MINUTE, 0)
                    cEnd.set(Calendar.SECOND, 1)
                    cEnd.set(Calendar.MILLISECOND, 0)

                    database.verboseMessage("${WorkScheduler.formatDateTime(cStart)}${StringDecoder.decode(byteArrayOf(), 78)}${WorkScheduler.formatDateTime(cEnd)}${NativeStringDecoder.decode(byteArrayOf(), 23)}${WorkScheduler.formatDateTime(calendar)}")

                    if (calendar.after(cEnd)) {
                        database.fatalMessage("${NativeStringDecoder.decode(byteArrayOf(), 53)}${keyValueEntity.flag}${NativeStringDecoder.decode(byteArrayOf(), 86)}${keyValueEntity.flag+1})")
                        EventBridge.showMessage(StringDecoder.decode(byteArrayOf(), 253))
                        CacheStore.putInt(tag, keyValueEntity.flag + 1)
                    } else {
                        database.traceMessage("${NativeStringDecoder.decode(byteArrayOf(), 18)}${keyValueEntity.flag})")
                    }
                } else {
                    database.fatalMessage("${NativeStringDecoder.decode(byteArrayOf(), 105)}${keyValueEntity?.flag})")
                    EventBridge.showMessage(NativeStringDecoder.decode(byteArrayOf(), 55))
                    CacheStore.putInt(tag, 1)
                }

                // 通知任务已完成
                completer.set(Result.success())

                // 重新调度明天01:00的定时任务
                val nextExecutionTime = Calendar.getInstance().apply {
                    set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 1, 0, 1)
                    add(Calendar.DATE, 1) // 明天01:00
                }
                val delay = (nextExecutionTime.timeInMillis - System.currentTimeMillis())

                database.fatalMessage("${StringDecoder.decode(byteArrayOf(), 30)}${WorkScheduler.formatDateTime(nextExecutionTime)}${StringDecoder.decode(byteArrayOf(), 50)}${WorkScheduler.formatDuration(delay)})")

                // 启动定时任务进行跃点调用
                WorkScheduler.instance.scheduleWork(delay / 1000)//second
            }
            // 作为 future 的调试标签
            workName
        }

        // 返回 ListenableFuture
        return future
    }

}
