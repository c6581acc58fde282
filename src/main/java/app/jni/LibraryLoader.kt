/*
 * Loads two native libraries whose names come from decoder calls each time an instance is created;
 * the companion makes one decoder call when the class first initializes.
 */
package app.jni

import app.security.strings.cipher.StringCipher
import com.strings.decoder.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

class LibraryLoader {

    init {
        System.loadLibrary(StringDecoder.decode(byteArrayOf(), 151))
        System.loadLibrary(StringCipher.decode(byteArrayOf(), 164))
    }

    companion object {
        const val ZERO = 0

        init {
            StringDecoder.decode(byteArrayOf(), 42)
        }
    }

    private val randomCounter by lazy {
        AtomicInteger((Math.random() * 0xFFFF).toInt())
    }
}
