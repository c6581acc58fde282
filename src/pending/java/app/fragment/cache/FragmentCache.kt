package app.fragment.cache

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.core.AppCore
import app.fragment.lifecycle.FragmentRequest
import app.crypt.strings.codec.impl.StringDecoder
import app.core2.Logger
import app.module.model.Labeled
import com.jni.strings.NativeStringDecoder
import kotlin.jvm.internal.Ref

object FragmentCache {

    // In-memory cache storing entries keyed by their ID
    @JvmField
    val entriesById = ArrayMap<Any, Labeled>()
    init {
        loadEntries()
        // Decoded value is not kept
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 102)
    }

    /**
     * Load all entries into memory.
     * Each entry's ID is used as the map key.
     */
    fun loadEntries() {
        val queryEntries = AppCore.query(Labeled::class.java)
            .all()

        for (entry in queryEntries) {
            val id = entry.id
            entriesById[id] = entry;

            Logger.logDetail(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    240
                ),
                NativeStringDecoder.decodeString(byteArrayOf(), 122) + id
            );
        }
    }

    /**
     * Retrieve a Fragment using a cached fragment entry ID.
     *
     * Process:
     * 1. Look up cached fragment metadata by ID
     * 2. Extract the fragment tag/key
     * 3. Use AppCore.request to load the corresponding fragment
     *
     * @param id Cached fragment entry ID
     * @return Loaded Fragment or null if not found/error
     */
    fun getFragment(id: Any): Fragment? {
        val tag: String? = entriesById[id]?.label
        val result = Ref.ObjectRef<Fragment?>()

        return try {
            if (tag == null || tag.isEmpty()) {
                // No entry or empty label for this ID
                Logger.logEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 11),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 17) + id
                )
            } else {
                AppCore.request(tag)
                    .load(
                        AppCore.getContext(),
                    ) { fragment ->
                        onFragmentLoaded(id, tag, result, fragment)
                    }
            }

            result.element
        } catch (e: Exception) {
            Logger.logEvent(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 123),
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    171
                ) + e.message
            )
            null
        }
    }

    private fun onFragmentLoaded(
        id: Any,
        tag: String,
        result: Ref.ObjectRef<Fragment?>,
        fragment: FragmentRequest
    ) {
        Logger.logDetail(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                184
            ),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 137) + id + NativeStringDecoder.decodeString(
                byteArrayOf(), 210
            ) + tag + NativeStringDecoder.decodeString(byteArrayOf(), 156) + fragment.getPriority()
        )
        result.element = fragment.getFragment();
    }
}
