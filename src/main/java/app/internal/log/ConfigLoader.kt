package app.internal.log

import android.content.Context
import app.crypt.strings.StringDecoder
import app.result.ApiResult
import app.network.util.AesCipher
import com.jni.strings.NativeStringDecoder

object ConfigLoader {

    private val storageKey: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 233)

    private fun decrypt(encoded: String): String {
        return DigestUtil.digestText(encoded)
    }

    private fun buildKey(encodedScenePid: String): String {
        val scenePid = decrypt(encodedScenePid)
        return NativeStringDecoder.decodeString(byteArrayOf(), 204) + scenePid
    }

    fun load(context: Context, scenePid: String, key: String): ApiResult<String> {
        // The key is masked so that it never ends up in the log
        AppLogger.debug(
            NativeStringDecoder.decodeString(byteArrayOf(), 10),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 115) + scenePid + StringDecoder.decodeAndDecrypt(byteArrayOf(), 186) + "***"
        )

        val assetKey = buildKey(scenePid)

        if (assetKey.isEmpty()) {
            return ApiResult.create(message = NativeStringDecoder.decodeString(byteArrayOf(), 50) + assetKey + "]")
        }

        val encrypted = AssetReader.readAsset(context, assetKey)

        if (encrypted.isNullOrEmpty()) {
            return ApiResult.create(message = NativeStringDecoder.decodeString(byteArrayOf(), 223) + encrypted + "]")
        }

        // The key doubles as the IV
        val decrypted = AesCipher.decryptFromBase64(encrypted, key, key)

        if (decrypted.isEmpty()) {
            return ApiResult.create(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 220) + decrypted + "]")
        }

        val result: ApiResult<String>? = ApiResult.success(decrypted)
        return result ?: ApiResult.create(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 184))
    }
}
