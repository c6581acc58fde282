package app.dialog2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.databinding.layout2.JdvLayoutBinding
import app.drawable.ShapeType
import app.selrevex.WithdrawChannelRequest
import app.events.impl.DefaultEventHandler
import app.shape.GradientShape
import app.storage.kv.ToastUtil
import app.subscriptions.impl.SubscriptionManager
import app.ui.base.BaseBindingDialogFragment
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder

class ExpandableDialog : BaseBindingDialogFragment<JdvLayoutBinding>() {

    private var ratio: Float = 0f

    companion object {
        private const val THRESHOLD: Float = 0.1f

        fun create(ratio: Float): ExpandableDialog {
            return ExpandableDialog().apply { this.ratio = ratio }
        }

    }

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventName = StringDecoder.decodeAndDecrypt(byteArrayOf(), 45)
        EventBridge.logEvent(
            eventName
        )

        val binding = this.binding
        if (ratio >= THRESHOLD) {
            setExpanded(true)
        } else {
            setExpanded(false)
        }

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
                ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 236))
            }
        }

        binding.primaryText.setOnClickListener {
            if (binding.startIcon.isVisible) {
                EventBridge.logEventWithParams(
                    NativeStringDecoder.decodeString(byteArrayOf(), 167),
                    mapOf(
                        NativeStringDecoder.decodeString(byteArrayOf(), 189) to
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 198)
                    )
                )
                resultListener?.onResult(this, WithdrawChannelRequest.PRIMARY)
            } else {
                EventBridge.logEventWithParams(
                    NativeStringDecoder.decodeString(byteArrayOf(), 62),
                    mapOf(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 237) to
                            NativeStringDecoder.decodeString(byteArrayOf(), 215)
                    )
                )
                resultListener?.onResult(this, WithdrawChannelRequest.SECONDARY)
            }
            dismissAllowingStateLoss()
        }

        SubscriptionManager.getInstance().subscribeWithCallbacks(
            owner = this,
            key = StringDecoder.decodeAndDecrypt(byteArrayOf(), 15),
            viewHost = createViewGroupHost(binding.backgroundFrame),
            callback = null,
            handler = DefaultEventHandler()
        )


    }

    private fun setExpanded(expanded: Boolean) {
        val binding = this.binding
        if (expanded) {
            binding.dividerOne.background = GradientShape.createBuilder(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setStroke(StringDecoder.decodeAndDecrypt(byteArrayOf(), 239), 3f)
            }.build()

            binding.endIcon.visibility = View.VISIBLE
            binding.startIcon.visibility = View.VISIBLE

            binding.dividerTwo.background = GradientShape.createBuilder(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setSolidColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 22))
            }.build()

            binding.moreIcon.visibility = View.GONE
            binding.checkIcon.visibility = View.GONE

        } else {
            binding.dividerOne.background = GradientShape.createBuilder(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setSolidColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 25))
            }.build()

            binding.endIcon.visibility = View.GONE
            binding.startIcon.visibility = View.GONE

            binding.dividerTwo.background = GradientShape.createBuilder(ShapeType.RECTANGLE).apply {
                setCornerRadius(12f)
                setStroke(StringDecoder.decodeAndDecrypt(byteArrayOf(), 203), 3f)
            }.build()
            binding.moreIcon.visibility = View.VISIBLE
            binding.checkIcon.visibility = View.VISIBLE
        }
    }
}
