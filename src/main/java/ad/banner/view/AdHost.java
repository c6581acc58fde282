/*
 * Host that AdView.show and loadContent hand to AdManager.openAd to display an ad.
 */
package ad.banner.view;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    void addView(View view, String str);

    Activity getActivity();
}
