package app.net.service.account.api

import android.content.Context

/** The signed-in account, whose token and user id the request signing sends. */
interface AccountService {
    fun getAccount(context: Context): Account?

    class Account(val accessToken: String, val userId: String)
}
