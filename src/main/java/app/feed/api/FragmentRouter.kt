/*
 * Implements WidgetFragmentHost so that each override first passes two decoded strings to
 * SettingsHolder.warn and then answers at once. Methods that return a value give null or false.
 * Callback methods invoke their consumer exactly once, on the calling thread, before returning. No
 * state is shared between calls apart from the companion constant, so the methods can be called in
 * any order and any number of times.
 */
package app.feed.api

import androidx.fragment.app.Fragment
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.feed.api.model.ChannelMessage
import app.prefs.holder.SettingsHolder
import com.jni.strings.NativeStringDecoder

/**
 * Host that provides no fragments or widgets: every call logs a warning and
 * answers with null, false or a failed result.
 */
class FragmentRouter : WidgetFragmentHost {

    companion object {
        @JvmField
        val ROUTE_TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 40)
    }

    /**
     * Both arguments are ignored, so any id and placement give null, and callers must handle
     * having no fragment.
     */
    override fun createFragment(fragmentId: Int, placement: String): Fragment? {
        SettingsHolder.warn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 179),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 197)
        )
        return null
    }

    override fun createFragmentByName(className: String, bundle: String): Fragment? {
        SettingsHolder.warn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 41),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 240)
        )
        return null
    }

    /**
     * The error reaches the callback synchronously, before this method returns, whatever the
     * position.
     */
    override fun loadPageItems(position: Int, callback: ValueConsumer<Result2<List<ChannelMessage>>>) {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 56),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 92)
        )
        callback.accept(Result2.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 139)))
    }

    /**
     * This is the same immediate failure as loadPageItems, except that the result type is a list
     * of Any.
     */
    override fun loadItems(position: Int, callback: ValueConsumer<Result2<List<Any>>>) {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 154),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 212)
        )
        callback.accept(Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 240)))
    }

    /**
     * Neither the message nor its type is read, so no item is added and the consumer gets an error
     * instead of an updated list.
     */
    override fun addFragmentItem(message: ChannelMessage, type: Int, callback: ValueConsumer<Result2<List<Any>>>) {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 147),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 24)
        )
        callback.accept(Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 210)))
    }

    override fun hasCustomWidget(): Boolean {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 29),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 178)
        )
        return false
    }

    override fun hasLegacyWidget(): Boolean {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 103),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 247)
        )
        return false
    }

    /**
     * Permission is always reported as denied, through a single immediate callback.
     */
    override fun checkWidgetPermission(callback: ValueConsumer<Boolean>) {
        SettingsHolder.warn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 149),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 116)
        )
        callback.accept(false)
    }

    /**
     * This agrees with hasCustomWidget and hasLegacyWidget, so a caller that checks support first
     * can skip the other calls.
     */
    override fun isSupported(): Boolean {
        SettingsHolder.warn(
            NativeStringDecoder.decodeString(byteArrayOf(), 72),
            NativeStringDecoder.decodeString(byteArrayOf(), 149)
        )
        return false
    }

    /**
     * There is no position argument, but the callback still receives an error at once.
     */
    override fun loadAllItems(callback: ValueConsumer<Result2<List<Any>>>) {
        SettingsHolder.warn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 33),
            NativeStringDecoder.decodeString(byteArrayOf(), 129)
        )
        callback.accept(Result2.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 253)))
    }

}
