/*
 * Stores one long value under a fixed key in the default MMKV instance, reached through a lazily
 * created singleton.
 */
package app.lifecycle.foreground

import com.jni.strings.NativeStringDecoder
import com.tencent.mmkv.MMKV

/**
 * 本地 KV 存储
 *
 * 使用 MMKV 作为底层存储实现。
 */
class KvStore private constructor() {

    /**
     * Throws on first access to instance if defaultMMKV returns null.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()!!

    /**
     * 持久化保存的 long 型时间值
     */
    var storedTime: Long
        get() = mmkv.decodeLong(
            NativeStringDecoder.decodeString(byteArrayOf(), 29), 0L
        )
        set(value) {
            // Uses the same key as the getter, which returns 0L until a value has been stored.
            mmkv.encode(
                NativeStringDecoder.decodeString(byteArrayOf(), 29), value
            )
        }

    companion object {
        private val instanceLazy = lazy { KvStore() }

        val instance: KvStore get() = instanceLazy.value
    }
}
