package app.user.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.Logger
import com.tencent.mmkv.MMKV

/** The user's session: its key-value store, its logger and whether the user is a member (not unless told). */
object SessionStore {
    val instance: SessionStore
        get() = this

    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    val api: Logger
        get() = Logger

    private val userData = MutableLiveData(false)

    fun getUserData(): LiveData<Boolean> = userData

    fun isMember(data: Boolean?): Boolean = data == true
}
