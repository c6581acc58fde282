/*
 * Forwards each call to the dao of BmiDatabase's instance, fetched anew on every access;
 * insertRecord calls its updateBmi.
 */
package app.data.repository

import app.bmi.data.BmiEntity
import com.garbevio.kvstore.BmiDatabase

/** The health profile record, kept in BmiDatabase. */
object BmiRepository {
    private val dao get() = BmiDatabase.getInstance().getBmiDao()

    fun getLatestRecord(): BmiEntity? = dao.getBmi()

    fun getRecords() = dao.getBmiLiveData()

    fun insertRecord(entity: BmiEntity) = dao.updateBmi(entity)
}
