package app.result

import com.jni.strings.NativeStringDecoder

class AppState private constructor() {

    private var ready = false

    var isReady: Boolean
        get() = ready
        set(value) { ready = value }

    companion object {
        @JvmField
        val tag: String = NativeStringDecoder.decodeString(byteArrayOf(), 139)
        private val instanceLazy = lazy { AppState() }
        @JvmStatic
        fun getInstance(): AppState = instanceLazy.value
    }
}
