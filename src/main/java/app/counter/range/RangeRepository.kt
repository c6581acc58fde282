/*
 * Chooses one of a few integer ranges by adding weighted entries to a WeightedPicker and returning
 * the picked entry. The weights come either from wallet counts or from fixed constants, and the
 * class also writes and reads one cached string through CacheStore's Rx API.
 */
package app.counter.range

import app.cache.monitor.WeightedPicker
import app.cache.store2.CacheStore
import app.cache.store2.KeyValueEntity
import app.crypt.strings.StringDecoder
import app.settings3.WalletBalance
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.core.Single

class RangeRepository {

    /** 保存指定条目 */
    fun fetchItem(v: String): Single<KeyValueEntity> {
        // Despite its name this stores v, and the key comes from the same decodeString call that
        // fetchTitle uses, so fetchTitle reads back what is saved here.
        return CacheStore.rx.putStringAsync(NativeStringDecoder.decodeString(byteArrayOf(), 216), v)
    }

    /** 以钱包中各项数量为权重，从固定区间中选取一个 */
    fun buildRanges(wallet: WalletBalance): WeightedPicker.WeightedEntry<IntRange> {
        val picker = WeightedPicker<IntRange>()
        picker.addEntry(WeightedPicker.WeightedEntry(20..50), wallet.goldCount)
        picker.addEntry(WeightedPicker.WeightedEntry(60..70), wallet.redCount)
        picker.addEntry(WeightedPicker.WeightedEntry(150..200), wallet.bagCount)
        // 150..200 is added twice, so it gets one entry weighted by bagCount and another weighted
        // by boxCount.
        picker.addEntry(WeightedPicker.WeightedEntry(150..200), wallet.boxCount)
        return picker.pickEntry()
    }

    /** 以固定权重从固定区间中选取一个 */
    fun defaultRanges(): WeightedPicker.WeightedEntry<IntRange> {
        val picker = WeightedPicker<IntRange>()
        picker.addEntry(WeightedPicker.WeightedEntry(20..50), weightA)
        picker.addEntry(WeightedPicker.WeightedEntry(60..70), weightB)
        picker.addEntry(WeightedPicker.WeightedEntry(150..200), weightC)
        picker.addEntry(WeightedPicker.WeightedEntry(150..200), weightD)
        return picker.pickEntry()
    }

    /** 读取缓存中的字符串 */
    fun fetchTitle(): Single<String> {
        return CacheStore.rx.getStringAsync(NativeStringDecoder.decodeString(byteArrayOf(), 216))
    }

    companion object {
        /**
         * These fixed weights sum to 100 (20+75+4+1), and the two 150..200 entries together carry
         * 5 of them.
         */
        const val weightA = 20
        const val weightB = 75
        const val weightC = 4
        const val weightD = 1
        val label = StringDecoder.decodeAndDecrypt(byteArrayOf(), 78)
    }
}
