// Stand-in for the app's hidden-string helper app.util.res.strings.ResourceStrings
// (the real one is missing from the first commit): it returns resources.getString(resId).
// medal/toast/MedalClickToast.kt makes in the open the lookups that app/rank/click/ToastClickListener.kt
// makes through such a helper (all with key 38). The hidden part is not needed for that; nothing is decoded.
package app.util.res.strings;

import android.content.res.Resources;

public final class ResourceStrings {

    public static String getString(byte[] encoded, int key, Resources resources, int resId) {
        return resources.getString(resId);
    }
}
