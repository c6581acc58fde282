package ui.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 用布局资源创建条目视图，不附加到当前ViewGroup
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing the parent with attachToRoot false applies its layout params without adding the
    // view.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
