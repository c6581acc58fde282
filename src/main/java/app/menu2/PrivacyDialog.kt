/*
 * Shows a consent dialog that cannot be cancelled. Its agree button proceeds only when the
 * checkbox is ticked, and its refuse button ends with a different result. createBinding inflates
 * the layout and wires both buttons through companion functions that receive the dialog
 * explicitly. onActivityCreated then attaches the view model, loads its content and makes links in
 * the text tappable. Agreeing logs an event, reports result -1, stores the current time twice,
 * calls LaunchBridge.sync and dismisses. Refusing logs an event, reports -2 and dismisses.
 */
package app.menu2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.AppContext
import app.base.ScreenUtils2
import app.cache.monitor.AdLog
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.init.databinding.PrivacyBinding
import app.launch.bridge.LaunchBridge
import app.lifecycle.data.BaseDialogFragment
import app.prefs3.SettingsStore
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import kotlin.math.roundToInt

class PrivacyDialog : BaseDialogFragment() {
    private lateinit var privacyBinding: PrivacyBinding
    /**
     * Scoped to the hosting activity, so other fragments of that activity share it and it outlives
     * a recreated dialog; lazy, so it is first built in onActivityCreated.
     */
    private val viewModel: PrivacyViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(PrivacyViewModel::class.java)
    }

    /**
     * With the box unticked, a short toast appears and the dialog stays open; nothing is logged,
     * stored or reported.
     */
    private fun confirmIfChecked() {
        if (!privacyBinding.checkBox.isChecked()) {
            Toast.makeText(
                requireContext(),
                AppContext.getText(R.string.h64),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            confirmAgreement()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        privacyBinding = PrivacyBinding.inflate(inflater, container, false)
        privacyBinding.confirmButton.setOnClickListener(View.OnClickListener {
            onAgreeClick(
                this@PrivacyDialog,
                it
            )
        })
        privacyBinding.refuseButton.setOnClickListener(View.OnClickListener {
            onRefuseClick(
                this@PrivacyDialog,
                it
            )
        })
        return privacyBinding
    }

    override fun getDialogHeight(): Int {
        // Example: a screen width of 1080 px gives 928.8, rounded to 929.
        return (ScreenUtils2.getScreenWidth() * 0.86f).roundToInt().toInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on createBinding having already set privacyBinding.
        privacyBinding.setViewModel(viewModel)
        viewModel.loadAll()
        // Without LinkMovementMethod, links inside these text views would not respond to taps.
        privacyBinding.titleView.setMovementMethod(LinkMovementMethod.getInstance())
        privacyBinding.summaryView.setMovementMethod(LinkMovementMethod.getInstance())
        EventBridge.logEvent(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 175),
            mapOf(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    249
                ) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 16)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so the user must choose one of the two
        // buttons.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private fun onAgreeClick(dialog: PrivacyDialog, v: View?) {
            dialog.confirmIfChecked()
        }

        @JvmStatic
        fun newInstance(): PrivacyDialog {
            val args = Bundle()
            val fragment = PrivacyDialog()
            fragment.setArguments(args)
            return fragment
        }

        private fun onRefuseClick(dialog: PrivacyDialog, v: View?) {
            EventBridge.logEvent(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    4
                ),
                mapOf(
                    (StringDecoder.decodeAndDecrypt(byteArrayOf(), 127) to
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 246))
                )
            )
            // The result is reported before dismissal; dismissAllowingStateLoss still closes the
            // dialog after the host has saved its state.
            dialog.finishWithResult(-2)
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun confirmAgreement() {
        EventBridge.logEvent(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                25
            ),
            mapOf(
                (NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    4
                ) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 12))
            )
        )
        finishWithResult(-1)
        // One timestamp is written to both stores so they hold the same agreement time.
        val now = java.lang.System.currentTimeMillis()
        SettingsStore.instance.setLongA(now)
        AdLog.TimeStore.setTime(now)
        LaunchBridge.sync()
        dismissAllowingStateLoss()
    }
}
