/*
 * Registers an SDK startup hook whose only working step runs in debug builds: it looks up a
 * wallpaper configuration through the route registry, builds a preview view from it, labels the
 * view from manifest meta-data and binds it to the wallpaper controller. It then observes the
 * bootstrap status, and whenever a false status arrives it fetches an image url from the bootstrap
 * and loads it with Glide into the preview. A click on the preview logs events, flushes, and sets
 * the controller's bridge state to false.
 */
package com.gallaren.startup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.feature.config.WallpaperConfig
import com.report.flush.Flusher
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.ads.impl.init.SdkInitializer
import app.binding.cache.ManifestMetaReader
import app.cache.monitor.EventBridge
import app.config.RouteRegistry
import com.crypt.text.codec.strings.StringDecoder
import app.databinding.mapper9.WallpaperController
import app.log.core.Log2
import app.startup.config.SdkBootstrap
import app.wallpaper.preview.WallpaperPreview
import com.jni.strings.NativeStringDecoder

class StartupInitializer : SdkInitializer {

    /**
     * Priority is fixed at 1; initOnCreate, initWithPriority, initWithContext and initSdk are all
     * empty, so every piece of work happens in initDebug.
     */
    override fun getPriority(): Int = 1

    override fun initOnCreate(app: Application) {
    }

    override fun initWithPriority(app: Application, priority: Int) {
    }


    override fun initWithContext(app: Application, base: Context, isDebug: Boolean) {
    }

    override fun initSdk(app: Application) {
    }

    override fun initDebug(app: Application, isDebug: Boolean) {
        // Non-debug runs stop here, so nothing below is reached unless isDebug is true.
        if (!isDebug) return
        // A null result returns early, but a non-null result that is not a WallpaperConfig throws
        // ClassCastException, because this cast is not the safe as? form.
        val config = RouteRegistry.navigate(
            StringDecoder.decode(byteArrayOf(), 139)
        ) as WallpaperConfig? ?: return
        val view = WallpaperPreview.Builder(app)
            .withOverlay(config.overlay)
            .withImage(config.image)
            .withClickListener { trackClick(it) }
            .build()

        // The meta-data value read from the manifest becomes the label; when the reader returns
        // null, the decoded fallback is used instead.
        val name = ManifestMetaReader.readMetaData(
            app,
            NativeStringDecoder.decode(byteArrayOf(), 86),
            StringDecoder.decode(byteArrayOf(), 236)
        ) ?: NativeStringDecoder.decode(byteArrayOf(), 73)

        view.label = name
        // bindBridge completes before the status observer is attached, so it has already run when
        // the first status value reaches loadSplashImage.
        WallpaperController.bindBridge(view)
        // observeForever has no lifecycle owner, so the observer stays active until it is removed.
        // LiveData also delivers the current value at once if one is set, and every value re-runs
        // loadSplashImage.
        SdkBootstrap.instance.statusLiveData.observeForever { success ->
            loadSplashImage(app, view, success)
        }
    }

    companion object {

        private val cacheKey = NativeStringDecoder.decode(byteArrayOf(), 97)
        /**
         * Runs on each preview click, and the clicked view argument is not read. It logs a tagged
         * message, then two events; the second carries the bound bridge's label, or the text
         * "null" when currentBridge() or its label is null, since toString() on null yields that.
         */
        private fun trackClick(view: View) {
            Log2.fatalWithTag(
                NativeStringDecoder.decode(byteArrayOf(), 22),
                StringDecoder.decode(byteArrayOf(), 251))
            EventBridge.logEvent(
                NativeStringDecoder.decode(byteArrayOf(), 208),
                mapOf(NativeStringDecoder.decode(byteArrayOf(), 158) to NativeStringDecoder.decode(byteArrayOf(), 238))
            )

            val controller = WallpaperController
            EventBridge.logEvent(
                StringDecoder.decode(byteArrayOf(), 126),
                mapOf(NativeStringDecoder.decode(byteArrayOf(), 133) to controller.currentBridge()?.label.toString())
            )
            // flush is called only after both logEvent calls, and then the bridge state is set to
            // false.
            Flusher.flush()
            controller.applyBridgeState(false)
        }

        private fun loadSplashImage(
            app: Application,
            view: WallpaperPreview,
            isStarted: Boolean
        ) {
        // Only a false status goes on to load an image; true returns at once.
        if (isStarted) {
            return
        }

            val sdk = SdkBootstrap.instance
            val url = sdk.decodeString(StringDecoder.decode(byteArrayOf(), 11))
            // An empty url skips loading entirely, so the view keeps the overlay taken from the
            // config.
            if (url.isNotEmpty()) {
                Glide.with(app)
                    .load(url)
                    .into(object : CustomTarget<Drawable>() {
                        // Called when Glide delivers the drawable. onLoadCleared ignores the
                        // placeholder, so the overlay set here stays on the view after the request
                        // is cleared.
                        override fun onResourceReady(res: Drawable, transition: Transition<in Drawable>?) {
                            Log2.fatalWithTag(
                                NativeStringDecoder.decode(byteArrayOf(), 40),
                                StringDecoder.decode(byteArrayOf(), 85)
                            )
                            view.overlay = res
                            // The label becomes the url text after the last occurrence of the
                            // first delimiter and before the last occurrence of the second; if
                            // either delimiter is absent, that step keeps the whole string, as
                            // Kotlin's default.
                            view.label = (
                                url.substringAfterLast(NativeStringDecoder.decode(byteArrayOf(), 65))
                                    .substringBeforeLast(NativeStringDecoder.decode(byteArrayOf(), 193))
                            )
                            view.selected = true

                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

}
