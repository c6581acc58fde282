/*
 * Opens URIs by starting activities on a held Context, and launches an intent aimed at a package
 * once that package is found installed. openUri parses the string, sets aside two schemes, sends
 * an intent with two categories, and passes every parsed URI it did not open to the consumer.
 * tryOpenInPackage checks installation on the IO dispatcher, then starts its intent on the main
 * dispatcher. Both read the shared context field, which openUri replaces whenever it is given an
 * activity.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.AppContext
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogSpec (private val unhandledConsumer: Consumer<Uri>) {

	/**
	 * When this is null, tryOpenInPackage returns false and openUri returns STATUS_INVALID_URI.
	 */
	var context: Context? = AppContext.application

	val logger: Log2.TagLogger
		get() = Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(), 144))

	suspend fun tryOpenInPackage(packageName: String, uriSuffix: String): Boolean {
		// A missing package returns false before any intent is built.
		if (!withContext(Dispatchers.IO) { isPackageInstalled(packageName) })
			return false

		var result = false
		val url = StringDecoder.decodeAndDecrypt(byteArrayOf(), 152) + uriSuffix
		val intent = Intent(StringDecoder.decodeAndDecrypt(byteArrayOf(), 198))
		intent.setPackage(packageName)
		intent.setData(Uri.parse(url))

		withContext(Dispatchers.Main) {
			val activity = context
			if (activity != null) {
				// A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
				if (activity !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				try {
					activity.startActivity(intent)
					// If startActivity throws, the exception is dropped and result stays false.
					result = true
				} catch (e: Exception) {

				}
			}
		}

		return result
	}

	fun openUri(uriString: String, activity: Context? = null): Int {
		val result: Int

		// An empty string returns here, so the consumer is not called.
		if (uriString.isEmpty()) return STATUS_INVALID_URI

		val uri = try {
			Uri.parse(uriString)
		} catch (e: Exception) {
			// Invalid URI
			logger.debugMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 116) + uriString)
			// A parse failure also returns before the consumer is reached.
			return STATUS_INVALID_URI
		}

		logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 254) + uriString)

		// These schemes are not opened here; they are left to the consumer
		if (uri.scheme.equals(NativeStringDecoder.decodeString(byteArrayOf(), 79), true)
			|| uri.scheme.equals(StringDecoder.decodeAndDecrypt(byteArrayOf(), 47), true)
		) {
			result = STATUS_INVALID_URI
		}
		// Otherwise, start an activity for the URI
		else {
			if (activity != null) {
				// The field keeps the object get() returns, and later calls without an activity
				// reuse it.
				this.context = WeakReference(activity).get()
			}

			result = this.context?.run {
				val intent = Intent(NativeStringDecoder.decodeString(byteArrayOf(), 64))

				if (this !is Activity) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}

				intent.addCategory(NativeStringDecoder.decodeString(byteArrayOf(), 32))
				intent.addCategory(StringDecoder.decodeAndDecrypt(byteArrayOf(), 21))
				intent.setData(uri)
				try {
					startActivity(intent)
					STATUS_OPENED
				} catch (e: Exception) {
					logger.traceMessage(NativeStringDecoder.decodeString(byteArrayOf(), 6) + uriString)
					STATUS_ERROR
				}
			} ?: STATUS_INVALID_URI
		}

		// Hand any URI that was not opened to the consumer
		if (result != STATUS_OPENED) {
			// For example, STATUS_ERROR from a failed start or STATUS_INVALID_URI from a set-aside
			// scheme both reach the consumer.
			unhandledConsumer.accept(uri)
		}

		return result
	}

	fun isKnownScheme(uri: Uri?): Boolean {
		if (uri == null) { return false }
		// A null uri or scheme gives false; scheme matching ignores case.
		return uri.scheme.equals(NativeStringDecoder.decodeString(byteArrayOf(), 246), true)
				|| uri.scheme.equals(NativeStringDecoder.decodeString(byteArrayOf(), 218), true)
	}

	suspend fun isPackageInstalled(packageName: String): Boolean {
		val pm = context?.packageManager

		return try {
			// getPackageInfo throws when the package is absent, which the catch turns into false.
			pm?.getPackageInfo(packageName, 0) != null
		} catch (e: Exception) {
			false
		}
	}

	companion object {
		/**
		 * Results returned by openUri.
		 */
		const val STATUS_OPENED = 0
		const val STATUS_INVALID_URI = 1
		const val STATUS_ERROR = 2
	}
}
