/*
 * Shows a toolbar above a page loaded through ARouter. Once the activity exists, it reads three
 * string arguments, uses the first as the toolbar title and passes the other two to the routed
 * fragment, which it adds to the binding's container. A per-id view cache serves lookups and is
 * emptied in onDestroyView.
 */
package app.router.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.base.BaseBindingFragment
import app.base.BaseFragment2
import app.crypt.strings.StringDecoder
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.databinding.ToolbarBinding
import com.jni.strings.NativeStringDecoder

class ToolbarPageFragment : BaseBindingFragment<ToolbarBinding>() {

    @JvmField
    var title = ""
    @JvmField
    var pageType = ""
    @JvmField
    var pageSource = ""


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarBinding =
        ToolbarBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing key falls back to the "" default, but with no arguments bundle at all the safe
        // call gives null and toString() stores the text "null".
        title = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 93), "").toString()
        pageType = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 47), "").toString()
        pageSource = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 218), "").toString()

        binding.toolbar.title = title
        // Back navigation does nothing unless the host activity is a BaseActivity.
        binding.toolbar.setNavigationOnClickListener { (activity as? BaseActivity)?.exitScreen() }

        // Embed the routed page fragment below the toolbar.
        val fragment = ARouter.getInstance()
            .build(NativeStringDecoder.decodeString(byteArrayOf(), 132))
            .withString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x31), pageType)
            .withString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x6B), pageSource)
            .navigation() as BaseFragment2
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(binding.container.id, fragment, StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x53))
        transaction.commit()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Only successful lookups are cached; with no view or no match, the non-local return leaves
     * the map unchanged and yields null.
     */
    override fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById(id) ?: return null
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Clearing the cache stops views from a destroyed hierarchy being returned once a new view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
