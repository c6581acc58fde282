/*
 * Describes one dialog or banner. The constructor fixes its kind, texts, anchor view, position,
 * optional metadata and icon, and mutable fields hold a counter, flags, label and callbacks.
 * Callers can also store any extra value under a string key.
 */
package app.banner.view

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.ads.api.PairConsumer
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

data class DialogSpec(
    val kind: Int, val title: String, val subtitle: String,
    val anchor: android.view.View, val position: Int,
    val metadata: List<String>?, val actionLabel: String, val description: String,
    val icon: android.graphics.Bitmap?
) {
    /**
     * Declared in the body, so count, flags and label are left out of the data class equals,
     * hashCode, copy and toString.
     */
    var count: Int = 0
    var flags: Int = 0
    var label: String = ""

    // 扩展字段：根据需要扩展的可选字段
    private var extras: MutableMap<String, Any>? = null

    // 点击回调：用于处理用户点击事件
    var clickListener: android.view.View.OnClickListener? = null
    var viewGroupMap: PairConsumer<ViewGroup, List<View>>? = null

    companion object {
        const val TYPE_ONE = 0x00000001.toInt()
        const val TYPE_TWO = 0x00000002
        const val TYPE_THREE = 0x00000003
        const val TYPE_FOUR = 0x00000004



        @JvmField
        val KEY_FIRST = NativeStringDecoder
            .decodeString(byteArrayOf(), 52)
        @JvmField
        val KEY_SECOND = NativeStringDecoder
            .decodeString(byteArrayOf(), 119)
        @JvmField
        val KEY_THIRD = StringDecoder
            .decodeAndDecrypt(byteArrayOf(), 3)
        @JvmField
        val KEY_FOURTH = NativeStringDecoder
            .decodeString(byteArrayOf(), 80)
        @JvmField
        val KEY_FIFTH =  NativeStringDecoder
            .decodeString(byteArrayOf(), 91)

        @JvmField
        val KEY_SIXTH = NativeStringDecoder
            .decodeString(byteArrayOf(), 175)
        @JvmField
        val KEY_SEVENTH = NativeStringDecoder
            .decodeString(byteArrayOf(), 24)

        @JvmField
        val KEY_EIGHTH = StringDecoder
            .decodeAndDecrypt(byteArrayOf(), 128)

        @JvmField
        val KEY_NINTH = StringDecoder
            .decodeAndDecrypt(byteArrayOf(), 134)
    }

    /**
     * Returns null both when nothing has been stored yet and when the key is absent.
     */
    fun getExtra(key: String): Any? = extras?.get(key)

    fun putExtra(key: String, value: Any) {
        // The map is created on first write; putting an existing key replaces its value.
        if (extras == null) extras = hashMapOf()
        extras?.put(key, value)
    }

}
