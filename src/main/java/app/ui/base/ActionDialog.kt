/*
 * Builds a confirmation-style dialog from a mutable Builder: callers chain setters, then build()
 * constructs an ActionDialog, stores it back on the builder and applies the cancel flags. The
 * dialog inflates its layout in createContentView, then in init copies the builder's title,
 * message, colors and button texts onto the views, hiding any view whose content is empty or
 * unset. Button clicks run the matching listener and then dismiss the dialog held in
 * builder.dialog unless keepOpenOnClick is set. ActionListener and ClickListener are the
 * single-method callbacks for the primary and secondary buttons.
 */
package app.ui.base

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.base.util.strings.codec.TextDecoder
import com.common.text.StringDecoder
import com.gallaren.treasure.R

class ActionDialog(builder: Builder) : ScaledDialog(builder.context) {

    private var contentView: View? = null
    private var titleView: TextView? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null
    private var messageView: TextView? = null

    /**
     * Every view reference is dereferenced with !!, so createContentView must already have
     * assigned them before this block runs; otherwise it throws NullPointerException.
     */
    init {
        if (!TextUtils.isEmpty(builder.title)) {
            titleView!!.text = builder.title
        } else {
            titleView!!.visibility = View.GONE
        }

        // Colors are color resource IDs, not ARGB values, and -1 means unset:
        // setMessageColor(R.color.x) resolves x here, while the default -1 keeps the layout's
        // color. buttonColor affects only the primary button's text.
        builder.messageColor.takeIf { it != -1 }
            ?.let { messageView!!.setTextColor(context.resources.getColor(it)) }

        builder.titleColor.takeIf { it != -1 }
            ?.let { titleView!!.setTextColor(context.resources.getColor(it)) }

        builder.buttonColor.takeIf { it != -1 }
            ?.let { primaryButton!!.setTextColor(context.resources.getColor(it)) }

        // When showPrimary is false the primary button is not hidden; it keeps the layout's text
        // and gets no click listener.
        if (builder.showPrimary) {
            primaryButton!!.text = builder.primaryText
            primaryButton!!.setOnClickListener {
                builder.primaryListener?.onClick()
                // keepOpenOnClick applies to both buttons. builder.dialog is assigned only by
                // build(), so a dialog constructed directly from a Builder would throw here when
                // clicked.
                if (!builder.keepOpenOnClick) {
                    builder.dialog!!.dismiss()
                }
            }
        }

        if (builder.showSecondary) {
            secondaryButton!!.text = builder.secondaryText
            secondaryButton!!.setOnClickListener {
                builder.secondaryListener?.onClick()
                if (!builder.keepOpenOnClick) {
                    builder.dialog!!.dismiss()
                }
            }
        } else {
            // With no secondary button, the primary button is given a different background, so its
            // look depends on this branch.
            secondaryButton!!.visibility = View.GONE
            primaryButton!!.setBackgroundResource(R.drawable.h24)
        }

        if (!TextUtils.isEmpty(builder.message)) {
            messageView!!.text = builder.message
        } else {
            messageView!!.visibility = View.GONE
        }

        // Zero, the default, keeps the layout's gravity; only positive values are applied.
        if (builder.messageGravity > 0) {
            messageView!!.gravity = builder.messageGravity
        }
    }

    /**
     * Inflates without a parent and looks up the four views; a missing ID throws at once instead
     * of leaving a null for init to trip over.
     */
    override fun createContentView(): View? {
        contentView = inflater.inflate(R.layout.bqj, null)
        titleView = contentView!!.findViewById<TextView>(R.id.wyc)
            ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 149))
        primaryButton = contentView!!.findViewById<Button>(R.id.aso)
            ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 5))
        secondaryButton = contentView!!.findViewById<Button>(R.id.adr)
            ?: throw NullPointerException(TextDecoder.decode(byteArrayOf(), 224))
        messageView = contentView!!.findViewById<TextView>(R.id.bz)
            ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 202))
        return contentView
    }

    /**
     * Collects settings through fluent setters; each setter returns the same builder, and a later
     * call overwrites an earlier one.
     */
    class Builder constructor(val context: Context) {
        var messageColor: Int = -1
        var titleColor: Int = -1
        var buttonColor = -1
        var messageGravity: Int = 0
        var title: CharSequence? = null
        var message: CharSequence? = null
        var primaryText: CharSequence? = null
        var secondaryText: CharSequence? = null
        var secondaryListener: ClickListener? = null
        var primaryListener: ActionListener? = null

        var showSecondary: Boolean = false
        var showPrimary: Boolean = false
        var keepOpenOnClick: Boolean = false
        /**
         * Both flags default to true and are read only by build().
         */
        private var outsideCancel: Boolean = true
        private var cancelable: Boolean = true
        var dialog: ActionDialog? = null

        /**
         * Resource overloads resolve the string right away through getStringRes, so the text is
         * stored rather than the ID.
         */
        fun setTitle(title: Int): Builder {
            this.title = getStringRes(title)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: Int): Builder {
            this.message = getStringRes(message)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /**
         * Setting a button also sets its show flag; with a null listener the button still shows,
         * and a click then only dismisses, unless keepOpenOnClick is set.
         */
        fun setPrimaryButton(text: Int, listener: ActionListener?): Builder {
            primaryText = getStringRes(text)
            primaryListener = listener
            showPrimary = true
            return this
        }

        fun setPrimaryButton(text: CharSequence?, listener: ActionListener?): Builder {
            primaryText = text
            primaryListener = listener
            showPrimary = true
            return this
        }

        fun setSecondaryButton(text: Int, listener: ClickListener?): Builder {
            secondaryText = getStringRes(text)
            secondaryListener = listener
            showSecondary = true
            return this
        }

        fun setSecondaryButton(text: CharSequence?, listener: ClickListener?): Builder {
            secondaryText = text
            secondaryListener = listener
            showSecondary = true
            return this
        }

        fun setMessageColor(color: Int): Builder {
            this.messageColor = color
            return this
        }

        fun setTitleColor(color: Int): Builder {
            this.titleColor = color
            return this
        }

        fun setButtonColor(color: Int): Builder {
            this.buttonColor = color
            return this
        }

        fun setMessageGravity(gravity: Int): Builder {
            this.messageGravity = gravity
            return this
        }

        fun setKeepOpenOnClick(keepOpen: Boolean): Builder {
            this.keepOpenOnClick = keepOpen
            return this
        }

        fun setOutsideCancel(outsideCancel: Boolean): Builder {
            this.outsideCancel = outsideCancel
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        private fun getStringRes(res: Int): String {
            return context.resources.getString(res)
        }

        /**
         * Stores the new dialog in dialog before the apply block so the click handlers can dismiss
         * it. Inside apply, setCancelable and setCanceledOnTouchOutside resolve to the dialog's
         * own methods, while outsideCancel and cancelable are the builder's fields. The final
         * setCancelable call decides cancelability, since on an Android Dialog
         * setCanceledOnTouchOutside(true) also makes it cancelable; for example outsideCancel =
         * true with cancelable = false ends up non-cancelable.
         */
        fun build(): ScaledDialog {
            return ActionDialog(this).also { this.dialog = it }.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(outsideCancel)
                setCancelable(cancelable)
            }
        }
    }
}

/** Called when the dialog's primary button is tapped. */
fun interface ActionListener {
    fun onClick()
}

/** Called when the dialog's secondary button is tapped. */
fun interface ClickListener {
    fun onClick()
}
