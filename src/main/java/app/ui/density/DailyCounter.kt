/*
 * Keeps one Gson-serialised Record in a key-value store to count distinct local calendar days with
 * a visit. recordVisit loads it, creates it with count 1 if absent, and bumps and saves it only
 * when isNewDay sees a day boundary since the last counted visit.
 */
package app.ui.density

import app.crypt.strings.StringDecoder
import app.prefs2.KeyValueStoreDelegate
import com.jni.strings.NativeStringDecoder
import com.google.gson.Gson
import java.util.TimeZone

/**
 * 每日记录用户访问次数
 */
object DailyCounter {

    /**
     * Defers KeyValueStoreDelegate.getInstance until the store is first needed.
     */
    private val storeLazy = lazy { KeyValueStoreDelegate.getInstance() }

    init {
        // 解码一次字符串，结果不使用
        NativeStringDecoder.decodeString(byteArrayOf(), 66)
    }

    // 数据模型
    data class Record(
        var lastTime: Long,
        var count: Int
    )

    // 保存记录
    fun saveRecord(record: Record) {
        val json = Gson().toJson(record)
        getStore().putString(StringDecoder.decode(byteArrayOf(), 124), json)
    }

    fun getCount(): Int {
        // Falls back to 1 when no record can be read.
        return loadRecord()?.count ?: 1
    }

    // 读取记录
    fun loadRecord(): Record? {
        val json = getStore().getString(StringDecoder.decode(byteArrayOf(), 124), "")
        return try {
            Gson().fromJson(json, Record::class.java)
        } catch (e: Exception) {
            // Parse failures become null, so callers treat corrupt data like a missing record.
            e.printStackTrace()
            null
        }
    }

    // 获取存储实例
    fun getStore(): KeyValueStoreDelegate = storeLazy.value

    // 判断是否是新的一天
    fun isNewDay(lastTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val oneDayMs = 24 * 60 * 60 * 1000L
        // The right side is the next local midnight after lastTime: with offset 0 and lastTime
        // 129,600,000 (1.5 days), 129,600,000 + 86,400,000 − 43,200,000 = 172,800,000, the start
        // of day 2.
        return currentTime >= lastTime + oneDayMs - (lastTime + TimeZone.getDefault().rawOffset) % oneDayMs
    }

    // 记录用户访问
    fun recordVisit() {
        val record = loadRecord()
        if (record != null) {
            // Same-day visits leave lastTime untouched, so the boundary stays fixed.
            if (isNewDay(record.lastTime)) {
                record.lastTime = System.currentTimeMillis()
                record.count += 1
                saveRecord(record)
            }
        } else {
            saveRecord(Record(System.currentTimeMillis(), 1))
        }
    }
}
