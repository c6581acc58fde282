package app.ads.impl

import com.jni.strings.NativeStringDecoder

/**
 * Holds a lazily created value that can also be set or replaced directly
 */
abstract class LazyHolder<T> {
    companion object {
        val TAG: String = NativeStringDecoder.decodeString(
            byteArrayOf(91, 65, 76, 84, 70, 47, 73, 86, 40, 10, 44, 125, 123, 27, 111, 33, 16, 54, 4, 46, 24, 7, 27, 39, 21, 60, 29, 31, 54, 58, 17, 45, 111, 82, 54, 82, 9, 102, 112, 89, 64, 59, 3, 34, 8, 54, 61, 23, 39, 69, 78, 108, 77, 53, 53, 85, 108, 67, 99, 37, 44, 0, 7, 14, 105, 48, 29, 41, 22, 18, 67, 37, 49, 108, 60, 38, 43, 40, 27, 70, 101, 125, 81, 118, 24, 51, 23, 21, 52, 80, 93, 65, 55, 20, 26, 68, 112, 76, 90, 91, 49, 33, 72, 45, 5, 100, 75, 115, 20, 1, 8, 106, 72, 43, 14, 44, 75, 110, 124, 5, 53, 1, 7, 49, 2, 65, 37, 66, 105, 78, 120, 110, 98, 77, 49, 31, 57, 113, 41, 35, 62, 80, 80, 104, 124, 17, 95, 66, 65, 91, 79, 35, 58, 75, 64, 82, 52, 72, 12, 95, 68, 116, 3, 43, 50, 54, 103, 4, 121, 117, 11, 120, 82, 49, 53, 71, 27, 95, 36, 76, 11, 50, 32, 108, 28, 5, 107, 25, 8, 87, 20, 87, 2, 86, 32, 37, 50, 86, 57, 29, 20, 11, 98, 77, 33, 52, 28, 3, 84, 84, 74, 9, 33, 37, 52, 105, 28, 3, 48, 125, 115, 4, 82, 110, 47, 72, 71, 49, 18, 38, 45, 54, 111, 13, 23, 36, 23, 30, 82, 95, 4, 73, 97, 45, 36, 63, 80, 65, 113, 106, 19, 65, 70, 8, 64, 91, 75, 62, 40, 29, 3, 41, 45, 44, 50, 10, 95, 65, 110, 107, 62, 40, 38, 37, 11, 96, 9, 9, 106, 69, 117, 85, 75, 19, 39, 38, 40, 121, 9, 34, 18, 2, 75, 65, 76, 22, 31, 10, 14, 26, 32, 48, 1, 65, 71, 48, 33, 41, 18, 55, 42, 25, 37, 65, 10, 47, 5, 10, 38, 45, 29, 108, 68, 97, 85, 97, 3, 19, 1, 65, 68, 117, 1, 3, 23, 105, 18, 54, 47, 73, 20, 72, 68, 37, 44, 105, 30, 7, 21, 79, 41, 30, 78, 96, 4, 23, 24, 97, 77, 99, 73, 111, 11, 72, 120, 33, 50, 54, 87, 59, 87, 97, 15, 69, 15, 20, 3, 97, 81, 111, 65, 65, 34, 44, 12, 42, 85, 11, 4, 125, 110, 44, 49, 2, 10, 30, 35, 93, 54, 98, 4, 80, 71, 113, 28, 1, 27, 98, 13, 69, 43, 10, 91, 115, 66, 7, 4, 34, 3, 10, 30, 48, 94, 112, 47, 0, 25, 125, 46, 66, 102, 51, 14, 92, 18, 71, 81, 71, 66, 91, 22, 1, 72, 121, 114, 9, 59, 62, 75, 106),
            127
        )
    }

    @Volatile
    private var _value: T? = null

    private val lock = Any()

    /**
     * Gets the current value, returns null if not initialized
     */
    fun getValue(): T? = _value

    /**
     * Returns the current value, or creates and stores a new one under the lock when none is set
     */
    fun getOrCreate(): T {
        val current = _value
        if (current != null) {
            return current
        } else {

            return synchronized(lock) {
                val instance = create()
                _value = instance
                instance
            }
        }
    }

    /**
     * Override this method to create the instance
     * Called by getOrCreate when no value is set
     */
    abstract fun create(): T

    /**
     * Replaces the held value
     */
    fun resetValue(newValue: T?) {
        _value = newValue
    }

    /**
     * Set a specific value directly (bypassing create method)
     */
    fun setValue(value: T?) {
        _value = value
    }
}
