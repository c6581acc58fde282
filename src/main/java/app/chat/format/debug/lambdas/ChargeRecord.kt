/*
 * Builds a debug list that shows one row per part of the loaded app config, each row's summary
 * text computed on demand. Every row is a Segment. Its getSummaryText loads the config through
 * RemoteConfigLoader, asks select for one part of it, and passes that part to renderFor. Some
 * renderers also await integers from CacheStore.rx or a timestamp from AppManager before building
 * their text. The binding is assigned in createBinding, and getRecyclerView and onActivityCreated
 * read it, so createBinding has to run before either of them. loadItems supplies the rows in a
 * fixed order, and the companion's joined helper formats the entry lists that several rows print.
 */
package app.chat.format.debug.lambdas

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cache.store.keys.remote.names.ConfigKeys
import app.cache.store2.CacheStore
import app.cache.monitor.config.AppConfig
import app.cache.monitor.environment.platform.AdConfig
import app.cache.monitor.environment.platform.LoadingMessage
import app.chat.format.debug.config.model.RemoteConfig
import app.cache.monitor.environment.platform.RemoteConfig2
import app.cache.monitor.environment.platform.Section
import app.cache.monitor.environment.platform.TabConfig
import app.chat.format.debug.config.remote.RemoteConfigLoader
import app.chat.format.databinding.SettingsBinding
import app.chat.format.lambdas.BaseListFragment
import app.cache.monitor.AppManager
import app.crypt.strings.core.internal.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.rx3.await

class ChargeRecord : BaseListFragment() {
    /**
     * Assigned only in createBinding. Reading it earlier throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    private lateinit var binding: SettingsBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Relies on createBinding having already assigned binding.
     */
    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Calls super first, then hands a runtime-decoded text to setupAdapter on the binding.
        binding.setupAdapter(NativeStringDecoder.decodeString(byteArrayOf(), 54))
    }

    override suspend fun loadItems(): ArrayList<Item> {
        // The capacity of 16 holds the fourteen rows added below without the list having to grow.
        val items = ArrayList<Item>(16)
        addItem(items, DialogSpec())
        addItem(items, RecordItem())
        addItem(items, TabSegment())
        addItem(items, CountSegment())
        addItem(items, BraceSegment())
        addItem(items, NameSegment())
        addItem(items, GroupSegment())
        addItem(items, RecordSeg())
        addItem(items, ListSegment())
        addItem(items, DetailSegment())
        addItem(items, MapSegment())
        addItem(items, AdTokenAlias())
        addItem(items, ItemListSegment())
        addItem(items, CacheSegment())
        return items
    }

    /** One list row: picks a part of the loaded config and renders it as text. */
    abstract class Segment<F : Any>(
        label: CharSequence
    ) : Item(label) {

        /**
         * Returning null makes getSummaryText show a fallback text and skip renderFor entirely.
         */
        abstract fun select(config: AppConfig): F?

        abstract suspend fun renderFor(config: AppConfig, value: F): CharSequence

        /**
         * Has two early exits. If the config fails to load, one decoded text is returned. If the
         * selected part is null, a different decoded text is returned. renderFor only ever
         * receives a non-null value.
         */
        override suspend fun getSummaryText(): CharSequence {
            val config = RemoteConfigLoader.loadConfig()
                ?: return StringDecoder.decodeAndDecrypt(byteArrayOf(), 122)
            val value = select(config) ?: return NativeStringDecoder.decodeString(byteArrayOf(), 206)
            return renderFor(config, value)
        }
    }

    /**
     * Base for rows that read config.remoteConfig, so subclasses implement only renderFor.
     */
    abstract class RecordSegment(
        label: CharSequence
    ) : Segment<RemoteConfig>(label) {
        override fun select(config: AppConfig): RemoteConfig? = config.remoteConfig
    }

    class DialogSpec : RecordSegment(
        NativeStringDecoder.decodeString(byteArrayOf(), 198)
    ) {

        /**
         * Builds prefix, a separator, the number, another separator, then a tag. The tag differs
         * from style only when secs is positive and the whole seconds since lastMs are below secs.
         * Example: secs = 30 and elapsed = 29_999 ms gives 29 < 30, so the row is marked. At
         * 30_000 ms it gives 30, so the row is not marked. Math.abs means a lastMs in the future
         * is judged by its distance too. A secs of -1 shows a decoded word instead of the number.
         */
        private fun labelFor(
            secs: Long, prefix: String, lastMs: Long
        ): String {
            val style = StringDecoder.decodeAndDecrypt(byteArrayOf(), 180)
            // Marks the entry while less than secs seconds have passed since lastMs
            val tag = if (secs > 0) {
                val elapsed = System.currentTimeMillis() - lastMs
                if (Math.abs(elapsed) / 1000 < secs) NativeStringDecoder.decodeString(byteArrayOf(), 149) else style
            } else style
            val display = if (secs == -1L) StringDecoder.decodeAndDecrypt(byteArrayOf(), 72) else secs.toString()
            return prefix + NativeStringDecoder.decodeString(byteArrayOf(), 185) + display + NativeStringDecoder.decodeString(byteArrayOf(), 131) + tag
        }

        /**
         * Maps the Single from AppManager.getCachedVersionSingle through labelFor and suspends
         * until it emits. Each call awaits its own subscription, so the six calls in renderFor
         * each read the timestamp separately.
         */
        private suspend fun timedLabel(secs: Long, prefix: String): String {
            return AppManager.getCachedVersionSingle().map { lastMs -> labelFor(secs, prefix, lastMs) }.await()
        }

        /**
         * Builds the six labels one after another, each suspending in timedLabel. It then joins
         * them with decoded separators in a fixed order.
         */
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val freshness = timedLabel(value.freshSeconds, NativeStringDecoder.decodeString(byteArrayOf(), 162))
            val cadence = timedLabel(value.cacheSeconds, NativeStringDecoder.decodeString(byteArrayOf(), 53))
            val retry = timedLabel(value.retrySeconds, NativeStringDecoder.decodeString(byteArrayOf(), 105))
            val interval = timedLabel(value.warnSeconds, NativeStringDecoder.decodeString(byteArrayOf(), 16))
            val gap = timedLabel(value.limitSeconds, StringDecoder.decodeAndDecrypt(byteArrayOf(), 131))
            val rate = timedLabel(value.windowSeconds, StringDecoder.decodeAndDecrypt(byteArrayOf(), 246))
            return freshness + NativeStringDecoder.decodeString(byteArrayOf(), 76) +
                    cadence + StringDecoder.decodeAndDecrypt(byteArrayOf(), 148) + retry +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 247) + interval + NativeStringDecoder.decodeString(byteArrayOf(), 91) +
                    gap + StringDecoder.decodeAndDecrypt(byteArrayOf(), 130) + rate
        }
    }

    class RecordItem : Segment<AdConfig>(
        NativeStringDecoder.decodeString(byteArrayOf(), 197)
    ) {
        /**
         * This row reads msgConfig, not remoteConfig.
         */
        override fun select(config: AppConfig): AdConfig? = config.msgConfig

        /**
         * Prints the whole AdConfig through toString, then its useNewsAd flag, closed by a
         * bracket.
         */
        override suspend fun renderFor(config: AppConfig, value: AdConfig): CharSequence =
            value.toString() + NativeStringDecoder.decodeString(byteArrayOf(), 100) + value.useNewsAd + "]"
    }

    class TabSegment : Segment<TabConfig>(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 162)
    ) {
        override fun select(config: AppConfig): TabConfig? = config.tabConfig

        /**
         * A null tab makes StringBuilder.append write the text null for that slot, so all four
         * slots always appear.
         */
        override suspend fun renderFor(config: AppConfig, value: TabConfig): CharSequence =
            StringBuilder()
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 122)).append(value.tab1?.type)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 170)).append(value.tab2?.type)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 177)).append(value.tab3?.type)
                .append(NativeStringDecoder.decodeString(byteArrayOf(), 112)).append(value.tab4?.type)
                .append('}')
                .toString()
    }

    class CountSegment : Segment<Section>(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 23)
    ) {
        override fun select(config: AppConfig): Section? = config.dConfig

        override suspend fun renderFor(config: AppConfig, value: Section): CharSequence {
            // A null items list is counted as 0 instead of being treated as missing.
            val count = value.items?.size ?: 0
            return StringDecoder.decodeAndDecrypt(byteArrayOf(), 52) + count
        }
    }

    class BraceSegment : Segment<RemoteConfig2>(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 130)
    ) {
        override fun select(config: AppConfig): RemoteConfig2? = config.remoteConfig2

        /**
         * Relies on RemoteConfig2's toString, wrapped in braces.
         */
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig2): CharSequence =
            "{$value}"
    }

    class NameSegment : RecordSegment(
        NativeStringDecoder.decodeString(byteArrayOf(), 143)
    ) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val title = value.title
            val ad = value.subtitle
            val num = value.tag
            // String concatenation turns any null field into the text null rather than failing.
            return StringDecoder.decodeAndDecrypt(byteArrayOf(), 157) + title +
                    NativeStringDecoder.decodeString(byteArrayOf(), 33) + ad + StringDecoder.decodeAndDecrypt(byteArrayOf(), 33) + num
        }
    }

    class DetailSegment : RecordSegment(
        NativeStringDecoder.decodeString(byteArrayOf(), 251)
    ) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val content = value.retryDelay
            // Awaits the stored integer under ConfigKeys.retryKey before building the text. It is
            // printed with retryDelay in parentheses right after it.
            val charge = CacheStore.rx.getIntAsync(ConfigKeys.retryKey()).await()
            val show = value.label
            val update = value.title
            val main = value.subtitle
            val imgs = value.note
            // Uses joined, so a null list prints a decoded placeholder and an empty list prints
            // nothing.
            val tokens = value.extras?.joined()

            return NativeStringDecoder.decodeString(byteArrayOf(), 130) + value.header +
                    NativeStringDecoder.decodeString(byteArrayOf(), 20) + show +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 219) + tokens +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 129) + charge + "(" + content +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 178) + update +
                    NativeStringDecoder.decodeString(byteArrayOf(), 78) + imgs + StringDecoder.decodeAndDecrypt(byteArrayOf(), 189) + main
        }
    }

    class ListSegment : RecordSegment(NativeStringDecoder.decodeString(byteArrayOf(), 100)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val action = value.listExtras?.joined()
            // Shows the stored value under pageKey, followed by the configured pageSize in
            // parentheses.
            val record = CacheStore.rx.getIntAsync(ConfigKeys.pageKey()).await()
            val message = value.pageSize
            return NativeStringDecoder.decodeString(byteArrayOf(), 15) + value.headline + NativeStringDecoder.decodeString(byteArrayOf(), 68) +
                    action + NativeStringDecoder.decodeString(byteArrayOf(), 46) + record + "(" +
                    message + NativeStringDecoder.decodeString(byteArrayOf(), 98)
        }
    }

    class MapSegment : RecordSegment(NativeStringDecoder.decodeString(byteArrayOf(), 190)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val video = value.mapExtras?.joined()
            val cancel = value.caption
            // The sessionKey read passes no default. The countKey read on the next line passes 0.
            // Both are awaited in sequence before the text is built.
            val icons = CacheStore.rx.getIntAsync(ConfigKeys.sessionKey()).await()
            val play = CacheStore.rx.getIntAsync(ConfigKeys.countKey(), 0).await()
            return NativeStringDecoder.decodeString(byteArrayOf(), 217) + value.kind +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 103) + value.badge +
                    NativeStringDecoder.decodeString(byteArrayOf(), 174) + video + StringDecoder.decodeAndDecrypt(byteArrayOf(), 136) + cancel +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 148) + play + NativeStringDecoder.decodeString(byteArrayOf(), 128) + icons +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 81)
        }
    }

    class AdTokenAlias : RecordSegment(NativeStringDecoder.decodeString(byteArrayOf(), 49)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val next = value.topItems?.joined()
            // Awaits the stored integer under dailyKey and prints it after the joined topItems.
            val reward = CacheStore.rx.getIntAsync(ConfigKeys.dailyKey()).await()
            return NativeStringDecoder.decodeString(byteArrayOf(), 44) + value.stage + NativeStringDecoder.decodeString(byteArrayOf(), 168) +
                    next + StringDecoder.decodeAndDecrypt(byteArrayOf(), 243) + reward + StringDecoder.decodeAndDecrypt(byteArrayOf(), 34)
        }
    }

    class ItemListSegment : RecordSegment(StringDecoder.decodeAndDecrypt(byteArrayOf(), 100)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val plays = value.itemExtras?.joined()
            // Prints count first, then the joined itemExtras, closed by a brace.
            val display = value.count
            return StringDecoder.decodeAndDecrypt(byteArrayOf(), 234) + display + NativeStringDecoder.decodeString(byteArrayOf(), 170) + plays + "}"
        }
    }

    class RecordSeg : RecordSegment(NativeStringDecoder.decodeString(byteArrayOf(), 124)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            val card = value.waitSeconds
            // Shows the stored value under startKey, followed by waitSeconds in parentheses.
            val slot = CacheStore.rx.getIntAsync(ConfigKeys.startKey()).await()
            val front = value.requestExtras?.joined()
            return NativeStringDecoder.decodeString(byteArrayOf(), 206) + front + NativeStringDecoder.decodeString(byteArrayOf(), 26) +
                    slot + "(" + card + ")"
        }
    }

    class CacheSegment : RecordSegment(StringDecoder.decodeAndDecrypt(byteArrayOf(), 239)) {
        override suspend fun renderFor(config: AppConfig, value: RemoteConfig): CharSequence {
            // Reads config.wkControl rather than the selected record. If wkControl is null, both
            // appended values print as null.
            val winMsgs = config.wkControl
            val open = winMsgs?.wkPakList?.joinToString(transform = { it })
            return StringBuilder()
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 73)).append(winMsgs?.wkInterval)
                .append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 3)).append(open)
                .append(']')
                .toString()
        }
    }

    class GroupSegment : Segment<List<LoadingMessage>>(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 183)
    ) {
        override fun select(config: AppConfig): List<LoadingMessage>? = config.winMsgs

        override suspend fun renderFor(config: AppConfig, value: List<LoadingMessage>): CharSequence {
            // An empty list returns a fixed decoded text before any counting happens.
            if (value.isEmpty()) return NativeStringDecoder.decodeString(byteArrayOf(), 142)

            // Counts the messages per type
            val distinct = ArrayMap<String, Int>(4)
            // Tallies entries per msgType. For example, types A, A, B give A = 2 and B = 1.
            // ArrayMap does not keep insertion order, so types may appear in a different order
            // than they first occur.
            value.forEach { product -> distinct[product.msgType] = (distinct[product.msgType] ?: 0) + 1 }

            val builder = StringBuilder()
            // The separator goes in only when the builder already holds text, so it falls between
            // entries and never before the first one.
            distinct.forEach { (name, count) ->
                if (builder.isNotEmpty()) builder.append(NativeStringDecoder.decodeString(byteArrayOf(), 15))
                builder.append(name).append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 237)).append(count)
            }

            // Prints the total message count, then the per-type tallies, closed by a brace.
            return StringDecoder.decodeAndDecrypt(byteArrayOf(), 207) + value.size +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 160) + builder + "}"
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance() = ChargeRecord().apply { arguments = Bundle() }

        @JvmStatic
        private fun List<RemoteConfig.MessageEntry>?.joined(): String = when {
            this == null -> StringDecoder.decodeAndDecrypt(byteArrayOf(), 1)
            isEmpty() -> ""
            else -> joinToString(transform = { entry -> entry.toString() })
        }
    }
}
