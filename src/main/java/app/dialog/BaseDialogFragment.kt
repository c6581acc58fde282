/*
 * Dialog fragment base that asks subclasses for a view once through createView, then returns that
 * same view on later onCreateView calls. The show variants do nothing while the fragment is
 * already added, which prevents a second add.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.lifecycle.observer.LifecycleDisposable

/**
 * 弹框基类
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

  /**
   * Set on first creation and never cleared, so the view outlives the fragment's view destruction.
   */
  private var rootView: View? = null
  val observerLazy by lazy { LifecycleDisposable(this) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val root = rootView
    if (root != null) {
      (root.parent as? ViewGroup)?.removeView(root)
      return root
    }
    val view =
      createView(inflater, container, savedInstanceState)
    rootView = view
    return view
  }

  override fun show(transaction: FragmentTransaction, tag: String?): Int {
    return if (!isAdded) {
      super.show(transaction, tag)
    } else {
      0
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    if (!isAdded) {
      super.show(manager, tag)
    }
  }

  override fun showNow(manager: FragmentManager, tag: String?) {
    if (!isAdded) {
      super.showNow(manager, tag)
    }
  }

  protected abstract fun createView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View?
}
