package app.optout.provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

class ContentProviderStatus : PermissionChecker {

    override fun isGrantedOrRequested(context: Context, optIn: Boolean): Boolean {
        val uri = Uri.parse(NativeStringDecoder.decode(byteArrayOf(), 93))
        val values = ContentValues().apply {
            put(StringDecoder.decode(byteArrayOf(), 25), context.packageName)
            put(StringDecoder.decode(byteArrayOf(), 20), !optIn)
        }
        val rows = context.contentResolver.update(uri, values, null, null)
        return rows >= 0
    }

    override fun isGranted(context: Context): Boolean {
        val uri = Uri.parse(NativeStringDecoder.decode(byteArrayOf(), 203))
        val cursor = context.contentResolver.query(uri, null, context.packageName, null, null)
            ?: return false
        val extras = cursor.extras
        val hasSignature = if (extras != null) {
            extras.getBoolean(StringDecoder.decode(byteArrayOf(), 152))
        } else {
            false
        }
        cursor.close()
        return !hasSignature
    }

    companion object {
        private val CONTENT_PATH = NativeStringDecoder.decode(byteArrayOf(), 103)
        private val EXTRA_KEY = StringDecoder.decode(byteArrayOf(), 130)
        private val PACKAGE_KEY = NativeStringDecoder.decode(byteArrayOf(), 229)
    }
}
