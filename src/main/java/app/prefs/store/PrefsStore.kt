/*
 * Gives the app one shared key-value store: callers get a single PrefsStore from getInstance() or
 * instance(), and each typed read, write, remove and clear goes to the KeyValueStore returned by
 * getOrCreate(). PrefsStore keeps no entries of its own. Records are written as JSON strings, so
 * they share keys with plain strings.
 */
package app.prefs.store

import android.os.Parcelable
import app.ads.impl.LazyHolder
import app.network.util.JsonUtils
import com.jni.strings.NativeStringDecoder
import java.io.Serializable

// Forwards every call to the store built lazily by create(), or to the one set by setStore().
public class PrefsStore : LazyHolder<KeyValueStore>(), KeyValueStore {
  
  override fun create(): KeyValueStore = PreferenceStore()

  fun setStore(store: KeyValueStore) = setValue(store)

  // Keeps a record object as JSON text under the key.
  fun putRecord(key: String, record: Any) = putString(key, JsonUtils.toJson(record) ?: "")
  
  /**
   * Each accessor calls getOrCreate() again rather than caching the store, so a store passed to
   * setStore() is used from the next call on.
   */
  override fun getString(key: String, defaultValue: String): String = getOrCreate().getString(key, defaultValue)
  
  override fun putString(key: String, value: String) = getOrCreate().putString(key, value)
  
  override fun getInt(key: String, defaultValue: Int): Int = getOrCreate().getInt(key, defaultValue)
  
  override fun putInt(key: String, value: Int) = getOrCreate().putInt(key, value)
  
  override fun getLong(key: String, defaultValue: Long): Long = getOrCreate().getLong(key, defaultValue)
  
  override fun putLong(key: String, value: Long) = getOrCreate().putLong(key, value)
  
  override fun getFloat(key: String, defaultValue: Float): Float = getOrCreate().getFloat(key, defaultValue)
  
  override fun putFloat(key: String, value: Float) = getOrCreate().putFloat(key, value)
  
  override fun getDouble(key: String, defaultValue: Double): Double = getOrCreate().getDouble(key,
      defaultValue)
  
  override fun putDouble(key: String, value: Double) = getOrCreate().putDouble(key, value)
  
  override fun getBoolean(key: String, defaultValue: Boolean): Boolean = getOrCreate().getBoolean(
      key, defaultValue)
  
  override fun putBoolean(key: String, value: Boolean) = getOrCreate().putBoolean(key, value)
  
  /**
   * Unlike the primitive getters, this takes no default; only the nullable result shows that
   * nothing was found.
   */
  override fun getBytes(key: String): ByteArray? = getOrCreate().getBytes(key)
  
  override fun putBytes(key: String, value: ByteArray) = getOrCreate().putBytes(key, value)
  
  /**
   * The class argument goes to the backing store unchanged, and the result is nullable, unlike the
   * primitive getters.
   */
  override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? = getOrCreate().getParcelable(key, clazz)
  
  override fun putParcelable(key: String, value: Parcelable) = getOrCreate().putParcelable(key, value)
  
  override fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? = getOrCreate().getSerializable(key, clazz)
  
  override fun putSerializable(key: String, value: Serializable) = getOrCreate().putSerializable(key,
      value)
  
  override fun remove(key: String) = getOrCreate().remove(key)
  
  /**
   * Also removes records written by putRecord(), since they are stored as ordinary strings.
   */
  override fun clear() = getOrCreate().clear()
  
  public companion object {
    // Kotlin's default lazy mode is synchronized, so concurrent first calls still share one
    // instance.
    private val instanceLazy: Lazy<PrefsStore> = lazy { PrefsStore() }
    
    @JvmStatic
    fun getInstance(): PrefsStore = instanceLazy.value

    // Returns the same instance as getInstance(); @JvmStatic lets Java call either one as a static
    // method.
    @JvmStatic
    fun instance(): PrefsStore = instanceLazy.value
    
    // Set once, when the companion object is initialized, and independent of which backing store
    // is in use.
    @JvmField
    public val decodedString: String = NativeStringDecoder.decodeString(byteArrayOf(), 67)
  }
}
