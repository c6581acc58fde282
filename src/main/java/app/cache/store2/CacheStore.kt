/*
 * Key-value store on a Room database, where a key maps to one KeyValueEntity row read through
 * separate columns such as counter, flag, isFlag and text. Each setter builds a fresh entity with
 * only its own column and both timestamps set, then upserts it. The builder does not allow
 * main-thread queries, so the blocking calls must run off the main thread. RxCache and
 * CoroutineCache do this by wrapping the same calls for the io scheduler and Dispatchers.IO.
 */
package app.cache.store2

import android.content.Context
import androidx.room.Room
import app.base.AppContext
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.google.gson.Gson
import com.garbevio.kvstore.KeyValueDatabase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

object CacheStore {
    
    // Lazily initialized Room database
    private val database by lazy {
        // Built on the first use of dao. enableMultiInstanceInvalidation lets a write made through
        // another database instance of the same file, for example in another process, invalidate
        // observers here.
        Room.databaseBuilder(
            getContext(),
            KeyValueDatabase::class.java,
            StringDecoder.decode(byteArrayOf(), 151)
        )
            .enableMultiInstanceInvalidation()
            .addMigrations(KeyValueMigration1To2())
            .build()
    }
    
    /**
     * Lazy, so the first access opens the database; AppContext.application must already be set by
     * then.
     */
    val dao by lazy { database.kvDao() }

    private fun getContext(): Context = AppContext.application

    /**
     * A new default Gson on each call, used only by putObject.
     */
    private fun getGson(): Gson = Gson()

    // ========== Value Setters ==========
    
    /**
     * Stores a long value under the key.
     */
    fun putWithExpiry(
        key: String,
        expireInMs: Long
    ): KeyValueEntity {
        // createdAt and updatedAt get the same now, so the upserted entity looks newly created
        // even when the key already had a row.
        val now = System.currentTimeMillis()
        val entity = KeyValueEntity(key = key).apply {
            // The value goes into counter as given, with no clock offset added: putWithExpiry(k,
            // 60000) stores 60000, which getLong(k) then returns.
            counter = expireInMs
            createdAt = now
            updatedAt = now
        }
        
        dao.upsert(entity)
        return entity
    }

    fun putInt(key: String, value: Int): KeyValueEntity {
        val now = System.currentTimeMillis()
        val entity = KeyValueEntity(key = key).apply {
            // The int goes into flag, the column getInt reads back.
            flag = value
            createdAt = now
            updatedAt = now
        }
        dao.upsert(entity)
        return entity
    }
    
    /**
     * Falls back to default when findByKey finds no row for the key.
     */
    fun getLong(key: String, default: Long = 0L): Long = 
        dao.findByKey(key)?.counter ?: default

    fun getInt(key: String, default: Int = 0): Int = dao.findByKey(key)?.flag ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = dao.findByKey(key)?.isFlag ?: default
    
    fun putBoolean(key: String, value: Boolean): KeyValueEntity {
        val now = System.currentTimeMillis()
        val entity = KeyValueEntity(key = key).apply {
            setFlagEnabled(value)
            createdAt = now
            updatedAt = now
        }
        dao.upsert(entity)
        return entity
    }

    fun putString(key: String, value: String): KeyValueEntity {
        val now = System.currentTimeMillis()
        val entity = KeyValueEntity(key = key).apply {
            text = value
            createdAt = now
            updatedAt = now
        }
        dao.upsert(entity)
        return entity
    }

    /**
     * With no row this returns an empty string rather than null, so a missing key and a stored
     * empty text look alike.
     */
    fun getString(key: String): String = dao.findByKey(key)?.text ?: ""
    
    /**
     * Stores any object as a JSON string; character sequences are stored as their text.
     */
    fun putObject(key: String, value: Any): KeyValueEntity {
        // A CharSequence is stored as plain text without JSON quoting: putObject(k, "abc") stores
        // abc, while putObject(k, listOf(1)) stores [1]. A reader must know which form was
        // written.
        val jsonStr = when (value) {
            is CharSequence -> value.toString()
            else -> getGson().toJson(value)
        }
        return putString(key, jsonStr)
    }

    // ========== Generic getter ==========
    fun getEntry(key: String): KeyValueEntity? = dao.findByKey(key)

    // ========== Delete ==========
    
    fun delete(key: String): Boolean {
        // Entity carrying only the key, used to identify the row to delete
        val entityToDelete = KeyValueEntity(key = key)
        // The entity only supplies the key for matching; the result is true when the DAO reports
        // more than zero rows deleted.
        return dao.delete(entityToDelete) > 0
    }

    // ========== Helpers ==========
    /**
     * Returns the hex form of a fixed byte sequence; the argument is only hashed.
     */
    @JvmStatic
    fun toHex(hex: String): String {
        hex.hashCode()
        val bytes = byteArrayOf()
        return bytes.toByteString().hex()
    }


    /**
     * Build a storage key with optional single-level endpoint.
     */
    @JvmStatic
    fun buildKey(
        namespace: String,
        source: String,
        endpoint: String? = null
    ): String {
        // A null endpoint and an empty one are treated alike: buildKey("a", "b") and buildKey("a",
        // "b", "") both give a:b, while endpoint "c" gives a:b:c.
        return if (endpoint.isNullOrEmpty()) {
            "$namespace:$source"
        } else {
            "$namespace:$source:$endpoint"
        }
    }


    // ==================
    // RxJava Cache (RxCache)
    // ==================

    val rxCache: RxCache by lazy { RxCache() }
    /**
     * Same object as rxCache, so both names share the one lazily built RxCache.
     */
    val rx:RxCache
        get()  {
            return rxCache
        }
    /**
     * Each method defers the matching blocking CacheStore call to subscription and runs it on
     * Schedulers.io; results arrive on an io thread unless the caller adds observeOn.
     */
    class RxCache {

        private fun getIoScheduler(): Scheduler = Schedulers.io()

        /**
         * A found row is emitted with onSuccess and a missing one completes empty; nothing is
         * emitted once the subscriber has disposed during the lookup.
         */
        private fun emitEntry(key: String, emitter: MaybeEmitter<KeyValueEntity>) {
            val entity = getEntry(key)
            if (!emitter.isDisposed) {
                if (entity != null) emitter.onSuccess(entity) else emitter.onComplete()
            }
        }

        private fun putWithExpirySync(key: String, expireInMs: Long): KeyValueEntity =
            putWithExpiry(key, expireInMs)
        private fun putIntSync(key: String, value: Int): KeyValueEntity =
            putInt(key, value)
        private fun putBooleanSync(key: String, value: Boolean): KeyValueEntity =
            putBoolean(key, value)
        private fun putStringSync(key: String, value: String): KeyValueEntity =
            putString(key, value)
        private fun putObjectSync(key: String, value: Any): KeyValueEntity =
            putObject(key, value)

        private fun getLongSync(key: String, default: Long): Long =
            getLong(key, default)
        private fun getIntSync(key: String, default: Int): Int =
            getInt(key, default)
        private fun getBooleanSync(key: String, default: Boolean): Boolean =
            getBoolean(key, default)
        private fun getStringSync(key: String): String =
            getString(key)
        /**
         * Qualified because inside RxCache a bare delete(key) would resolve to RxCache.delete,
         * which returns a Single.
         */
        private fun deleteSync(key: String): Boolean =
            CacheStore.delete(key)


        /**
         * Nothing is written until something subscribes, and each new subscription repeats the
         * write.
         */
        fun putWithExpiryAsync(key: String, expire: Long): Single<KeyValueEntity> =
            Single.fromCallable { putWithExpirySync(key, expire) }.subscribeOn(getIoScheduler())

        /**
         * Writes through putInt into the flag column, so getIntAsync reads the value back, not
         * getLongAsync.
         */
        fun putCounterAsync(key: String, value: Int): Single<KeyValueEntity> =
            Single.fromCallable { putIntSync(key, value) }.subscribeOn(getIoScheduler())
        fun putBooleanAsync(key: String, value: Boolean): Single<KeyValueEntity> =
            Single.fromCallable { putBooleanSync(key, value) }.subscribeOn(getIoScheduler())
        fun putStringAsync(key: String, value: String): Single<KeyValueEntity> =
            Single.fromCallable { putStringSync(key, value) }.subscribeOn(getIoScheduler())
        fun putObjectAsync(key: String, value: Any): Single<KeyValueEntity> =
            Single.fromCallable { putObjectSync(key, value) }.subscribeOn(getIoScheduler())


        // Getters (Single-based: Long, Int, Boolean, String)
        fun getLongAsync(key: String, default: Long = 0): Single<Long> =
            Single.fromCallable { getLongSync(key, default) }.subscribeOn(getIoScheduler())

        fun getIntAsync(key: String, default: Int = 0): Single<Int> =
            Single.fromCallable { getIntSync(key, default) }.subscribeOn(getIoScheduler())

        fun getBooleanAsync(key: String, default: Boolean = false): Single<Boolean> =
            Single.fromCallable { getBooleanSync(key, default) }.subscribeOn(getIoScheduler())

        fun getStringAsync(key: String): Single<String> =
            Single.fromCallable { getStringSync(key) }.subscribeOn(getIoScheduler())


        // Entity getter (Maybe-based)
        fun getEntryAsync(key: String): Maybe<KeyValueEntity> =
            Maybe.create { emitter -> emitEntry(key, emitter) }.subscribeOn(getIoScheduler())

        // Deleter (Single-based: Boolean)
        fun delete(key: String): Single<Boolean> =
            Single.fromCallable { deleteSync(key) }.subscribeOn(getIoScheduler())
    }


    // ==================
    // Coroutines (CoroutineCache)
    // ==================

    val coroutineCache: CoroutineCache by lazy { CoroutineCache() }

    /**
     * Each suspend method runs its blocking CacheStore call under withContext(ioContext) on
     * Dispatchers.IO and suspends the caller until the result returns.
     */
    class CoroutineCache {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        private val job: CompletableJob = Job()
        private val ioContext: CoroutineContext = dispatcher + job
        private val scope = CoroutineScope(ioContext)

        suspend fun putWithExpirySuspend(key: String, expire: Long): KeyValueEntity =
            withContext(ioContext) { putWithExpiry(key, expire) }

        suspend fun putCounterSuspend(key: String, value: Int): KeyValueEntity =
            withContext(ioContext) { putInt(key, value) }

        suspend fun putBooleanSuspend(key: String, value: Boolean): KeyValueEntity =
            withContext(ioContext) { putBoolean(key, value) }

        suspend fun putStringSuspend(key: String, value: String): KeyValueEntity =
            withContext(ioContext) { putString(key, value) }

        suspend fun putObjectSuspend(key: String, value: Any): KeyValueEntity =
            withContext(ioContext) { putObject(key, value) }


        suspend fun getLongSuspend(key: String, default: Long = 0): Long =
            withContext(ioContext) { getLong(key, default) }

        suspend fun getIntSuspend(key: String, default: Int = 0): Int =
            withContext(ioContext) { getInt(key, default) }

        suspend fun getBooleanSuspend(key: String, default: Boolean = false): Boolean =
            withContext(ioContext) { getBoolean(key, default) }

        suspend fun getStringSuspend(key: String): String =
            withContext(ioContext) { getString(key) }

        suspend fun getEntrySuspend(key: String): KeyValueEntity? =
            withContext(ioContext) { getEntry(key) }

        /**
         * Qualified because a bare delete(key) here would call this suspend function itself; true
         * means the DAO reported a deleted row.
         */
        suspend fun delete(key: String): Boolean =
            withContext(ioContext) { CacheStore.delete(key) }
    }

    // ==================
    // Constants
    // ==================
    @JvmField
    val CACHE_TAG: String = NativeStringDecoder.decode(byteArrayOf(), 194)
}
