/*
 * Fills a container view with a fragment built from a class name. The view is shown when a
 * fragment is made and hidden when none is.
 */
package app.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core2.createFragment
import app.core2.replaceFragment

object FragmentViewLoader {

    fun loadInto(fragmentManager: FragmentManager, viewHolder: View, qualifiedName: String) {
        val context: Context = viewHolder.context
        val instance: Fragment? = createFragment(context, qualifiedName)

        if (instance != null) {
            viewHolder.visibility = View.VISIBLE
            // The view's own id names the container the fragment is placed into.
            replaceFragment(fragmentManager, viewHolder.id, instance)
        } else {
            viewHolder.visibility = View.GONE
        }
    }
}
