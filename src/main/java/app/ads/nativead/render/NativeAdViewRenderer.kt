/*
 * Fills a native ad layout from a DialogSpec and records which views belong to it. createView asks
 * the subclass for the root view. For each optional view the subclass supplies, it stores the view
 * id in the item's extras under a decoded key, copies the item's text or image into the view and
 * appends the view to registerViews. registerView later hands that same list, with the container,
 * to the item's viewGroupMap, so createView must run first. The built view is held only through a
 * soft reference, and showConsumer reports once the container has been laid out.
 */
package app.ads.nativead.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ads.api.PairConsumer
import app.ads.api.ValueConsumer
import com.bumptech.glide.Glide
import app.banner.view.DialogSpec
import app.crypt.strings.codec.impl.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.lang.ref.SoftReference

abstract class NativeAdViewRenderer : AdRenderer {
    open val layoutId: Int
        get() = 0
    private var viewRef: SoftReference<View>? = null
    open val logoView: ImageView?
        get() = null
    open val mediaContainer: ViewGroup?
        get() = null
    open val titleView: TextView?
        get() = null
    open val descView: TextView?
        get() = null
    open val actionButtonView: TextView?
        get() = null
    open val iconView: ImageView?
        get() = null
    open val closeView: View?
        get() = null
    open val markView: View?
        get() = null
    /**
     * Rebuilt on every createView call. registerView hands over this same list object rather than
     * a copy.
     */
    private val registerViews: MutableList<View> =
        ArrayList<View>()

    abstract fun getRoot(
        context: Context,
        container: ViewGroup?,
        item: DialogSpec
    ): View

    override fun createView(
        context: Context,
        container: ViewGroup,
        item: DialogSpec
    ): View {
        // Cleared first so that views from an earlier call are not registered again.
        registerViews.clear()
        // The optional view properties are read only after this returns, so they can refer to
        // views inside the root it built.
        val root = getRoot(context, container, item)
        item.putExtra(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 180),
            layoutId
        )

        val mediaContainer = mediaContainer
        if (mediaContainer != null) {
            registerViews.add(mediaContainer)
            item.putExtra(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 116),
                mediaContainer.id
            )
            mediaContainer.removeAllViews()

            // A view that still has a parent cannot be added elsewhere, because addView would
            // throw IllegalStateException. The anchor's current parent is therefore emptied before
            // the anchor moves into the media container.
            val parent = item.anchor.getParent()
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }
            mediaContainer.addView(item.anchor)
        }

        val titleView = titleView
        if (titleView != null) {
            registerViews.add(titleView)
            item.putExtra(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 30),
                titleView.id
            )
            titleView.text = item.title
        }

        val descView = descView
        if (descView != null) {
            registerViews.add(descView)
            item.putExtra(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 242),
                descView.id
            )
            descView.text = item.subtitle
        }

        val actionButtonView = this.actionButtonView
        if (actionButtonView != null) {
            registerViews.add(actionButtonView)
            item.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 154), actionButtonView.id)
            actionButtonView.text = item.actionLabel
        }

        val iconView = iconView
        if (iconView != null) {
            registerViews.add(iconView)
            item.putExtra(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 236),
                iconView.id
            )
            Glide.with(iconView)
                .load(item.description).into(iconView)
        }

        val logoView = logoView
        if (logoView != null) {
            registerViews.add(logoView)
            item.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 161), logoView.id)

            val logo = item.icon
            // A recycled bitmap cannot be drawn. When the logo is null or recycled, the view keeps
            // whatever visibility its layout gave it.
            if (logo != null && !logo.isRecycled) {
                logoView.visibility = View.VISIBLE
                logoView.setImageBitmap(logo)
            }
        }

        val markView = markView
        if (markView != null) {
            registerViews.add(markView)
            item.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 89), markView.id)
            // The view is shown only when the item's label equals the decoded string. Any other
            // value, null included, hides it with GONE so it takes no space.
            if (NativeStringDecoder.decodeString(byteArrayOf(), 84) == item.label) {
                markView.visibility = View.VISIBLE
            } else {
                markView.visibility = View.GONE
            }
        }

        // The item's listener is read at click time, so a clickListener set after createView still
        // gets the click. With none set, the click does nothing.
        closeView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != item.clickListener) {
                    item.clickListener!!.onClick(v)
                }
            }
        })
        return root
    }

    override fun getView(): View? {
        val ref = viewRef
        // Returns null before setView is called, or once the soft reference has been cleared under
        // memory pressure.
        return ref?.get()
    }

    override fun setView(view: View) {
        viewRef = SoftReference(view)
    }

    override fun registerView(context: Context, container: ViewGroup, item: DialogSpec) {
        val viewGroupMap = item.viewGroupMap
        viewGroupMap?.accept(container, registerViews)
    }

    override fun showConsumer(
        container: ViewGroup,
        consumer: ValueConsumer<Boolean?>
    ) {
        // Report right away when already laid out, otherwise after the next layout pass
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            consumer.accept(true)
            return
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before reporting, so the consumer is called only
                    // once, on the first layout change. Either way the consumer only ever receives
                    // true.
                    v.removeOnLayoutChangeListener(this)
                    consumer.accept(true)
                }
            })
        }
    }

    companion object {
        private val TAG: String =
            NativeStringDecoder.decodeString(byteArrayOf(), 115)
    }
}
