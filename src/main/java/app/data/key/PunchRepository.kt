/*
 * Keeps a list of punch reminders, saves it as JSON in MMKV and keeps punch records in a DAO.
 * loadReminders fills the master list, either from the saved JSON or from the built-in catalog. It
 * then calls saveReminders, which stores the list, publishes it and calls refreshActive.
 * refreshActive rebuilds the enabled list (entries with isPunched) and the active list (enabled
 * entries with no record from today), then posts the active list. archiveReminder moves an active
 * entry into the DAO, and addReminder deletes a record and restores its entry to the active list.
 */
package app.data.key

import androidx.lifecycle.MutableLiveData
import app.crypt.strings.StringDecoder
import app.punch.dao.PunchDao
import app.data.entity.PunchRecord
import app.log.core.Log2
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import app.ui.fragment2.JsonHelper
import com.jni.strings.NativeStringDecoder
import com.google.gson.reflect.TypeToken
import com.gallaren.treasure.R
import com.garbevio.kvstore.PunchDatabase
import com.tencent.mmkv.MMKV
import java.util.Date

object PunchRepository {

    /**
     * Created on first use; MMKV must already be initialized by then.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * Full catalog with types 1 to 17, each used once; it seeds a fresh list and backs getIconRes.
     */
    private val defaultReminders = arrayListOf(
        AnalyticsClient(ResourceHelper.getString(R.string.gfb), 1, R.drawable.alj),
        AnalyticsClient(ResourceHelper.getString(R.string.x_j), 2, R.drawable.n9u),
        AnalyticsClient(ResourceHelper.getString(R.string.clk), 3, R.drawable.e6t),
        AnalyticsClient(ResourceHelper.getString(R.string.ky_), 4, R.drawable.yi_),
        AnalyticsClient(ResourceHelper.getString(R.string.v3_), 5, R.drawable.kzc),
        AnalyticsClient(ResourceHelper.getString(R.string.j1d), 6, R.drawable.t4u),
        AnalyticsClient(ResourceHelper.getString(R.string.ibg), 7, R.drawable.p3e),
        AnalyticsClient(ResourceHelper.getString(R.string.um), 8, R.drawable.qtd),
        AnalyticsClient(ResourceHelper.getString(R.string.urh), 9, R.drawable.nd5),
        AnalyticsClient(ResourceHelper.getString(R.string.zv7), 10, R.drawable.jiw),
        AnalyticsClient(ResourceHelper.getString(R.string.rij), 11, R.drawable.deh),
        AnalyticsClient(ResourceHelper.getString(R.string.d2u), 12, R.drawable.dr6),
        AnalyticsClient(ResourceHelper.getString(R.string.ojl), 13, R.drawable.jim),
        AnalyticsClient(ResourceHelper.getString(R.string.t9), 14, R.drawable.brj),
        AnalyticsClient(ResourceHelper.getString(R.string.m0b), 15, R.drawable.spo),
        AnalyticsClient(ResourceHelper.getString(R.string.ele), 16, R.drawable.a43),
        AnalyticsClient(ResourceHelper.getString(R.string.n6), 17, R.drawable.zqp)
    )

    /**
     * The first six catalog entries (types 1 to 6); isBasicType uses them to decide which seeded
     * entries start with isPunched set.
     */
    private val basicReminders = arrayListOf(
        AnalyticsClient(ResourceHelper.getString(R.string.gfb), 1, R.drawable.alj),
        AnalyticsClient(ResourceHelper.getString(R.string.x_j), 2, R.drawable.n9u),
        AnalyticsClient(ResourceHelper.getString(R.string.clk), 3, R.drawable.e6t),
        AnalyticsClient(ResourceHelper.getString(R.string.ky_), 4, R.drawable.yi_),
        AnalyticsClient(ResourceHelper.getString(R.string.v3_), 5, R.drawable.kzc),
        AnalyticsClient(ResourceHelper.getString(R.string.j1d), 6, R.drawable.t4u)
    )

    /**
     * Master list and the only one persisted; enabledReminders and activeReminders are always
     * rebuilt from it.
     */
    private val reminders = ArrayList<PunchRecord>()
    private val enabledReminders = ArrayList<PunchRecord>()
    private val activeReminders = ArrayList<PunchRecord>()
    /**
     * Set with value in saveReminders, so callers of any method that saves must be on the main
     * thread; postedLiveData uses postValue and has no such limit.
     */
    val reminderLiveData = MutableLiveData<List<PunchRecord>>()
    val postedLiveData = MutableLiveData<List<PunchRecord>>()

    private val dao: PunchDao by lazy { PunchDatabase.getInstance().getPunchDao() }

    init {
        // Result intentionally unused
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 51)
    }

    /**
     * Matches on type only, so a seeded type 3 gives true and type 7 gives false.
     */
    private fun isBasicType(item: AnalyticsClient): Boolean {
        return basicReminders.firstOrNull { it.type == item.type } != null
    }

    /**
     * Saves before publishing and refreshing, so the derived lists always match what was stored.
     */
    private fun saveReminders() {
        val key =
            NativeStringDecoder.decodeString(byteArrayOf(), 95)
        mmkv.encode(key, JsonHelper.toJson(reminders))
        reminderLiveData.value = reminders
        refreshActive()
    }

    private fun refreshActive() {
        // Filter active punched ones
        val activePunched = reminders.filter { it.isPunched }
        enabledReminders.clear()
        enabledReminders.addAll(activePunched)

        activeReminders.clear()
        activeReminders.addAll(activePunched)

        // Exclude those already recorded today
        val saved = getValidRecords()
        // Matching is by name, and each record removes at most one active entry.
        for (rec in saved) {
            val match = activeReminders.firstOrNull { it.name == rec.name }
            if (match != null) {
                activeReminders.remove(match)
            }
        }

        postActiveReminders()
    }

    private fun postActiveReminders() {
        postedLiveData.postValue(activeReminders)
    }

    /**
     * Subclassing keeps the generic List<PunchRecord> type at runtime, so Gson can rebuild the
     * element type.
     */
    private class PunchListType : TypeToken<List<PunchRecord>>()

    /**
     * Returns null when nothing is stored or the stored string is blank.
     */
    fun loadSavedReminders(): List<PunchRecord>? {
        val json = mmkv.decodeString(
            NativeStringDecoder.decodeString(byteArrayOf(), 95)
        )
        val type = PunchListType().type
        return if (json.isNullOrBlank()) null
        else
            JsonHelper.fromJson(json, type, ClearCacheAction) as List<PunchRecord>?
    }

    /**
     * Given to JsonHelper.fromJson as a callback; it writes an empty string, which the blank check
     * then reads as nothing saved, so the next loadReminders seeds the catalog again.
     */
    private object ClearCacheAction : () -> Unit {
        override fun invoke() {
            mmkv.encode(NativeStringDecoder.decodeString(byteArrayOf(), 95), "")
        }
    }

    /**
     * If the saved list is empty or missing, 17 entries are seeded with timestamp 0, isPunched
     * true only for types 1 to 6, and status equal to type; otherwise the saved list is restored.
     */
    fun loadReminders() {
        reminders.clear()
        val recent = loadSavedReminders()
        if (loadSavedReminders().isNullOrEmpty()) {
            for (defaultItem in defaultReminders) {
                reminders.add(
                    PunchRecord(
                        name = defaultItem.label,
                        timestamp = 0L,
                        isPunched = isBasicType(defaultItem),
                        status = defaultItem.type
                    )
                )
            }
        } else {
            if (recent != null) {
                reminders.addAll(recent)
            }
        }
        saveReminders()
    }

    fun updateReminder(item: PunchRecord) {
        // Only isPunched is copied, and an unknown name changes nothing, but the list is still
        // saved and refreshed.
        reminders.firstOrNull { it.name == item.name }?.apply {
            isPunched = item.isPunched
        }
        saveReminders()
    }

    /**
     * Works only on an entry that is currently active. It stamps the caller's item with the
     * current time before inserting it, so getValidRecords will count it.
     */
    fun archiveReminder(item: PunchRecord) {
        val match = activeReminders.firstOrNull { it.name == item.name }
        if (match != null) {
            activeReminders.remove(match)
            item.timestamp = System.currentTimeMillis()
            dao.insertPunch(item)
        }
        postActiveReminders()
    }

    /**
     * Returns an empty list when the DAO gives null, and otherwise the records whose timestamp
     * DateUtils.isSameDay accepts.
     */
    fun getValidRecords(): List<PunchRecord> {
        val result = ArrayList<PunchRecord>()
        val all = dao.getAllPunches() ?: return result
        val todayOnly = all.filter { rec ->
            val date = Date(rec.timestamp)
            DateUtils.isSameDay(date)
        }
        result.addAll(todayOnly)
        return result
    }

    /**
     * The stored record is deleted in every case, but the item goes back into the active list only
     * if an enabled entry has the same name; the delete count is logged only in that case.
     */
    fun addReminder(item: PunchRecord) {
        val checkEnabled = enabledReminders.firstOrNull { it.name == item.name }
        val count = dao.deletePunch(item)

        if (checkEnabled != null) {
            activeReminders.add(item)
            Log2.logFormatted(
                NativeStringDecoder.decodeString(byteArrayOf(), 47),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 69) + count
            )
        }
        postActiveReminders()
    }

    /**
     * Looks up the icon by type in the full catalog, so 3 gives e6t; an unknown type such as 99
     * falls back to zqp, the same icon as type 17.
     */
    fun getIconRes(i: Int): Int {
        val entry = defaultReminders.firstOrNull { it.type == i }
        return entry?.icon ?: R.drawable.zqp
    }
}
