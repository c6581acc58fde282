package app.result

import app.crypt.strings.StringDecoder

data class ApiResult<T>(
    val code: Int,
    val message: String? = null,
    val data: T? = null
) {
    companion object ResultFactory {
        const val SUCCESS_CODE = 0
        const val DEFAULT_CODE = -1

        fun <T> create(code: Int = DEFAULT_CODE, message: String? = null): ApiResult<T> {
            return ApiResult(code, message, null)
        }

        fun <T> success(data: T): ApiResult<T> {
            return ApiResult(SUCCESS_CODE, StringDecoder.decodeAndDecrypt(byteArrayOf(), 216), data)
        }
    }
}
