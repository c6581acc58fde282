/*
 * Shows a full-screen dialog whose look depends on a ratio passed in through create. At view
 * creation it logs an event, then starts expanded when the ratio is at least THRESHOLD and
 * collapsed otherwise. setExpanded is the only place that restyles the dividers and swaps the
 * icons, and every click handler goes through it or dismisses. Tapping primaryText reads
 * startIcon's visibility to tell which state is showing, reports PRIMARY or SECONDARY to
 * dismissCallback, and closes the dialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.databinding.layout2.JdvLayoutBinding
import app.shape.model.ShapeType
import app.selrevex.WithdrawChannelRequest
import app.events.impl.DefaultEventHandler
import app.shape.GradientShape
import app.storage.kv.ToastUtil
import app.subscriptions.impl.SubscriptionManager
import app.ui.base.BaseBindingDialogFragment
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder

class ExpandableDialog : BaseBindingDialogFragment<JdvLayoutBinding>() {

    /**
     * Drives the starting state and whether actionIcon may expand. It stays 0f, which is below
     * THRESHOLD, unless it is set through create, so a dialog built directly opens collapsed.
     */
    private var ratio: Float = 0f

    companion object {
        /**
         * The comparison is inclusive: a ratio of 0.1 expands, while 0.09 stays collapsed.
         */
        private const val THRESHOLD: Float = 0.1f

        /**
         * Builds the fragment first and then assigns the ratio inside apply, before any view
         * exists, so onViewCreated already sees the value.
         */
        fun create(ratio: Float): ExpandableDialog {
            return ExpandableDialog().apply { this.ratio = ratio }
        }

    }

    /**
     * Width and height both match the parent, so the dialog covers the whole window.
     */
    override val width: Int = WindowManager.LayoutParams.MATCH_PARENT

    override val height: Int = WindowManager.LayoutParams.MATCH_PARENT


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventName = StringDecoder.decodeAndDecrypt(byteArrayOf(), 45)
        EventBridge.logEvent(
            eventName, emptyMap()
        )

        val binding = this.binding
        // Picks the starting state, for example 0.05 gives collapsed and 0.25 gives expanded.
        if (ratio >= THRESHOLD) {
            setExpanded(true)
        } else {
            setExpanded(false)
        }

        // Collapses no matter what the ratio is, so the user can always fall back to the second
        // option.
        binding.badgeIcon.setOnClickListener {
            setExpanded(false)
        }

        binding.leadingIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The first option can only be selected once the ratio reaches the threshold.
        binding.actionIcon.setOnClickListener {
            if (ratio >= THRESHOLD) {
                setExpanded(true)
            } else {
                // Below the threshold the state is left unchanged and only a toast is shown.
                ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 236))
            }
        }

        binding.primaryText.setOnClickListener {
            // startIcon is visible only after setExpanded(true), so this check reads the option
            // currently on screen.
            if (binding.startIcon.isVisible) {
                EventBridge.logEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 167),
                    mapOf(
                        NativeStringDecoder.decodeString(byteArrayOf(), 189) to
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 198)
                    )
                )
                // If no callback is set, the safe call skips the notification, but the dialog
                // still closes below.
                dismissCallback?.onViewBound(this, WithdrawChannelRequest.PRIMARY)
            } else {
                EventBridge.logEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 62),
                    mapOf(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 237) to
                            NativeStringDecoder.decodeString(byteArrayOf(), 215)
                    )
                )
                dismissCallback?.onViewBound(this, WithdrawChannelRequest.SECONDARY)
            }
            // Runs after either branch, so each tap on primaryText ends the dialog.
            dismissAllowingStateLoss()
        }

        // Attaches subscription content inside backgroundFrame, with a DefaultEventHandler
        // handling its events.
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 15),
            createViewGroupHost(binding.backgroundFrame),
            null,
            DefaultEventHandler()
        )


    }

    /**
     * Mirrors the two states. Expanded gives dividerOne a stroke and dividerTwo a solid fill,
     * shows endIcon and startIcon, and hides moreIcon and checkIcon. Collapsed does the reverse.
     * Both states use the same 12f corner radius, and new drawables are built on every call.
     */
    private fun setExpanded(expanded: Boolean) {
        val binding = this.binding
        if (expanded) {
            binding.dividerOne.background = GradientShape.create(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setStroke(StringDecoder.decodeAndDecrypt(byteArrayOf(), 239), 3f)
            }.build()

            binding.endIcon.visibility = View.VISIBLE
            binding.startIcon.visibility = View.VISIBLE

            binding.dividerTwo.background = GradientShape.create(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setSolidColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 22))
            }.build()

            binding.moreIcon.visibility = View.GONE
            binding.checkIcon.visibility = View.GONE

        } else {
            binding.dividerOne.background = GradientShape.create(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setSolidColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 25))
            }.build()

            binding.endIcon.visibility = View.GONE
            binding.startIcon.visibility = View.GONE

            binding.dividerTwo.background = GradientShape.create(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setStroke(StringDecoder.decodeAndDecrypt(byteArrayOf(), 203), 3f)
            }.build()
            binding.moreIcon.visibility = View.VISIBLE
            binding.checkIcon.visibility = View.VISIBLE
        }
    }
}
