/*
 * Offers a lifecycle-event hook and View extensions. runOnLifecycleEvent either subscribes a
 * handler that runs the callback once the event's task succeeds or fails, or runs it at once. The
 * View helpers set and read a Boolean tag, list ancestors, read the click listener by reflection
 * and look up the id name.
 */
package app.view.lifecycle.helpers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.descriptor.table.TaskRequest
import com.jni.strings.NativeStringDecoder
import app.crypt.strings.StringDecoder
import com.gallaren.treasure.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 运行在生命周期事件上
 */
fun runOnLifecycleEvent(
    owner: LifecycleOwner,
    listenEvent: String,
    callback: () -> Unit
) {
    // 是否已经注册过订阅者
    if (SubscriptionManager.getInstance().isRegistered(listenEvent)) {
        // The callback waits for the event's outcome and runs on both success and failure.
        SubscriptionManager.getInstance().registerSubscriber(
            owner,
            listenEvent,
            object : DefaultEventHandler() {
                override fun onSuccess(task: TaskRequest) {
                    // Each call builds a new MainScope, so the callback runs on the main
                    // dispatcher.
                    MainScope().launch { callback() }
                }

                override fun onFailure(task: TaskRequest) {
                    MainScope().launch { callback() }
                }
            })

    } else {
        // 移除当前订阅者
        SubscriptionManager.getInstance().unregisterSubscriber(
            owner,
            listenEvent,
            DefaultEventHandler()
        )
        // Here the callback runs right away on the calling thread.
        callback()
    }

}

/**
 * 判断View是否打过标记
 */
fun View.isTagged(): Boolean {
    // A missing or non-Boolean tag counts as untagged.
    return getTag(R.id.wbe) as? Boolean ?: false
}

/**
 * 遍历父容器
 */
fun View.getParentGroups(): List<ViewGroup> {
    val parents = mutableListOf<ViewGroup>()
    // Ancestors are listed nearest first, and the walk stops at the first parent that is not a
    // ViewGroup.
    var parent = this.parent as? ViewGroup
    while (parent != null) {
        parents.add(parent)
        parent = parent.parent as? ViewGroup
    }
    return parents
}

/**
 * View拿点击Listener
 */
val View.clickListener: View.OnClickListener?
    get() {
        var result: View.OnClickListener? = null
        try {
            val listenerInfoField =
                View::class.java.getDeclaredField(NativeStringDecoder.decode(byteArrayOf(), 165))
            listenerInfoField.isAccessible = true
            // If this is null, the `!!` throws, the catch below handles it, and the getter returns
            // null.
            val listenerInfo: Any = listenerInfoField.get(this)!!
            val clickListenerField = listenerInfo.javaClass
                .getDeclaredField(NativeStringDecoder.decode(byteArrayOf(), 236))
            clickListenerField.isAccessible = true
            val clickListener = clickListenerField.get(listenerInfo)
            result = clickListener as? View.OnClickListener
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

/**
 * 获取Id名字
 */
val View.resourceName: String
    get() {
        val resources = this.context.resources
        return try {
            val id = this.id
            // A view with no resource entry, such as one with NO_ID, throws here and gets the
            // fallback string.
            resources.getResourceEntryName(id)
        } catch (e: Exception) {
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 163)
        }
    }

/**
 * 设置View的标签
 */
fun View.setTagged() {
    // This uses the same key that isTagged reads.
    this.setTag(R.id.wbe, true)
}
