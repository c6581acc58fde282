package app.ui.host.activity

import android.app.Activity
import android.view.ViewGroup
import app.descriptor.table.PluginSpec
import com.jni.strings.NativeStringDecoder

/**
 * PluginSpec anchored to an arbitrary ViewGroup. Unlike ActivityHost it has
 * no Activity; close is a no-op.
 */
class AnimationState(private val appContext: ViewGroup) : PluginSpec {

    companion object { @JvmField val enabled: String = NativeStringDecoder.decodeString(byteArrayOf(), 185) }
    private var cachedKey: Any? = null
    override fun matches(tag: Any): Boolean = cachedKey == tag
    override fun getParent(): ViewGroup = appContext
    override fun getActivity(): Activity? = null
    override fun setBoundTag(o: Any) { cachedKey = o }
    override fun close() = Unit
}
