package json.support

import com.google.gson.Gson

/** Keeps the Gson instance the app built at start-up. */
object GsonHolder {
    @Volatile
    private var gson: Gson? = null

    fun setGson(gson: Gson) {
        this.gson = gson
    }
}
