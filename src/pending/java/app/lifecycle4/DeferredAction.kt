package app.lifecycle4

import app.ads.api.PairConsumer
import app.ads.api.ValueConsumer
import app.ads.loader.AdLoaderBase
import app.ads.loader.CallbackAdLoader
import app.ads.nativeview.holder.AdEvent
import app.banner.view.TaggedValue
import app.crypt.strings.StringDecoder
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.logging4.log
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

class DeferredAction(
    private val host: TaskRequest,
    private val target: Descriptor,
    private val sink: ValueConsumer<TaggedValue<TaskRequest>>
) : LifecycleBoundWorker(host.initialize()) {

    private val tag: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 163) + target.name + "]"

    // Loader created on first use; its events are forwarded to updateState.
    private val lazyRunner = lazy { CallbackAdLoader(host, target, object : PairConsumer<AdEvent, String> {
        override fun accept(event: AdEvent, s: String) {
            updateState(event, s)
        }
    }) }
    private val runner: AdLoaderBase by lazyRunner

    override fun initialize(): Boolean {
        val log = SessionStore.instance
        log.log(tag, NativeStringDecoder.decodeString(byteArrayOf(), 168))
        val listener = getSession().listener ?: run {
            log.log(tag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 157))
            return false
        }
        val descriptor = registry.findSpec() ?: run {
            log.log(tag, NativeStringDecoder.decodeString(byteArrayOf(), 156))
            return false
        }
        if (!descriptor.accepts(toString())) {
            log.log(tag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 36))
            return false
        }
        if (getSession().isPaused) {
            throw Exception(StringDecoder.decodeAndDecrypt(byteArrayOf(), 132))
        }
        return listener.check(host, registry, getSession())
    }

    override fun close() {
        super.close()
        getSession().close()
    }

    override fun updateState(event: AdEvent, s: String) {
        super.updateState(event, s)
        event.result?.let { value ->
            sink.accept(TaggedValue(host, value, s))
        }
    }

    override fun onReady() {
        SessionStore.instance.log(tag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 1))
        getSession().load()
    }

    override fun getSession(): AdLoaderBase {
        return runner
    }

}
