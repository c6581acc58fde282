package app.lifecycle.data

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.ViewDataBinding

/**
 * A dialog fragment whose content is the binding from [createBinding] (or the layout of
 * [getLayoutId]), sized and placed by the getters below when it starts.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {
    private var binding: ViewDataBinding? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding? = null

    open fun getLayoutId(): Int = 0

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogGravity(): Int = Gravity.CENTER

    open fun getBackgroundDrawable(): Drawable = ColorDrawable(0)

    open fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /** The button (a DialogInterface.BUTTON_ value) the dialog finished with; 0 while open. */
    var resultCode: Int = 0
        private set

    open fun finishWithResult(which: Int) {
        resultCode = which
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        binding?.let { return it.root }
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(getBackgroundDrawable())
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(getDialogGravity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        binding = null
    }
}
