package app.ads.nativead.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.api.ValueConsumer
import app.banner.view.DialogSpec

/** Lays out a native ad's material (the [DialogSpec] item) in the app's own views. */
interface AdRenderer {
    fun createView(context: Context, container: ViewGroup, item: DialogSpec): View

    fun getView(): View?

    fun setView(view: View)

    /** Hands the views that take clicks to the item's network. */
    fun registerView(context: Context, container: ViewGroup, item: DialogSpec)

    /** Tells [consumer] once the ad's container is laid out on screen. */
    fun showConsumer(container: ViewGroup, consumer: ValueConsumer<Boolean?>)
}
