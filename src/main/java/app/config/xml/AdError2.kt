/*
 * Loads an XML resource into a flat list of name/text entries plus a map keyed by name. Subclasses
 * supply the root tag and the input stream, and create returns a loader that reads from assets.
 * load opens the stream, moves to the first start tag and hands it to parseEntries, which keeps
 * each direct child of the root as one entry and skips deeper elements through skipElement. The
 * entries getter calls load whenever the list is empty, while getValue only reads the map from the
 * last successful load.
 */
package app.config.xml

import android.content.Context
import app.base.AppContext
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * XML 配置文件加载基类。
 *
 * 负责加载、解析指定格式的 XML 资源，并提供便捷查询接口。
 * 子类需提供 XML 根标签 [rootTag]，并可自定义输入流来源。
 */
abstract class AdError2 {

    /** 单条 XML 条目数据结构 */
    data class XmlEntry(
        var name: String,   // 标签名称
        var text: String    // 标签文本内容
    )

    /** 所有条目列表（全部数据） */
    private var _entries: List<XmlEntry> = ArrayList()

    /** 按 name 存储，快速查询 */
    private val entriesByName = HashMap<String, XmlEntry>(16)

    /** XML 根标签，必须由子类实现 */
    abstract val rootTag: String

    /** 打开 XML 文件的输入流（可自定义来源，如 assets） */
    abstract fun openStream(): InputStream

    /** 上下文，子类可直接使用 */
    val context: Context
        get() = AppContext.application


    /**
     * 快速根据默认路径创建一个 XML 加载器（自动从 assets 加载）
     */
    companion object {
        @JvmStatic
        fun create(assetPath: String, rootTag: String): AdError2 {
            return AssetXmlLoader(assetPath, rootTag)
        }
    }

    /** 从 assets 目录加载 XML 的实现 */
    class AssetXmlLoader(
        private val assetPath: String,
        override val rootTag: String
    ) : AdError2() {
        /**
         * Each call opens a fresh stream, and load closes it through use.
         */
        override fun openStream(): InputStream = context.assets.open(assetPath)
    }

    /** 跳过当前标签及其全部子元素 */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun skipElement(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
        // Depth counts open tags, so the loop stops on the matching end tag: for <a><b/></a>,
        // depth goes 1, 2, 1, 0.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }

    /**
     * 解析 XML 数据
     * 仅解析 <name, text> 格式
     */
    private fun parseEntries(parser: XmlPullParser): List<XmlEntry> {
        // Throws XmlPullParserException unless the parser sits on the rootTag start tag.
        parser.require(XmlPullParser.START_TAG, null, rootTag)
        val result = mutableListOf<XmlEntry>()
        var entry: XmlEntry? = null

        // 循环读完整个根标签
        while (true) {
            // 根标签结束，跳出
            if (parser.next() == XmlPullParser.END_TAG && parser.name == rootTag) break
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    // Skipping a nested child also consumes its end tag, so that tag cannot close
                    // the outer entry early.
                    if (entry != null) skipElement(parser)  // 如果已有 entry，跳过嵌套元素
                    else entry = XmlEntry(parser.name, "")  // 新建当前标签对象
                }

                XmlPullParser.END_TAG -> {
                    // 标签结束，保存当前条目并重置
                    if (entry != null) result.add(entry)
                    // Whitespace between sibling entries is dropped, because the text case below
                    // only writes while an entry is open.
                    entry = null
                }

                // A later text event replaces an earlier one: <a>x<b/>z</a> gives text "z". An
                // element with no text keeps "".
                XmlPullParser.TEXT -> entry?.text = parser.text ?: ""
            }
        }
        return result
    }

    /** 根据标签名称查询文本内容 */
    fun getValue(name: String): String {
        // A missing name, or a call made before any load, returns "".
        val entry = entriesByName.get(name)
        if (entry != null) {
            return entry.text
        }
        return "";
    }

    /** 获取全部条目（若未加载则尝试加载） */
    val entries: List<XmlEntry>
        get() {
            // An empty list, whether from a failed load or a file with no entries, causes a new
            // load attempt on every access.
            if (_entries.isEmpty()) {
                try {
                    load()
                } catch (e: Exception) {
                    // 加载失败
                    Log2.error(e, StringDecoder.decodeAndDecrypt(byteArrayOf(), 111) + rootTag + StringDecoder.decodeAndDecrypt(byteArrayOf(), 213))
                }
            }
            // After a logged failure this is still the earlier list, which is empty.
            return _entries
        }

    /** 执行 XML 加载操作 */
    fun load() {
        // 初始化 XML 解析器
        val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
        val parser: XmlPullParser = factory.newPullParser()
        // Turns off one parser feature, named by a string decoded at runtime, before input is set.
        parser.setFeature(StringDecoder.decodeAndDecrypt(byteArrayOf(), 156), false)
        // 使用 use 确保资源自动关闭
        openStream().use { ins ->
            InputStreamReader(ins, StringDecoder.decodeAndDecrypt(byteArrayOf(), 74)).use {
                parser.setInput(it)
                // 首先跳到根节点
                while (parser.next() != XmlPullParser.START_TAG) {
                }
                // Parsing runs outside the lock; only the swap of the results is synchronized.
                val loaded = parseEntries(parser)
                synchronized(this) {
                    _entries = loaded
                    // 构建 name → entry 映射
                    entriesByName.clear()
                    for (e in loaded) {
                        // With duplicate names the list keeps every entry, but the map holds only
                        // the last one.
                        entriesByName[e.name] = e
                    }
                }
            }
        }
    }
}
