/*
 * Declares a router-provided bridge that resolves a URL to a status result, where only code 8
 * counts as success, and navigates.
 */
package app.router.navigation

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.rxjava3.core.Single

interface JsBridgeService : IProvider {
    fun resolve(url: String): Single<StatusResult>
    fun navigate(url: String)

    data class StatusResult(
        val code: Int,
        val message: String
    ) {
        val isSuccess: Boolean
            get() = code == 0x08
    }
}
