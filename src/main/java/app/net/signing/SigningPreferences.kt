package app.net.signing

import android.content.Context
import android.content.SharedPreferences
import app.base.AppContext

/** The stored values that [SignedRequestInterceptor] signs into every request. */
object SigningPreferences {
    val prefs: SharedPreferences by lazy {
        AppContext.application.getSharedPreferences("signing", Context.MODE_PRIVATE)
    }
}
