/*
 * Builds an activity's view binding and view model from the two type arguments a subclass
 * supplies, then sets up the system bars and hides the action bar. onCreate reads the generic
 * superclass and calls the binding class's static three-argument factory through reflection with
 * the activity's inflater. It sets the binding's root as the content and fetches the view model
 * from a ViewModelProvider scoped to this activity. Subclasses change behaviour through open hooks
 * for status bar setup, immersive mode and back interception. One lazily created LoadingOverlay is
 * shared by the loading methods, and its lock flag decides whether updates apply.
 */
package app.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.storage.kv.ColorResolver
import app.systembar.core.ImmersiveBarHelper
import app.ui.loading.LoadingOverlay
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseVmBindingActivity<T : ViewDataBinding, M : ViewModel> :
    AppCompatActivity() {
    private var loadingController: LoadingOverlay? = null

    lateinit var binding: T

    lateinit var viewModel: M

    var backAllowed = true

    open fun getTitleText(): String = this.title.toString()

    @ColorInt
    open fun getStatusBarColor(): Int {
        return ColorResolver.getColor(this, R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The concrete subclass must directly extend this class with concrete type arguments, or
        // this cast throws; for MainActivity : BaseVmBindingActivity<ActivityMainBinding,
        // MainViewModel>(), index 0 is ActivityMainBinding and index 1 is MainViewModel.
        val type = javaClass.genericSuperclass as ParameterizedType

        try {
            // The binding class is the first type argument; its static inflate-style method is looked up by name
            val tClass = type.actualTypeArguments[0] as Class<T>
            val declaredMethod = tClass.getDeclaredMethod(
                NativeStringDecoder.decodeString(byteArrayOf(), 180),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The method is invoked with a null receiver as a static call, with no parent and
            // attachToParent false, so the root stays detached until setContentView attaches it.
            binding =
                declaredMethod.invoke(null, layoutInflater, null, false) as T
            setContentView(binding.root)
            // ViewModelProvider(this) scopes the instance to this activity, so the same view model
            // is returned again after a configuration change.
            val type2 = type.actualTypeArguments[1]
            // 泛型 1
            viewModel =
                ViewModelProvider(this)
                    .get<M>(type2 as Class<M>)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // Immersive mode is set before the configureStatusBar hook runs, so an override sees the
        // chosen mode; the settings are applied on the helper that the override returns.
        val helper = ImmersiveBarHelper.getInstance(this)
        helper.setImmersive(isImmersiveEnabled())
        configureStatusBar(helper).configureStatusBar()

        supportActionBar?.hide()
    }

    open fun onReady() {
    }


    open fun getCustomView(): View? {
        return null
    }

    open fun onErrorMessage(message: String) {
    }

    open fun onLoadingMessage(message: String) {
    }

    open fun shouldInterceptBack(): Boolean {
        return false
    }

    /**
     * 覆写此方法实现动态沉浸式状态栏
     */
    open fun configureStatusBar(helper: ImmersiveBarHelper): ImmersiveBarHelper {
        return helper
    }

    /*
     * 将状态设置默认开启或关闭
     */
    open fun isImmersiveEnabled() = false

    /**
     * A back press is consumed only when shouldInterceptBack returns true; every other key, and a
     * back press that is not intercepted, gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * backAllowed starts true, turns false in onStop and becomes true again only when the stopped
     * activity restarts.
     */
    override fun onRestart() {
        super.onRestart()
        backAllowed = true
    }

    override fun onStop() {
        super.onStop()
        backAllowed = false
    }

    /**
     * Unlocking before hiding stops updateLoading from changing the text afterwards.
     */
    fun dismissLoading() {
        loadingController?.setLocked(false)
        releaseLoading()
    }

    /**
     * The overlay is unlocked around prepareLoading and locked afterwards, so updateLoading
     * changes its text only between showLoading and dismissLoading.
     */
    fun showLoading(message: String?=
                        NativeStringDecoder.decodeString(byteArrayOf(), 125)) {
        loadingController?.setLocked(false)
        prepareLoading(message)
        loadingController?.setLocked(true)
    }

    /**
     * Hides the overlay without touching the lock flag; dismissLoading adds the unlock.
     */
    fun releaseLoading() {
        loadingController?.hide()
    }


    /**
     * Prepare loading dlg
     * @param message : info
     */
    fun prepareLoading(message: String?=
                           NativeStringDecoder.decodeString(byteArrayOf(), 14)) {
        // The overlay is created on first use and reused by all later calls for the life of this
        // activity.
        if (loadingController == null) {
            loadingController = LoadingOverlay(this@BaseVmBindingActivity)
        }
        loadingController!!.showMessage(message)
    }



    fun updateLoading(message: String) {
        if (loadingController?.isLocked() == true) {
            loadingController?.update(message)
        }
    }

    /**
     * displays an alert dialog with optional positive and negative buttons
     *
     * @param message
     * @param title
     */
    fun showDialog(
        message: String = NativeStringDecoder.decodeString(byteArrayOf(), 97), title: String = "",
        // can dismiss
        cancelable: Boolean = true,
        // option1 name
        posName: String? = NativeStringDecoder.decodeString(byteArrayOf(), 186),
        // option1 callback and listener
        posCallback: (() -> Unit)? = null,

        negName: String? = "",
        negCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null
    ) {
        val builder = ActionDialog.Builder(this@BaseVmBindingActivity).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(cancelable)

            // A button is added only for a non-null, non-empty name, so the default empty negName
            // gives a dialog with just the primary button.
            if (posName?.isNotEmpty() ==  true)
            setPrimaryButton(posName, ClickHandler(posCallback))

            if (negName?.isNotEmpty() ==  true)
            setSecondaryButton(negName, FunctionClickListener(negCallback))
        }

        val dialog = builder.build()

        // The dismiss listener is attached only when a callback is given.
        if (dismissCallback != null)
            dialog.setOnDismissListener{
                dismissCallback.invoke()
            }

        dialog.show()
    }

    /**
     * Adapts the optional lambda to ActionListener for the primary button; a null callback makes
     * the click run nothing here.
     */
    class ClickHandler(private val callback: (() -> Unit)?) : ActionListener {
        override fun onClick() {
            callback?.invoke()
        }
    }

    /**
     * Does the same as ClickHandler, for the ClickListener type that the secondary button takes.
     */
    class FunctionClickListener(private val callback: (() -> Unit)?) : ClickListener {
        override fun onClick() {
            callback?.invoke()
        }
    }
}
