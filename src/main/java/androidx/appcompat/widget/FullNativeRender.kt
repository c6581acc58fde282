/*
 * Builds a vertical, centred LinearLayout from a DialogSpec and remembers it as the view to
 * register. The layout holds an image row only when the spec has an icon, then one text row each
 * for the title, description and action label. registerView gives that view the spec's click
 * listener and hands the container and view to the spec's viewGroupMap. showConsumer reports
 * whether the container is visible once queued work has run.
 */
package androidx.appcompat.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.api.ValueConsumer
import app.ads.nativead.render.AdRenderer
import app.banner.view.DialogSpec

/** Lays out a native ad over the whole screen: its image, title, description and action. */
class FullNativeRender : AdRenderer {
    private var view: View? = null

    override fun createView(context: Context, container: ViewGroup, item: DialogSpec): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // The image row is skipped when the icon is null, so the layout has three or four
            // children.
            item.icon?.let { addView(ImageView(context).apply { setImageBitmap(it) }) }
            // All three text rows are added even when a text is null, in which case that TextView
            // shows nothing.
            for (text in listOf(item.title, item.description, item.actionLabel)) addView(TextView(context).apply { this.text = text })
            // createView stores its result, so a later registerView acts on this layout unless
            // setView has replaced it.
            view = this
        }

    override fun getView(): View? = view

    override fun setView(view: View) {
        this.view = view
    }

    override fun registerView(context: Context, container: ViewGroup, item: DialogSpec) {
        // Returns before doing anything when neither createView nor setView has run.
        val shown = view ?: return
        shown.setOnClickListener(item.clickListener)
        item.viewGroupMap?.accept(container, listOf(shown))
    }

    override fun showConsumer(container: ViewGroup, consumer: ValueConsumer<Boolean?>) {
        // The check is posted so it runs after the container's pending layout pass. isShown is
        // true only when the container and all its ancestors are visible and it is attached to a
        // window.
        container.post { consumer.accept(container.isShown) }
    }
}
