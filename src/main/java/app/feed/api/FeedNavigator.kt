/*
 * Provides a single entry point for the feed's widget and fragment operations. Callers take the
 * one FeedNavigator from getInstance() and call WidgetFragmentHost methods on it. Each method
 * passes its arguments and callback unchanged to the host from getOrCreate(), and create()
 * supplies that host as a FragmentRouter. loadAllItems and createFragmentByName also log a warning
 * first.
 */
package app.feed.api

import androidx.fragment.app.Fragment
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.impl.LazyHolder
import app.crypt.strings.StringDecoder
import app.asset.crypto.LogUtil
import app.feed.api.model.ChannelMessage

class FeedNavigator private constructor() : LazyHolder<WidgetFragmentHost>(), WidgetFragmentHost {
    
    companion object {
        /**
         * lazy uses its default synchronized mode, so the private constructor runs only once, even
         * if several threads call getInstance() first.
         */
        private val instanceLazy = lazy { FeedNavigator() }
        
        @JvmStatic
        fun getInstance(): FeedNavigator {
            return instanceLazy.value
        }

        @JvmField
        val TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 75)
    }

    /**
     * This is the only place a concrete host is built, so the returned type decides where every
     * forwarded call lands.
     */
    override fun create(): WidgetFragmentHost {
        return FragmentRouter()
    }

    override fun isSupported(): Boolean {
        return getOrCreate().isSupported()
    }
    
    override fun hasCustomWidget(): Boolean {
        return getOrCreate().hasCustomWidget()
    }
    
    override fun hasLegacyWidget(): Boolean {
        return getOrCreate().hasLegacyWidget()
    }
    
    override fun checkWidgetPermission(callback: ValueConsumer<Boolean>) {
        getOrCreate().checkWidgetPermission(callback)
    }
    
    override fun loadItems(page: Int, callback: ValueConsumer<Result2<List<Any>>>) {
        getOrCreate().loadItems(page, callback)
    }

    override fun loadPageItems(page: Int, callback: ValueConsumer<Result2<List<ChannelMessage>>>) {
        getOrCreate().loadPageItems(page, callback)
    }
    
    override fun addFragmentItem(item: ChannelMessage, priority: Int, callback: ValueConsumer<Result2<List<Any>>>) {
        getOrCreate().addFragmentItem(item, priority, callback)
    }
    
    override fun loadAllItems(callback: ValueConsumer<Result2<List<Any>>>) {
        // The warning is written before the call is forwarded, so it still appears if the host
        // then fails.
        LogUtil.logWarn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 73),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 173)
        )
        getOrCreate().loadAllItems(callback)
    }

    override fun createFragmentByName(mode: String, type: String): Fragment? {
        LogUtil.logWarn(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 147),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 212)
        )
        return getOrCreate().createFragmentByName(mode, type)
    }

    override fun createFragment(mode: Int, type: String): Fragment? {
        return getOrCreate().createFragment(mode, type)
    }
}
