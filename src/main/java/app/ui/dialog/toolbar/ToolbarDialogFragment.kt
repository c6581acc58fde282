/*
 * Shows a dialog that puts a routed fragment under a toolbar. The base class is expected to call
 * createBinding first, since the lateinit toolbarBinding must be set before onActivityCreated uses
 * it. onActivityCreated then makes the window's status bar translucent and reads three string
 * arguments into title, subtitle and url. It shows the title on the toolbar, sets toolbar
 * navigation to dismiss the dialog, and asks RouteNavigator for a fragment built from those
 * strings, which it adds into the binding's container. Dismissal reports result 1, and viewCache
 * is cleared when the view is destroyed.
 */
package app.ui.dialog.toolbar

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import app.base.BaseFragment2
import app.lifecycle.data.BaseDialogFragment
import app.router.navigation.RouteNavigator
import app.crypt.strings.codec.impl.StringDecoder
import app.ui.databinding.ToolbarBinding
import app.crashlog.StatusBarUtils
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

open class ToolbarDialogFragment : BaseDialogFragment() {
    private lateinit var toolbarBinding: ToolbarBinding

    override fun clearViewCache() {
        this.viewCache.clear()
    }

    // Looks up a view by id and caches it for later calls.
    override fun findCachedView(i: Int): View? {
        var view: View? = this.viewCache.get(Integer.valueOf(i))
        if (view != null) {
            return view
        }
        // getView is null before the view is created and after it is destroyed, so lookups then
        // return null and cache nothing.
        var view2: View? = getView()
        if (view2 == null) {
            return null
        }
        var findViewById: View? = view2.findViewById<View>(i)
        // Misses are not cached, so an id that is absent from the layout is searched again on
        // every call.
        if (findViewById == null) {
            return findViewById
        }
        this.viewCache.put(Integer.valueOf(i), findViewById)
        return findViewById
    }

    @JvmField
    var title: String = ""

    @JvmField
    var subtitle: String = ""

    @JvmField
    var url: String? = ""

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun getBackgroundDrawable(): Drawable =
        ResourcesCompat.getDrawable(resources, android.R.color.white, null)!!
    override fun getDialogHeight(): Int = -1

    override fun getLayoutId(): Int {
        return 49
    }

    val windowFlags: Int
        get() = -1

    override fun getTheme(): Int {
        return R.style.wka
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewDataBinding {
        val inflate: ToolbarBinding =
            ToolbarBinding.inflate(layoutInflater, viewGroup, false)
        // Keeps the binding so onActivityCreated can reach the toolbar and container, because
        // reading the lateinit field before this throws UninitializedPropertyAccessException.
        this.toolbarBinding = inflate
        return inflate
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // getDialog is null when the fragment is not shown as a dialog, and then the status bar
        // step is skipped.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val it: Window? = dialog.window
            if (it != null) {
                StatusBarUtils.setTranslucentStatusBar(it)
            }
        }
        this.title = java.lang.String.valueOf(
            if (getArguments() != null) arguments!!.getString(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    210
                ), ""
            ) else null
        )
        this.subtitle = java.lang.String.valueOf(
            if (getArguments() != null) arguments!!.getString(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    210
                ), ""
            ) else null
        )
        this.url = java.lang.String.valueOf(
            if (getArguments() != null) arguments!!.getString(
                NativeStringDecoder.decodeString(byteArrayOf(), 132),
                ""
            ) else null
        )
        toolbarBinding.toolbar.setTitle(this.title)
        // Toolbar navigation only dismisses, so onDismiss below still sends the result.
        toolbarBinding.toolbar.setNavigationOnClickListener { view: View? ->
            this.dismiss()
        }
        // The routed fragment is chosen from subtitle and title, and url goes along as the
        // request's extra.
        val routeRequest =
            RouteNavigator.RouteRequest(this.subtitle, this.title, extra = this.url ?: "")
        val service: BaseFragment2 = RouteNavigator.getService(
            requireContext(),
            routeRequest
        )
        val beginTransaction: FragmentTransaction =
            getChildFragmentManager().beginTransaction()
        // The routed fragment fills the binding's container. commit is asynchronous, so the child
        // appears when the transaction runs, not at once.
        beginTransaction.add(
            toolbarBinding.container.getId(),
            service,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 237)
        )
        beginTransaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping cached views stops references into the destroyed hierarchy from being reused,
        // so the next lookup searches the new view.
        clearViewCache()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Every dismissal, from toolbar navigation or otherwise, reports result code 1.
        finishWithResult(1)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ToolbarDialogFragment {
            // Returns an instance with no arguments attached, so callers set them before the
            // dialog is shown.
            return ToolbarDialogFragment()
        }

        @JvmField
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 1)
    }
}
