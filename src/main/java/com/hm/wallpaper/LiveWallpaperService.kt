package com.hm.wallpaper

import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.impl.StringDecoder
import app.log.core.Log2
import app.databinding.mapper9.WallpaperController
import app.wallpaper.live.core.preview.PreviewTouchHandler
import com.jni.strings.NativeStringDecoder

class LiveWallpaperService : WallpaperService() {

    private val renderer: Log2.TagLogger
        get() = Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 63))

    override fun onCreateEngine(): Engine {
        return RenderEngine()
    }

    inner class RenderEngine : Engine() {
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            val bridge = WallpaperController
            bridge.markWallpaperActive()

            renderer.verboseMessage(StringDecoder.decode(byteArrayOf(), 98) + isPreview + "]")

            if (isPreview) {
                EventBridge.logEvent(
                    StringDecoder.decode(byteArrayOf(), 77),
                    mapOf(
                        NativeStringDecoder.decode(byteArrayOf(), 97)
                                to
                                StringDecoder.decode(byteArrayOf(), 45)
                    )
                )

                EventBridge.logEvent(
                    StringDecoder.decode(byteArrayOf(), 138),
                    mapOf(
                        NativeStringDecoder.decode(byteArrayOf(), 29)
                                to
                                bridge.currentBridge()?.selected.toString(),
                        StringDecoder.decode(byteArrayOf(), 192)
                                to
                                bridge.currentBridge()?.description.toString(),
                    )
                )

                val canvas = holder?.lockCanvas() ?: return
                bridge.currentBridge()?.overlay?.let { drawable ->
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
                holder.unlockCanvasAndPost(canvas)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            renderer.verboseMessage(NativeStringDecoder.decode(byteArrayOf(), 208))
            WallpaperController.reportWallpaperStatus(this@LiveWallpaperService)
        }

        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            event ?: return
            PreviewTouchHandler.dispatchTouch(event, this@LiveWallpaperService) {
                val canvas = surfaceHolder?.lockCanvas() ?: return@dispatchTouch

                WallpaperController.currentBridge()?.loadWallpaper(this@LiveWallpaperService)?.let { overlay ->
                    overlay.setBounds(0, 0, canvas.width, canvas.height)
                    overlay.draw(canvas)
                }

                WallpaperController.currentBridge()?.image?.draw(canvas)

                if (WallpaperController.currentBridge()?.enabled == true) {
                    WallpaperController.currentBridge()?.background?.let { background ->
                        WallpaperController.currentBridge()?.getBackgroundBounds(
                            this@LiveWallpaperService
                        )?.let { bounds ->
                            background.bounds = bounds
                        }
                        background.draw(canvas)
                    }
                }

                surfaceHolder?.unlockCanvasAndPost(canvas)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            val shouldRender = isVisible && WallpaperController.isWallpaperSelected(this@LiveWallpaperService)
            renderer.verboseMessage(StringDecoder.decode(byteArrayOf(), 188) + shouldRender + "]")

            if (shouldRender) {
                val canvas = surfaceHolder?.lockCanvas() ?: return

                WallpaperController.currentBridge()?.loadWallpaper(this@LiveWallpaperService)?.let { drawable ->
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }

                WallpaperController.currentBridge()?.image?.let { drawable ->
                    drawable.bounds = WallpaperController.currentBridge()?.getImageBounds(
                        this@LiveWallpaperService
                    )!!
                    drawable.draw(canvas)
                }

                if (WallpaperController.currentBridge()?.enabled == true) {
                    WallpaperController.currentBridge()?.background?.let { drawable ->
                        drawable.bounds = WallpaperController.currentBridge()?.getBackgroundBounds(
                            this@LiveWallpaperService
                        )!!
                        drawable.draw(canvas)
                    }
                }

                surfaceHolder?.unlockCanvasAndPost(canvas)
            }
        }
    }
}
