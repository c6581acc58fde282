/*
 * Builds countdown views from menu items, positions each one in a container by its start and top
 * margins, and passes clicks to one listener. Each view is stored with its item in a holder, in
 * the order added, so index lookups follow that order.
 */
package app.ui.menu

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.countdown.view.CountdownView
import app.crypt.strings.StringDecoder
import app.feature.home.menu.model.MenuItem
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class MenuView(private val owner: LifecycleOwner) : androidx.lifecycle.LifecycleObserver {
    /**
     * Grows across every addItems call and is never reset here, so indexes keep counting past
     * earlier batches.
     */
    private val items = mutableListOf<ItemHolder>()
    private val clickTimes = hashMapOf<String, Long>()
    private var container : ViewGroup? = null
    private var listener : OnItemClickListener? = null

    init {
        registerLifecycle()
    }

    private fun registerLifecycle() {
        owner.lifecycle.addObserver(this)
    }

    fun setOnItemClickListener(l: OnItemClickListener) {
        listener = l
    }

    /**
     * Applies to every view added so far, including views from earlier addItems calls.
     */
    fun enableAnimations() {
        for (holder in items) {
            holder.view.setAnimEnabled(true)
        }
    }

    /**
     * The container argument is used directly; the nullable container field is not set here.
     */
    fun addItems(container: ViewGroup, items: List<MenuItem>) {
        for ((i, item) in items.withIndex()) {
            val view = CountdownView(
                container.context, type = item.type
            )
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            view.setContent(item.content)
            // Logs the item's start and top margins before they are applied.
            Log2.logFatalWithTag(
                NativeStringDecoder.decodeString(byteArrayOf(), 47),
                NativeStringDecoder.decodeString(byteArrayOf(), 22) + item.marginStart + StringDecoder.decodeAndDecrypt(byteArrayOf(), 81) + item.marginTop
            )
            lp.marginStart = item.marginStart
            lp.topMargin = item.marginTop
            view.layoutParams = lp
            // The index sent is the position within this call's list only. If you add 3 items and
            // then 2, the fourth view reports 0, while getItem(3) returns it.
            view.setOnClickListener { v ->
                listener?.run {
                    onItemClick(i, view)
                }
            }

            this.items.add(ItemHolder(view, item))
            container.addView(view)
            view.setAnimEnabled(true)
        }
    }

    /**
     * An index at or past the size gives null, but a negative index reaches the list lookup, which
     * throws IndexOutOfBoundsException.
     */
    fun getItem(index: Int) : ItemHolder? {
       if (index >= items.size) {
           return null
       }
        return items[index]
    }

    private fun isItemEnabled(view: CountdownView) : Boolean {
        return false
    }

    fun clearItemAt(index: Int) {
        if (index >= items.size || index < 0) return

        items[index].view
        items[index].item
    }

    companion object {
        private const val animDelayMillis = 120L
        @JvmField
        val textOne = StringDecoder.decodeAndDecrypt(byteArrayOf(), 154)
        @JvmField
        val textTwo = StringDecoder.decodeAndDecrypt(byteArrayOf(), 56)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun OnDestroy() {

    }

    interface OnItemClickListener {
        fun onItemClick(index: Int, view: CountdownView)
    }

    data class ItemHolder(
        val view: CountdownView,
        val item: MenuItem
    )
}
