package app.settings.model.sdk

import androidx.fragment.app.Fragment

/** The page the content SDK made. */
class FragmentHolder(val fragment: Fragment)
