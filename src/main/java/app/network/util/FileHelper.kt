package app.network.util

import app.crypt.strings.decoder.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileHelper {
    @JvmField
    val TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 219)


    @Throws(IOException::class)
    fun writeText(str: String, str2: String): Boolean {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 37), StringDecoder.decodeAndDecrypt(byteArrayOf(), 254) + str)
        if (str.isEmpty()) {
            Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 149), NativeStringDecoder.decodeString(byteArrayOf(), 1))
            return false
        }
        val file = File(str)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        var fileOutputStream: FileOutputStream? = null
        return try {
            fileOutputStream = FileOutputStream(file, false)
            fileOutputStream.write(str2.toByteArray())
            true
        } catch (e2: Exception) {
            e2.printStackTrace()
            return false
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
        }
    }


    fun readStream(inputStream: InputStream): String? {
        var str: String? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            byteArrayOutputStream = ByteArrayOutputStream()
            val bArr = ByteArray(1024)
            while (true) {
                val read = inputStream.read(bArr)
                if (read == -1) {
                    break
                }
                byteArrayOutputStream.write(bArr, 0, read)
            }
            str = byteArrayOutputStream.toString()

        } catch (th: Exception) {
            th.printStackTrace()
        } finally {
            try {
                byteArrayOutputStream?.close()
            } catch (ignored: Exception) {
            }
        }
        return str
    }


    fun readFile(str: String): String? {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 201), NativeStringDecoder.decodeString(byteArrayOf(), 12) + str)
        if (str.isEmpty()) {
            Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 48), NativeStringDecoder.decodeString(byteArrayOf(), 27))
            return null
        }
        val file = File(str)
        if (!AnimationState.checkFile(AnalyticsClient.context, file)) {
            Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 159), StringDecoder.decodeAndDecrypt(byteArrayOf(), 34))
            return null
        }
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            return readStream(fileInputStream)


        } catch (th: Exception) {
            th.printStackTrace()
            return null
        } finally {
            try {
                fileInputStream?.close()
            } catch (th2: Exception) {
                th2.printStackTrace()
            }
        }
    }


    fun readAsset(str: String): String? {
        var inputStream: InputStream? = null

        try {
            inputStream = AnalyticsClient.context.assets.open(str)

            return readStream(inputStream)


        } catch (th: Exception) {
            th.printStackTrace()
            return null
        } finally {
            try {
                inputStream?.close()
            } catch (th2: Exception) {
                th2.printStackTrace()
            }
        }
    }
}
