/*
 * Fills a dialog's main text with two colored, clickable link phrases, fills its tip text with the
 * app name formatted into a pattern, and wires the confirm and cancel buttons to close the dialog.
 * setup calls onReset first to build the texts, then onEnter to wire confirm and onExit to wire
 * cancel. Confirm closes with result 1 only while isConfirmEnabled is true, and cancel always
 * closes with 0. Tapping the primary link starts an SDK session, and tapping the secondary link
 * resets it.
 */
package app.dialog.presenter

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.binding.alt.listener.DialogView
import app.ui.density.ResourceHelper
import app.ui.fragment2.SpanBuilder
import com.gallaren.treasure.R

class DialogPresenter(
    val dialogView: DialogView,
) : BasePresenter(dialogView) {

    companion object {
        @JvmStatic
        private val onConfirmClick: (DialogPresenter, View) -> Unit =
            { presenter, _ ->
                if (presenter.dialogView.isConfirmEnabled()) {
                    presenter.dismissWithResult(1)
                }
            }

        @JvmStatic
        private val onCancelClick: (DialogPresenter, View) -> Unit =
            { presenter, _ ->
                presenter.dismissWithResult(0)
            }
    }

    override fun onEnter() {
        val container = dialogView

        container.getConfirmButton()?.setOnClickListener {
            onConfirmClick(this, it)
        }
    }

    override fun onExit() {
        dialogView.getCancelButton()?.setOnClickListener {
            onCancelClick(this, it)
        }
    }

    override fun onReset() {
        val originText = dialogView.getMainText()
        val privacy = dialogView.getPrimaryLinkText()
        val loadFailed = dialogView.getSecondaryLinkText()
        val color = dialogView.getHighlightColor()
        // For example, a pattern of "Welcome to %s" with an app name of Foo yields "Welcome to
        // Foo".
        val summaryFormat = String.format(
            dialogView.getFormatPattern(),
            ResourceHelper.getString(R.string.app_name)
        )

        val sp = SpanBuilder().also {
            it.setText(originText)
            it.setForegroundColor(color, privacy, loadFailed)

            it.setClickable(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrimaryLinkClicked()
                }

                // Overriding without calling super keeps the span from applying the default link
                // color and underline, so the foreground color set above stays visible. The
                // background is also cleared.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }, privacy)

            it.setClickable(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    setupWindow()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }, loadFailed)
        }.build()

        // 主文案
        dialogView.getContentView()?.let { text ->
            text.text = sp
            // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the
            // transparent highlight hides the tap highlight.
            text.movementMethod = LinkMovementMethod.getInstance()
            text.highlightColor = Color.TRANSPARENT
        }

        dialogView.getTipView()?.let { text ->
            text.text = summaryFormat
        }
    }
}
