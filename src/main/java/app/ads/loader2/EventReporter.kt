/*
 * Implements PluginManager2 without any plugin work and keeps no state, so the methods can be
 * called in any order. Lifecycle and uninstall calls only log a pair of decoded strings under
 * SessionStore.TAG. Query methods return fixed answers. Requests to start or schedule are answered
 * through the listener at once with LINK_NOT_SUPPORTED.
 */
package app.ads.loader2

import android.content.Context
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.loader2.plugin.PluginHandle
import app.descriptor.table.PluginSpec
import app.banner.view.BannerView
import app.banner.view.TaggedValue
import app.crypt.strings.StringDecoder
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

/**
 * 空实现的插件管理器
 * 生命周期调用只记录日志，订阅与取消订阅请求一律以不支持结果回调
 */
class EventReporter : PluginManager2 {
    override fun initialize() {
        BlockLogger.log(SessionStore.TAG, NativeStringDecoder.decodeString(byteArrayOf(), 255), NativeStringDecoder.decodeString(byteArrayOf(), 211))
    }

    override fun release() {
        BlockLogger.log(SessionStore.TAG, NativeStringDecoder.decodeString(byteArrayOf(), 51), StringDecoder.decode(byteArrayOf(), 214))
    }

    override fun refresh() {
        BlockLogger.log(SessionStore.TAG, NativeStringDecoder.decodeString(byteArrayOf(), 101), StringDecoder.decode(byteArrayOf(), 36))
    }

    /**
     * Returns true for any name, even though uninstall only logs and nothing is ever installed
     * here.
     */
    override fun isInstalled(name: String): Boolean {
        BlockLogger.log(SessionStore.TAG, NativeStringDecoder.decodeString(byteArrayOf(), 48), StringDecoder.decode(byteArrayOf(), 82))
        return true
    }

    override fun start() {
        BlockLogger.log(SessionStore.TAG, StringDecoder.decode(byteArrayOf(), 20), NativeStringDecoder.decodeString(byteArrayOf(), 121))
    }

    override fun stop() {
        BlockLogger.log(SessionStore.TAG, StringDecoder.decode(byteArrayOf(), 5), NativeStringDecoder.decodeString(byteArrayOf(), 196))
    }

    override fun uninstall(name: String) {
        BlockLogger.log(SessionStore.TAG, StringDecoder.decode(byteArrayOf(), 125), NativeStringDecoder.decodeString(byteArrayOf(), 159))
    }

    override fun resolvePlugin(
        context: Context,
        name: String
    ): Result2<BannerView?> {
        // Result2 is created with only a message and no BannerView, so callers receive no view.
        return Result2.create(message = StringDecoder.decode(byteArrayOf(), 8))
    }

    override fun startPlugin(
        request: TaskRequest,
        spec: PluginSpec,
        listener: ValueConsumer<TaggedValue<TaskRequest>>
    ): PluginHandle? {
        // The listener is called synchronously before returning, so callers get the outcome within
        // this call; no handle is produced.
        listener.accept(TaggedValue(request, AdLoadResult.LINK_NOT_SUPPORTED, StringDecoder.decode(byteArrayOf(), 45)))
        return null
    }

    override fun schedule(
        request: TaskRequest,
        listener: ValueConsumer<TaggedValue<TaskRequest>>
    ): Boolean {
        // This is the only callback for the request, made before returning false, so callers
        // should not wait for a later one.
        listener.accept(TaggedValue(request, AdLoadResult.LINK_NOT_SUPPORTED, StringDecoder.decode(byteArrayOf(), 244)))
        return false
    }

    override fun getPriority(name: String): Int {
        // Every name gets priority 0, so names never rank differently.
        return 0
    }

    companion object {
        @JvmField
        val tagName: String = NativeStringDecoder.decodeString(byteArrayOf(), 201)
        @JvmField
        val keyName: String = NativeStringDecoder.decodeString(byteArrayOf(), 184)
    }
}
