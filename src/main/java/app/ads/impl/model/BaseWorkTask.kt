/*
 * Supplies fixed default behavior for ConsentStore: isEnabled always reports true, onFinished
 * ignores its result, and encodeFlag returns 1 for either flag value. Subclasses must provide
 * awaitEnabled, getTag and timeoutFor.
 */
package app.ads.impl.model

import com.jni.strings.NativeStringDecoder

abstract class BaseWorkTask : ConsentStore {
    companion object {
        @JvmField
        val sharedText: String = NativeStringDecoder.decode(byteArrayOf(), 26)
    }

    override fun isEnabled(): Boolean = true

    override fun onFinished(success: Boolean) { /* no-op */ }

    override fun encodeFlag(flag: Boolean): Int = 1

    // Reads the element at the index after clamping it into the list's bounds.
    fun <T> List<T>.clampedGet(index: Int): T {
        var clamped = index
        if (clamped < 0) {
            clamped = 0
        } else if (clamped >= size) {
            // With size 3, index 5 becomes 2 and index -2 becomes 0; an empty list gives -1 here,
            // so the read below throws.
            clamped = size - 1
        }
        return this[clamped]
    }

    abstract override suspend fun awaitEnabled(): Boolean

    abstract override fun getTag(): String

    abstract override fun timeoutFor(attempt: Int): Long
}
