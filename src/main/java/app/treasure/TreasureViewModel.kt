/*
 * Keeps a list of 20 random reward entries in MMKV and publishes it through liveItems each time
 * the network observer reports a change. refresh reads a timestamp and a JSON list stored under
 * keys from NativeStringDecoder.decode. It builds a new list when the stored one is missing or
 * empty, or when the timestamp is not the same day. Otherwise it reuses the stored list.
 * generateItems stores the timestamp and then the list, so both always come from the same run.
 */
package app.treasure

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.crypt.strings.StringDecoder
import app.settings.observer.NetworkChangeObserver
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import app.ui.fragment2.JsonHelper
import com.jni.strings.NativeStringDecoder
import com.google.gson.reflect.TypeToken
import com.gallaren.treasure.R
import com.tencent.mmkv.MMKV
import java.util.Date

class TreasureViewModel(owner: LifecycleOwner) {

    /**
     * The MMKV instance is opened only on first access through store.
     */
    private val storeLazy: Lazy<MMKV> = lazy {
       MMKV.defaultMMKV()
    }
    private val store : MMKV
    get()= storeLazy.value
    val items = ArrayList<RewardItem>()
    // 金额范围: 15000-22000 之间随机
    private val rewardRange = 15000..22000
    /**
     * refresh assigns the items ArrayList itself, not a copy.
     */
    val liveItems = MutableLiveData<List<RewardItem>>()
    init {
        // In this class, only this listener starts a refresh. Nothing is published until the first
        // network change.
        NetworkChangeObserver(owner).setListener(object :
            NetworkChangeObserver.ChangeListener {
            override fun onChange() {
                refresh()
            }

        })
    }
    /**
     * *随机生成金额*
     */
    private fun randomAmount(): Int = rewardRange.random()
    /**
     * *随机生成标签*
     */
    private fun randomLabel():String{
        // Math.random is in [0, 1), so each number is from 10 to 99. For example, 0.5 gives (4.5 +
        // 1) * 10 = 55.
        val num1 = ((Math.random() * 9 + 1) * 10).toInt()
        val num2 = ((Math.random() * 9 + 1) * 10).toInt()
        val b=NativeStringDecoder.decode(byteArrayOf(), 128)
        return "$num1$b$num2"
    }
    fun saveItems() {
        store.encode(
            NativeStringDecoder.decode(byteArrayOf(), 224),
            JsonHelper.toJson(items)
        )
    }

    fun loadItems(): List<RewardItem>? {
        val jsonString =
            store.decodeString(
                NativeStringDecoder.decode(byteArrayOf(), 224))
        // An empty or blank stored value, including the empty string written on a parse error,
        // counts as no data.
        if (jsonString.isNullOrBlank()){
            return null
        }
        val type = object : TypeToken<List<RewardItem>>() {}.type
        // On a parse failure, the stored list is replaced by an empty string, so the next load
        // returns null.
        return JsonHelper.fromJson<List<RewardItem>>(jsonString, type, onError = {
            store.encode(
                NativeStringDecoder.decode(byteArrayOf(), 224),
                "")
        })
    }

    fun generateItems() {
        items.clear()
        // Each entry gets a formatted label and a score from 15000 to 22000.
        repeat(20) {
            items.add(
                RewardItem(
                    ResourceHelper.getFormattedString(
                        R.string.d_a,randomLabel()
                    ),
                    randomAmount()
                )
            )
        }
        if (items.size > 1) {
            items.sortByDescending { it.score }
        }
         // This timestamp is what refresh compares by day to decide whether to reuse the list.
         store.encode(
            NativeStringDecoder.decode(byteArrayOf(), 56), System.currentTimeMillis()
        )
        saveItems()
    }
    fun refresh() {
        // When no timestamp is stored, this falls back to 0.
        val lastEs = store.decodeLong(
            NativeStringDecoder.decode(byteArrayOf(), 56), 0L)
        val isDraft = DateUtils.isSameDay(Date(lastEs))
        //从本地都一次
        val loadItems = loadItems()
        // Missing or empty data always forces regeneration, whatever the timestamp.
        if (loadItems.isNullOrEmpty()) {
            generateItems()
        } else {
            if (!isDraft) {
                generateItems()
            } else {
                items.clear()
                items.addAll(loadItems)
            }
        }
        liveItems.value = items
    }
}
