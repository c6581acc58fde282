/*
 * Base dialog fragment that builds its view by reflectively calling the static inflate method of
 * its Binding type argument. Once the view exists, it sizes, positions and styles its window from
 * overridable properties. onCreateView inflates the binding. onViewCreated then optionally locks
 * the dialog against cancelling, applies the window layout and sets viewReady. onDestroyView
 * clears that flag and empties the view cache. A DialogCallback can be attached to hear about
 * dismissal, and it is released after being notified.
 */
package app.ui.base

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.crypt.strings.StringDecoder
import app.storage.kv.ColorResolver
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseBindingDialogFragment<Binding : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {

    lateinit var binding: Binding

    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    var viewReady = false
        private set

    var dismissCallback: DialogCallback? = null

    /**
     * Reads the Binding type from the direct superclass's generic argument, so the concrete
     * subclass must extend this class with a concrete binding type. A reflection failure is
     * printed and yields null, which leaves the fragment with no view and binding uninitialized.
     */
    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType?
            ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 27))
        try {
            val type =
                parameterizedType.actualTypeArguments[0] ?: throw NullPointerException(StringDecoder.decryptString(byteArrayOf(), 177))
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
            val method = (type as Class<*>).getDeclaredMethod(
                StringDecoder.decryptString(byteArrayOf(), 65),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            val result = method.invoke(null, inflater, parent, false)
                ?: throw NullPointerException(StringDecoder.decryptString(byteArrayOf(), 36))
            binding = result as Binding
            // Set here, during onCreateView, so observable data bound in the layout follows the
            // view's lifecycle rather than the fragment's.
            binding.lifecycleOwner = viewLifecycleOwner
            return binding.root
        } catch (error: NoSuchMethodException) {
            error.printStackTrace()
        } catch (error: IllegalAccessException) {
            error.printStackTrace()
        } catch (error: InvocationTargetException) {
            error.printStackTrace()
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, parent)
    }

    override fun onDestroyView() {
        // Cleared before super so code reacting to the teardown already sees the view as not
        // ready. The cache is emptied afterwards so no view from the old hierarchy is handed out
        // later.
        viewReady = false
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notified once and then released, so a later dismissal does not call it again and the
        // fragment stops holding it.
        dismissCallback?.onDismissed()
        dismissCallback = null
    }

    /**
     * Returns a cached lookup when present, otherwise searches the current view and caches only
     * hits. A null result, whether before the view exists or for a missing id, is looked up again
     * on the next call.
     */
    open fun findViewCached(id: Int): View? {
        var cached = viewCache[id]
        if (cached != null) return cached

        cached = view?.findViewById(id)
        cached?.also { viewCache[id] = it }

        return cached
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onClick(v: View) {
    }

    private fun applyWindowLayout() {
        dialog?.window?.run {
            // Runs from onViewCreated, which is the first read of the lazy background.
            setBackgroundDrawable(backgroundDrawable)
            val params = attributes
            params.gravity = gravity
            params.width = width
            params.height = height
            // Zero means no override, so the animation from the dialog theme is kept.
            if (windowAnimations != 0)
                params.windowAnimations = windowAnimations
            // Reassigning attributes is what makes the window apply the edited gravity, size and
            // animation.
            attributes = params
        }
    }

    /***********************************************************************************
     * Overrides
     *********************************************************************************/

    private fun configureDialog() {
        // Makes the dialog impossible to cancel by tapping outside or by a cancel request; the key
        // listener also consumes the back key.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme while removing the title area.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When true, the dialog is locked: it cannot be cancelled and the back key is consumed.
        if (backKeyEnabled)
            configureDialog()
        applyWindowLayout()
        viewReady = true
    }

    /***********************************************************************************
     * Customizable properties
     *********************************************************************************/

    open val backKeyEnabled: Boolean = true

    @get:StyleRes
    open val windowAnimations: Int = 0

    open val gravity = Gravity.CENTER

    open val width = ViewGroup.LayoutParams.WRAP_CONTENT

    open val height = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Built once on first read and reused after that; a subclass that overrides backgroundDrawable
     * never triggers this color lookup.
     */
    private val backgroundDrawableLazy: Lazy<Drawable> = lazy {
        ColorDrawable(
            ColorResolver.findColor(this, R.color.vfy)
        )
    }
    open val backgroundDrawable: Drawable by backgroundDrawableLazy

    /**
     * Listener to prevent the dialogfragment from being cancelled when the user taps the back key
     */
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true for both the down and up events of the back key, consuming them; other
            // keys return false and keep their normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }

    /***********************************************************************************
     * Public API
     *********************************************************************************/

    /**
     * Callback for dialog-fragment events
     */
    abstract class DialogCallback {
        open fun onShow(dialog: BaseBindingDialogFragment<*>, vararg objects: Any?) {

        }

        open fun onViewBound(dialog: BaseBindingDialogFragment<*>, vararg objects: Any?) {
        }

        open fun onDestroy(dialog: BaseBindingDialogFragment<*>, vararg objects: Any?) {
        }

        /**
         * Invoked from onDismiss of the dialog-fragment, which then drops its reference to the callback.
         */
        open fun onDismissed() {}
    }
}
